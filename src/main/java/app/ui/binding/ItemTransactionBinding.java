package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.skinsblox.jailbreak.R;

/**
 * Views of one transaction row. The three TextView parameters are stored by name, so the call site
 * must pass amount, date, timer in that order.
 */
public final class ItemTransactionBinding {
    public final ConstraintLayout root;
    public final TextView timer;
    public final TextView date;
    public final TextView amount;

    /**
     * Fields are filled by parameter name, so the field order above does not matter, but the
     * parameter order does.
     */
    public ItemTransactionBinding(ConstraintLayout root,
                                  TextView amount,
                                  TextView date,
                                  TextView timer) {
        this.root = root;
        this.timer = timer;
        this.date = date;
        this.amount = amount;
    }

    public static ItemTransactionBinding bind(View root) {
        // Ids go in the constructor's order; the cast needs a ConstraintLayout root.
        return new ItemTransactionBinding((ConstraintLayout) root, root.findViewById(R.id.amount),
                root.findViewById(R.id.date), root.findViewById(R.id.timer));
    }
}
