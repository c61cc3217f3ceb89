package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one transaction row. The three TextView parameters are stored by name, so the call site
 * must pass title, subtitle, footer in that order.
 */
public final class TransactionItemBinding {
    public final ConstraintLayout root;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;

    public TransactionItemBinding(ConstraintLayout root,
                                  TextView titleView,
                                  TextView subtitleView,
                                  TextView footerView) {
        this.root = root;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
