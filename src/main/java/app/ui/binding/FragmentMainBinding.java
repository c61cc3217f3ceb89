/*
 * Gives typed access to the fragment_main views. inflate builds the tree without a parent and
 * passes the root plus nine views found by id to the seventeen-parameter constructor, with null in
 * the other seven slots. The constructor keeps those ten.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.skinsblox.jailbreak.R;

public final class FragmentMainBinding {
    public final ConstraintLayout root;
    public final RecyclerView recommendRv;
    public final RecyclerView popularRv;
    public final CardView moneyCard;
    public final ImageView adsBadge;
    public final ImageView recommendArrow;
    public final RecyclerView topGameRv;
    public final ProgressBar progress;
    public final TextView recommendHeader;
    public final TextView currentMoney;

    /**
     * popularRv, recommendRv and topGameRv are all RecyclerViews, and several TextView and
     * ImageView parameters also share types. The position of each argument alone decides which
     * field it lands in.
     */
    public FragmentMainBinding(
            ConstraintLayout root,
            FrameLayout toolbarLayout,
            ImageView adsBadge,
            TextView currentMoney,
            ImageView backgroundImage,
            ImageView overlayImage,
            CardView moneyCard,
            NestedScrollView nestedScrollView,
            TextView subtitleView,
            RecyclerView popularRv,
            ProgressBar progress,
            ImageView recommendArrow,
            TextView recommendHeader,
            RecyclerView recommendRv,
            TextView footerSubtitle,
            RecyclerView topGameRv,
            TextView attributionView
    ) {
        this.root = root;
        this.adsBadge = adsBadge;
        this.currentMoney = currentMoney;
        this.moneyCard = moneyCard;
        this.topGameRv = topGameRv;
        this.progress = progress;
        this.recommendArrow = recommendArrow;
        this.recommendHeader = recommendHeader;
        this.popularRv = popularRv;
        this.recommendRv = recommendRv;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent; the caller must add root to its container.
        View root = inflater.inflate(R.layout.fragment_main, null, false);
        // The nulls fill toolbarLayout, backgroundImage, overlayImage, nestedScrollView,
        // subtitleView, footerSubtitle and attributionView. The root cast throws unless the layout
        // root is a ConstraintLayout, and an absent id yields a null field.
        return new FragmentMainBinding((ConstraintLayout) root, null, root.findViewById(R.id.ads_badge),
                root.findViewById(R.id.current_money), null, null, root.findViewById(R.id.money_card), null, null,
                root.findViewById(R.id.popular_rv), root.findViewById(R.id.progress),
                root.findViewById(R.id.recommend_arrow), root.findViewById(R.id.recommend_header),
                root.findViewById(R.id.recommend_rv), null, root.findViewById(R.id.top_game_rv), null);
    }
}
