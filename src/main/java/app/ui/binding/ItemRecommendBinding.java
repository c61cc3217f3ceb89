package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one recommendation row: a label and an icon, both stored as given.
 */
public final class ItemRecommendBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView labelView;

    public ItemRecommendBinding(LinearLayout root,
                                TextView labelView,
                                ImageView iconView) {
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
    }
}
