package app.fallback;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.randomvideochat.livevideocall.videotalk.R;

/**
 * The app's own banner, shown when no ad network fills the banner container.
 */
public class FallbackBannerAd {
    public final Activity activity;
    public final ViewGroup container;

    public FallbackBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Replaces whatever the container holds with a 50 dp banner.
     */
    public void show() {
        TextView banner = new TextView(activity);
        banner.setText(R.string.fallback_banner);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(activity.getColor(R.color.text));
        banner.setBackgroundColor(activity.getColor(R.color.accent));
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * activity.getResources().getDisplayMetrics().density)));
    }
}
