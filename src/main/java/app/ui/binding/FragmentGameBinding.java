/*
 * Holds typed references to the game screen views. Unlike the other fragment bindings here, it has
 * no inflate method, so a caller must find each view and pass it to the constructor.
 */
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
 * Holds the game fragment views in use. adBanner, cost and descriptionHeader are accepted
 * but not kept.
 */
public final class FragmentGameBinding {
    public final ConstraintLayout root;
    /**
     * viewpager and viewpagerTabs are kept as separate references; nothing in this class links the
     * tabs to the pager.
     */
    public final ViewPager2 viewpager;
    public final TabLayout viewpagerTabs;
    public final TextView topHeader;
    public final ImageButton addToFavBtn;
    public final ImageButton backBtn;
    public final TextView description;
    public final MaterialButton playBtn;
    public final RatingBar rating;

    /**
     * Parameters are in alphabetical order of their names. cost, description, descriptionHeader
     * and topHeader are all TextViews, so swapping any of them still compiles and the mistake only
     * shows at run time.
     */
    public FragmentGameBinding(ConstraintLayout root,
                               FrameLayout adBanner,
                               ImageButton addToFavBtn,
                               ImageButton backBtn,
                               TextView cost,
                               TextView description,
                               TextView descriptionHeader,
                               MaterialButton playBtn,
                               RatingBar rating,
                               TextView topHeader,
                               ViewPager2 viewpager,
                               TabLayout viewpagerTabs) {
        this.root = root;
        this.viewpager = viewpager;
        this.viewpagerTabs = viewpagerTabs;
        this.topHeader = topHeader;
        this.addToFavBtn = addToFavBtn;
        this.backBtn = backBtn;
        this.description = description;
        this.playBtn = playBtn;
        this.rating = rating;
    }
}
