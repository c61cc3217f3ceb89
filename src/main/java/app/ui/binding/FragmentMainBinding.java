package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the main fragment views in use. Ten of the seventeen arguments are stored; toolbarLayout,
 * backgroundImage, overlayImage, nestedScrollView, subtitleView, footerSubtitle and
 * attributionView are dropped.
 */
public final class FragmentMainBinding {
    public final ConstraintLayout root;
    public final RecyclerView footerList;
    public final RecyclerView contentList;
    public final CardView card;
    public final ImageView iconView;
    public final ImageView avatar;
    public final RecyclerView listView;
    public final ProgressBar progress;
    public final TextView statusView;
    public final TextView titleView;

    /**
     * Four ImageView and three RecyclerView parameters share types, so the compiler cannot catch a
     * swapped pair.
     */
    public FragmentMainBinding(
            ConstraintLayout root,
            FrameLayout toolbarLayout,
            ImageView iconView,
            TextView titleView,
            ImageView backgroundImage,
            ImageView overlayImage,
            CardView card,
            NestedScrollView nestedScrollView,
            TextView subtitleView,
            RecyclerView contentList,
            ProgressBar progress,
            ImageView avatar,
            TextView statusView,
            RecyclerView footerContainer,
            TextView footerSubtitle,
            RecyclerView listView,
            TextView attributionView
    ) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.card = card;
        this.listView = listView;
        this.progress = progress;
        this.avatar = avatar;
        this.statusView = statusView;
        this.contentList = contentList;
        // footerList is the RecyclerView passed as footerContainer.
        this.footerList = footerContainer;
    }
}
