/*
 * Drives the Continue button of a two-stage rating dialog through the static state in ColorUtils.
 * On the first click, a rating at or above the threshold switches the dialog to its feedback view
 * and sets rated, while a lower rating dismisses it with the message toast. Once rated is set, a
 * click stores -1 as the last ask time, opens the store page for a high rating or shows the
 * message for a low one, and then dismisses. Every click ends by reporting the current rating to
 * the optional callback.
 */
package app.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AlertDialog;

public final class ContinueClickListener implements View.OnClickListener {

    public final int minRating;
    public final Activity activity;
    public final String message;
    public final AlertDialog dialog;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View starContainer;
    public final Button notNowView;
    public final TextView feedbackView;
    public final ImageView secondLogo;
    public final String feedbackText;
    public final AppCompatButton continueView;
    public final String continueText;
    public final Button feedbackCancelView;
    public final String feedbackCancelText;
    public final ColorUtils.RatingCallback callback;

    public ContinueClickListener(
            int minRating,
            Activity activity,
            String message,
            AlertDialog dialog,
            TextView titleView,
            TextView descriptionView,
            View starContainer,
            Button notNowView,
            TextView feedbackView,
            ImageView secondLogo,
            String feedbackText,
            AppCompatButton continueView,
            String continueText,
            Button feedbackCancelView,
            String feedbackCancelText,
            ColorUtils.RatingCallback callback) {

        this.minRating = minRating;
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.starContainer = starContainer;
        this.notNowView = notNowView;
        this.feedbackView = feedbackView;
        this.secondLogo = secondLogo;
        this.feedbackText = feedbackText;
        this.continueView = continueView;
        this.continueText = continueText;
        this.feedbackCancelView = feedbackCancelView;
        this.feedbackCancelText = feedbackCancelText;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Out-of-range thresholds fall back to 4: minRating 0 or 7 gives 4, while 3 stays 3.
        int localMin = (minRating >= 1 && minRating <= 5) ? minRating : 4;

        if (ColorUtils.rated) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
            // Writes the same -1 that NeverClickListener stores under this key, applied
            // asynchronously.
            editor.putLong("SP_KEY_LAST_ASK_TIME", -1);
            editor.apply();

            int currentRating = ColorUtils.currentRating;
            if (currentRating >= localMin) {
                // The market scheme is resolved by an installed store app; if none is present,
                // startActivity throws and a long toast is shown instead.
                String url = "market://details?id=" + activity.getPackageName();
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    activity.startActivity(in);
                } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();

        } else {
            // Because of the explicit -1 check before the threshold test, a minRating of -1 always
            // takes the dismiss branch, even for a five-star rating.
            if (minRating != -1 && ColorUtils.currentRating >= localMin) {
                // rated is static, so it outlives this dialog and makes the next click in the same
                // process take the store branch.
                ColorUtils.rated = true;
                titleView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                starContainer.setVisibility(View.GONE);
                notNowView.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
                secondLogo.setVisibility(View.VISIBLE);
                feedbackView.setText(this.feedbackText);
                continueView.setText(this.continueText);
                feedbackCancelView.setText(this.feedbackCancelText);
            } else {
                dialog.dismiss();
                Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
            }
        }

        // Runs even after the dialog is dismissed, so the callback receives the rating whether or
        // not the dialog is still open.
        if (callback != null) {
            callback.onRatingChanged(ColorUtils.currentRating);
        }
    }
}
