package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one favorites row. The constructor takes the label first; all four arguments are
 * stored.
 */
public final class ItemFavBinding {
    public final FrameLayout root;
    public final ImageView iconView;
    public final RatingBar ratingBar;
    public final TextView labelView;

    public ItemFavBinding(FrameLayout root,
                          TextView labelView,
                          ImageView iconView,
                          RatingBar ratingBar) {
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
    }
}
