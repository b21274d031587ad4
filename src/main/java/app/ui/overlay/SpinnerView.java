package app.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * A small view that spins its background while the app waits.
 */
public class SpinnerView extends View {
    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts one turn per second, repeated until the view is gone.
     */
    public void startAnimation() {
        RotateAnimation spin = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(Animation.INFINITE);
        startAnimation(spin);
    }
}
