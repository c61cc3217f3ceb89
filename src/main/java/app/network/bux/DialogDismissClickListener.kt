/*
 * Closes the given AlertDialog when the view it listens on is clicked.
 */
package app.network.bux

import android.app.AlertDialog
import android.view.View

class DialogDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
