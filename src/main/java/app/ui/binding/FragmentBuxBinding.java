package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the bux fragment views that callers use. The constructor takes every view in the layout
 * but keeps six; contentContainer, subtitleView, descriptionView and detailContainer are accepted
 * and dropped.
 */
public final class FragmentBuxBinding {
    public final ConstraintLayout root;
    public final EditText input;
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public final TextView titleView;
    public final RecyclerView listView;

    /**
     * Several parameters share the type TextView, so a swapped pair at the call site still
     * compiles.
     */
    public FragmentBuxBinding(ConstraintLayout root,
                              FrameLayout contentContainer,
                              EditText input,
                              MaterialButton cancelButton,
                              MaterialButton submitButton,
                              TextView titleView,
                              TextView subtitleView,
                              TextView descriptionView,
                              LinearLayout detailContainer,
                              TextView resultView,
                              RecyclerView listView) {
        this.root = root;
        this.input = input;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.titleView = resultView;
        this.listView = listView;
    }
}
