/*
 * Shows the app's own full-screen promotion in a dialog and tells a listener when it goes away.
 * show() builds a centred vertical layout holding a text line and a close button, and puts that
 * layout in a full-screen dialog. The button only dismisses the dialog. The dialog's own dismiss
 * callback is what forwards to onDismissListener.
 */
package app.fallback;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.randomvideochat.livevideocall.videotalk.R;

/**
 * The app's own full-screen ad, shown when no interstitial is ready. The user closes it.
 */
public class FallbackInterstitialAd {
    public interface OnDismissListener {
        void onDismiss();
    }

    public final Activity activity;
    /**
     * Read when the ad is closed, so it may be set after show().
     */
    public OnDismissListener onDismissListener;

    public FallbackInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(activity.getColor(R.color.screen));
        TextView promo = new TextView(activity);
        promo.setText(R.string.fallback_interstitial);
        promo.setTextColor(activity.getColor(R.color.text));
        promo.setTextSize(24);
        layout.addView(promo);
        Button close = new Button(activity);
        close.setText(R.string.close);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        // Hanging the callback on the dialog rather than the button means any dismissal reaches
        // the listener, including the back key as well as the close button.
        dialog.setOnDismissListener(d -> onDismissListener.onDismiss());
        dialog.show();
    }
}
