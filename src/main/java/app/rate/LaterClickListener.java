package app.rate;

import android.view.View;

import h.b.c.g_2;

/**
 * Closes the dialog without writing SP_KEY_LAST_ASK_TIME, unlike NeverClickListener.
 */
public final class LaterClickListener implements View.OnClickListener {

    public final g_2 dialog;

    public LaterClickListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
