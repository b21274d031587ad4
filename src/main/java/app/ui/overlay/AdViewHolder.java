package app.ui.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;

/**
 * Holds references to the root view of an ad and to its child views.
 */
public class AdViewHolder {
    /**
     * Shared instance whose view references are all null.
     */
    @VisibleForTesting
    public static final AdViewHolder EMPTY_VIEW_HOLDER = new AdViewHolder();

    public View root;
    public TextView title;
    public TextView callToAction;
    public TextView body;
    public ImageView mainImage;
    public ImageView privacyIcon;
    public ImageView icon;
    public TextView sponsored;
}
