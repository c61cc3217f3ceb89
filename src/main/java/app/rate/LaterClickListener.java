/*
 * Dismisses the dialog on click and leaves stored preferences and the shared rating state
 * untouched.
 */
package app.rate;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LaterClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public LaterClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
