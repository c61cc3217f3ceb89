/*
 * Wraps one recommendation row from item_recommend, inflating it and finding its name and picture
 * by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skinsblox.jailbreak.R;

/**
 * Views of one recommendation row: a name and a picture, both stored as given.
 */
public final class ItemRecommendBinding {
    public final LinearLayout root;
    public final ImageView pictures;
    public final TextView name;

    public ItemRecommendBinding(LinearLayout root,
                                TextView name,
                                ImageView pictures) {
        this.root = root;
        this.name = name;
        this.pictures = pictures;
    }

    public static ItemRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, inflate returns parent rather than
        // the new row, and the cast and lookups then apply to the parent.
        View root = inflater.inflate(R.layout.item_recommend, parent, attachToParent);
        // The layout root must be a LinearLayout for the cast to succeed.
        return new ItemRecommendBinding((LinearLayout) root, root.findViewById(R.id.name), root.findViewById(R.id.pictures));
    }
}
