/*
 * Handles a "never" choice by writing -1 under SP_KEY_LAST_ASK_TIME in the private SP_RATE_LIBRARY
 * preferences, which is the same write ContinueClickListener makes after rating, and then
 * dismisses the dialog.
 */
package app.rate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NeverClickListener implements View.OnClickListener {

    public final Activity activity;
    public final AlertDialog dialog;

    public NeverClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        editor.putLong("SP_KEY_LAST_ASK_TIME", -1);
        // apply writes asynchronously, so the dismiss that follows does not wait for disk.
        editor.apply();
        dialog.dismiss();
    }
}
