/*
 * On dismiss, only calls the fragment's requireActivity and discards the result. That call throws
 * when no activity is attached.
 */
package app.mainscreen

import android.content.DialogInterface

import dev.orange.rzerotwo.fragment.main.MainFragment

class RequireActivityDismissHandler(private val fragment: MainFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.requireActivity()
    }
}
