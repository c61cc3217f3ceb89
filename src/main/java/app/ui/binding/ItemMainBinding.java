package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one main list row. titleView and valueView are both TextViews, so their order at the
 * call site matters.
 */
public final class ItemMainBinding {
    public final LinearLayout root;
    public final ImageView badgeIcon;
    public final ImageView iconView;
    public final RatingBar ratingBar;
    public final TextView titleView;
    public final TextView valueView;

    public ItemMainBinding(LinearLayout root,
                           TextView titleView,
                           ImageView iconView,
                           TextView valueView,
                           ImageView arrowIcon,
                           RatingBar ratingBar) {
        this.root = root;
        // badgeIcon holds the view passed as arrowIcon.
        this.badgeIcon = arrowIcon;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
