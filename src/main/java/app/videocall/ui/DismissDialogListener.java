package app.videocall.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

	/**
     * Instantiates a new dismiss dialog listener.
     *
     * @param fragment the fragment
     */
    public DismissDialogListener(CallFragment fragment) {
        this.callFragment = fragment;
    }

	public final CallFragment callFragment;
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// moreDialog is assigned before this listener is registered on that dialog, so it is
		// non-null here.
		callFragment.moreDialog.dismiss();
	}
}
