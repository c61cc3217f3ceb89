/*
 * Gives typed access to the fragment_favorites views. inflate builds the tree with no parent and
 * fills the constructor by id lookups, passing null for contentContainer and labelView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.skinsblox.jailbreak.R;

public final class FragmentFavoritesBinding {
    public final ConstraintLayout root;
    public final RecyclerView favoritesRv;
    public final CardView moneyCard;
    public final ProgressBar progress;
    public final TextView currentMoney;
    public final TextView favoritesEmpty;

    /**
     * currentMoney and favoritesEmpty are adjacent TextView parameters, so swapping them at the call
     * site compiles without notice.
     */
    public FragmentFavoritesBinding(ConstraintLayout root,
                                    FrameLayout contentContainer,
                                    TextView currentMoney,
                                    TextView favoritesEmpty,
                                    RecyclerView favoritesRv,
                                    CardView moneyCard,
                                    ProgressBar progress,
                                    TextView labelView) {
        this.root = root;
        this.favoritesRv = favoritesRv;
        this.moneyCard = moneyCard;
        this.progress = progress;
        // Stored from the third argument, so which view ends up here depends only on the argument
        // order at the call site.
        this.currentMoney = currentMoney;
        this.favoritesEmpty = favoritesEmpty;
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater) {
        // Not attached to any parent; the caller must add the returned root to a container.
        View root = inflater.inflate(R.layout.fragment_favorites, null, false);
        // Arguments follow the constructor order: current_money, then favorites_empty, then the
        // list, the card and the progress bar. The root must be a ConstraintLayout or the cast
        // throws, and a missing id leaves its field null.
        return new FragmentFavoritesBinding((ConstraintLayout) root, null, root.findViewById(R.id.current_money),
                root.findViewById(R.id.favorites_empty), root.findViewById(R.id.favorites_rv),
                root.findViewById(R.id.money_card), root.findViewById(R.id.progress), null);
    }
}
