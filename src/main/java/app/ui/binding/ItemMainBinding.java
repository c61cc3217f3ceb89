/*
 * Wraps one main list row from item_main: inflate creates the row and fills all five child views
 * by id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.skinsblox.jailbreak.R;

/**
 * Views of one main list row. coast and name are both TextViews, so their order at the
 * call site matters.
 */
public final class ItemMainBinding {
    public final LinearLayout root;
    public final ImageView pictures;
    public final ImageView lock;
    public final RatingBar rating;
    public final TextView coast;
    public final TextView name;

    /**
     * Parameters are in alphabetical order. lock and pictures are both ImageViews, so they can
     * also be swapped without a compile error.
     */
    public ItemMainBinding(LinearLayout root,
                           TextView coast,
                           ImageView lock,
                           TextView name,
                           ImageView pictures,
                           RatingBar rating) {
        this.root = root;
        this.pictures = pictures;
        this.lock = lock;
        this.rating = rating;
        this.coast = coast;
        this.name = name;
    }

    public static ItemMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, LayoutInflater returns the parent, so the
        // LinearLayout cast and the lookups then act on the parent rather than on the new row.
        View root = inflater.inflate(R.layout.item_main, parent, attachToParent);
        return new ItemMainBinding((LinearLayout) root, root.findViewById(R.id.coast), root.findViewById(R.id.lock),
                root.findViewById(R.id.name), root.findViewById(R.id.pictures), root.findViewById(R.id.rating));
    }
}
