/*
 * Wraps a not-yet-time dialog view that is already inflated. bind takes that root, casts it to
 * LinearLayout and looks up the OK button and the message TextView by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import com.skinsblox.jailbreak.R;

/**
 * Views of the not-yet-time dialog: its OK button and its message.
 */
public final class DialogNotYetTimeBinding {
    public final LinearLayout root;
    public final MaterialButton okBtn;
    public final TextView textView4;

    public DialogNotYetTimeBinding(LinearLayout root, MaterialButton okBtn, TextView textView4) {
        this.root = root;
        this.okBtn = okBtn;
        this.textView4 = textView4;
    }

    /**
     * Unlike the other dialog bindings, this one leaves inflating to the caller. If an id is
     * missing under root, findViewById returns null and the field keeps that null.
     */
    public static DialogNotYetTimeBinding bind(View root) {
        return new DialogNotYetTimeBinding((LinearLayout) root, root.findViewById(R.id.ok_btn),
                root.findViewById(R.id.textView4));
    }
}
