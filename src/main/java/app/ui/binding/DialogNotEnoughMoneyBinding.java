/*
 * Holds the not-enough-money dialog's root layout and OK button. inflate builds the layout with no
 * parent, so the root stays detached until a dialog takes it as its view, then finds the button by
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import com.skinsblox.jailbreak.R;

/**
 * Views of the not-enough-money dialog: its OK button.
 */
public final class DialogNotEnoughMoneyBinding {
    public final LinearLayout root;
    public final MaterialButton okBtn;

    public DialogNotEnoughMoneyBinding(LinearLayout root, MaterialButton okBtn) {
        this.root = root;
        this.okBtn = okBtn;
    }

    public static DialogNotEnoughMoneyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_not_enough_money, null, false);
        // The cast expects the layout's root to be a LinearLayout. Any other root type makes this
        // throw ClassCastException.
        return new DialogNotEnoughMoneyBinding((LinearLayout) root, root.findViewById(R.id.ok_btn));
    }
}
