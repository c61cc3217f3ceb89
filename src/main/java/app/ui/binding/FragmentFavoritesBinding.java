package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the favorites fragment views in use. contentContainer and labelView are taken by the
 * constructor but not stored.
 */
public final class FragmentFavoritesBinding {
    public final ConstraintLayout root;
    public final RecyclerView itemList;
    public final CardView card;
    public final ProgressBar progress;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * titleView and subtitleView are adjacent TextView parameters, so swapping them at the call
     * site compiles without notice.
     */
    public FragmentFavoritesBinding(ConstraintLayout root,
                                    FrameLayout contentContainer,
                                    TextView titleView,
                                    TextView subtitleView,
                                    RecyclerView itemList,
                                    CardView card,
                                    ProgressBar progress,
                                    TextView labelView) {
        this.root = root;
        this.itemList = itemList;
        this.card = card;
        this.progress = progress;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
