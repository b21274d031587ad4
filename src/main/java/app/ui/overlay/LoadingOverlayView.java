/*
 * A dimmed full-screen overlay with one centered indeterminate spinner. The constructor builds it
 * hidden. show attaches it to the root of a given view and makes it visible. onLayout places the
 * spinner around the center of the bounds it gets.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mopub.common.Preconditions;
import com.mopub.common.util.Dips;

public class LoadingOverlayView extends ViewGroup {
    public final ProgressBar progressBar;
    /**
     * Half the spinner's side in pixels, converted from 25 dips; onLayout spans this much on each
     * side of the center.
     */
    public int spinnerSize;

    public LoadingOverlayView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        this.setLayoutParams(layoutParams);
        this.setVisibility(View.GONE);
        this.setBackgroundColor(Color.BLACK);
        // An alpha of 180 out of 255 keeps the black background partly see-through.
        this.getBackground().setAlpha(180);

        progressBar = new ProgressBar(context);
        spinnerSize = Dips.asIntPixels(25, this.getContext());
        progressBar.setIndeterminate(true);
        this.addView(progressBar);
    }


    /**
     * Shows this overlay on top of the root view of the given view.
     *
     * @return false if the root view is not a ViewGroup
     */
    public boolean show(View contentView) {
        Preconditions.checkNotNull(contentView);
        View root = contentView.getRootView();
        // Only a ViewGroup root can take the overlay as a child; otherwise nothing is changed and
        // false is returned.
        if (root == null || !(root instanceof ViewGroup)) {
            return false;
        }

        ViewGroup parent = (ViewGroup) root;
        this.setVisibility(View.VISIBLE);
        this.setMeasuredDimension(root.getWidth(), root.getHeight());
        parent.addView(this);

        // force this layout to lay out its only child
        this.forceLayout();
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!changed) {
            return;
        }

        // For example, bounds 0..1080 by 0..1920 with spinnerSize 50 put the spinner at 490..590
        // by 910..1010.
        int center = (l + r) / 2;
        int middle = (t + b) / 2;
        progressBar.layout(center - spinnerSize, middle - spinnerSize, center + spinnerSize,
                middle + spinnerSize);
    }
}
