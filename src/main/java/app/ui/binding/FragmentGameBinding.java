package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the game fragment views in use. mediaContainer, detailView and subtitleView are accepted
 * but not kept.
 */
public final class FragmentGameBinding {
    public final ConstraintLayout root;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final TextView countView;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final TextView titleView;
    public final MaterialButton actionButton;
    public final RatingBar ratingBar;

    /**
     * Two ImageButtons and four TextViews share types here, so a swapped pair still compiles; the
     * call site must follow this exact order.
     */
    public FragmentGameBinding(ConstraintLayout root,
                               FrameLayout mediaContainer,
                               ImageButton firstButton,
                               ImageButton secondButton,
                               TextView detailView,
                               TextView titleView,
                               TextView subtitleView,
                               MaterialButton actionButton,
                               RatingBar ratingBar,
                               TextView countView,
                               ViewPager2 pager,
                               TabLayout tabs) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
        this.countView = countView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.ratingBar = ratingBar;
    }
}
