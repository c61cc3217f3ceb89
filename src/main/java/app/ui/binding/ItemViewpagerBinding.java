package app.ui.binding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * Wraps a card holding one image; both constructor arguments are stored.
 */
public final class CardImageBinding {
    public final CardView rootView;

    public CardImageBinding(
            CardView rootView,
            ImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public final ImageView imageView;
}
