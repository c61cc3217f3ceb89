/*
 * Click listener that cancels the given dialog, so that dialog's cancel listener also runs.
 */
package app.mainscreen

import android.app.AlertDialog
import android.view.View

class DialogCancelClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
