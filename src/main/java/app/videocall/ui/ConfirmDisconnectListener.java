package app.videocall.ui;

import android.view.View;

public class ConfirmDisconnectListener implements View.OnClickListener {

	/**
     * Instantiates a new confirm disconnect listener.
     *
     * @param fragment the fragment
     */
    public ConfirmDisconnectListener(CallFragment fragment) {
        this.callFragment = fragment;
    }

	/**
	 * Set once in the constructor; the dialog is read through it at click time.
	 */
	public final CallFragment callFragment;
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Dismisses the dialog, then reuses the disconnect button's listener so both paths end the
		// call alike.
		callFragment.moreDialog.dismiss();
		callFragment.disconnectButton.performClick();
	}
}
