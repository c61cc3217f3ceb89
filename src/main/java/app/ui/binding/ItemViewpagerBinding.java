/*
 * Wraps one pager page from item_viewpager: a CardView root and the picture found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.skinsblox.jailbreak.R;

public final class ItemViewpagerBinding {
    public final CardView root;

    public ItemViewpagerBinding(
            CardView root,
            ImageView pictures
    ) {
        this.root = root;
        this.pictures = pictures;
    }

    /**
     * Declared after the constructor. A final field may still be assigned there, wherever it is
     * declared in the class.
     */
    public final ImageView pictures;

    public static ItemViewpagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_viewpager, parent, attachToParent);
        // The layout root must be a CardView, or the cast throws.
        return new ItemViewpagerBinding((CardView) root, root.findViewById(R.id.pictures));
    }
}
