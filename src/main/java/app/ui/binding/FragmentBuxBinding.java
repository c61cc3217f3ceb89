/*
 * Gives typed access to the views of the fragment_bux layout. inflate builds the view tree and
 * looks up each view by id, and the constructor keeps the root, the name field, the two buttons,
 * the total label and the transactions list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.skinsblox.jailbreak.R;

public final class FragmentBuxBinding {
    public final ConstraintLayout root;
    public final EditText editTextName;
    public final MaterialButton receiveBuxBtn;
    public final MaterialButton rewardedBuxBtn;
    public final TextView totalRecivedTv;
    public final RecyclerView transactionsRv;

    /**
     * inflate passes null for contentContainer, titleView, subtitleView, descriptionView and
     * detailContainer, so only the remaining arguments come from the layout.
     */
    public FragmentBuxBinding(ConstraintLayout root,
                              FrameLayout contentContainer,
                              EditText editTextName,
                              MaterialButton receiveBuxBtn,
                              MaterialButton rewardedBuxBtn,
                              TextView titleView,
                              TextView subtitleView,
                              TextView descriptionView,
                              LinearLayout detailContainer,
                              TextView totalRecivedTv,
                              RecyclerView transactionsRv) {
        this.root = root;
        this.editTextName = editTextName;
        this.receiveBuxBtn = receiveBuxBtn;
        this.rewardedBuxBtn = rewardedBuxBtn;
        this.totalRecivedTv = totalRecivedTv;
        this.transactionsRv = transactionsRv;
    }

    public static FragmentBuxBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must add root to a container
        // itself.
        View root = inflater.inflate(R.layout.fragment_bux, null, false);
        // The cast throws ClassCastException unless the layout root is a ConstraintLayout. An id
        // absent from the layout makes findViewById return null, which leaves that field null.
        return new FragmentBuxBinding((ConstraintLayout) root, null, root.findViewById(R.id.edit_text_name),
                root.findViewById(R.id.receive_bux_btn), root.findViewById(R.id.rewarded_bux_btn), null, null, null,
                null, root.findViewById(R.id.total_recived_tv), root.findViewById(R.id.transactions_rv));
    }
}
