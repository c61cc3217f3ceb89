/*
 * Turns a tap on one of the star buttons into a rating. Stars up to the tapped one get the chosen
 * drawable and the rest the unchosen one. The counter button is enabled and shows the score, and
 * the score is stored in ColorUtils.currentRating for ContinueClickListener to read.
 */
package app.rate;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import com.skinsblox.jailbreak.R;

public final class StarClickListener implements View.OnClickListener {

    public final ImageButton[] stars;
    public final AppCompatButton counter;
    public final String summary;

    public StarClickListener(ImageButton[] stars, int ratingStarDrawable, int filledStarDrawable, AppCompatButton counter, String summary) {
        this.stars   = stars;
        this.counter = counter;
        this.summary = summary; // ratingStarDrawable and filledStarDrawable not used in click handling
    }

    @Override
    public void onClick(View view) {
        int clickedId = -1;

        // Find clicked star
        for (int i = 0; i < stars.length; i++) {
            // Matches by view id, so star ids must be distinct; the first match wins.
            if (stars[i].getId() == view.getId()) {
                clickedId = i;
                break;
            }
        }

        // Mark stars up to the clicked one as selected, the rest as unselected
        if (clickedId != -1) {
            for (int i = 0; i <= clickedId; i++) {
                stars[i].setImageResource(R.drawable.star_chosen);
            }
            for (int i = clickedId + 1; i < stars.length; i++) {
                stars[i].setImageResource(R.drawable.star_unchosen);
            }
        }

        // Show counter
        counter.setEnabled(true);
        // A tap on a view not in the array leaves clickedId at -1, so the counter reads "0/5" and
        // the stored rating is 0. Tapping index 2 gives "3/5" and a rating of 3.
        counter.setText((clickedId + 1) + "/5\n" + summary);

        ColorUtils.currentRating = clickedId + 1;
    }
}
