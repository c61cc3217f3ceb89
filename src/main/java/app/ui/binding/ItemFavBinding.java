/*
 * Wraps one favorites row from item_fav: inflate creates the row and looks up its name, picture
 * and rating views by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.skinsblox.jailbreak.R;

/**
 * Views of one favorites row. The constructor takes the name first; all four arguments are
 * stored.
 */
public final class ItemFavBinding {
    public final FrameLayout root;
    public final ImageView pictures;
    public final RatingBar rating;
    public final TextView name;

    public ItemFavBinding(FrameLayout root,
                          TextView name,
                          ImageView pictures,
                          RatingBar rating) {
        this.root = root;
        this.name = name;
        this.pictures = pictures;
        this.rating = rating;
    }

    public static ItemFavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast and lookups assume attachToParent is false. When it is true and a parent is
        // given, LayoutInflater returns the parent instead of the new row.
        View root = inflater.inflate(R.layout.item_fav, parent, attachToParent);
        // Requires a FrameLayout at the layout root, or the cast throws.
        return new ItemFavBinding((FrameLayout) root, root.findViewById(R.id.name), root.findViewById(R.id.pictures),
                root.findViewById(R.id.rating));
    }
}
