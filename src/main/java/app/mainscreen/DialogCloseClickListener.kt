/*
 * Click listener that dismisses the given dialog without cancelling it, so no cancel listener
 * runs.
 */
package app.mainscreen

import android.app.AlertDialog
import android.view.View

class DialogCloseClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
