/*
 * Builds the purchase dialog's views. inflate creates the dialog_purchase layout with no parent
 * and collects the price text and the yes and no buttons by id. The tests reach the same views
 * through these ids, reading the price from coast and clicking yes_btn or no_btn.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import com.skinsblox.jailbreak.R;

/**
 * Views of the purchase dialog: the price and the yes and no buttons.
 */
public final class DialogPurchaseBinding {
    public final LinearLayout root;
    /**
     * coast is the price text; GameTest expects "100" here for the first featured game.
     */
    public final TextView coast;
    public final MaterialButton noBtn;
    public final MaterialButton yesBtn;

    public DialogPurchaseBinding(LinearLayout root,
                                 TextView coast,
                                 MaterialButton noBtn,
                                 MaterialButton yesBtn) {
        this.root = root;
        this.coast = coast;
        this.noBtn = noBtn;
        this.yesBtn = yesBtn;
    }

    public static DialogPurchaseBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false returns the layout's own root, unattached to
        // anything.
        View root = inflater.inflate(R.layout.dialog_purchase, null, false);
        return new DialogPurchaseBinding((LinearLayout) root, root.findViewById(R.id.coast),
                root.findViewById(R.id.no_btn), root.findViewById(R.id.yes_btn));
    }
}
