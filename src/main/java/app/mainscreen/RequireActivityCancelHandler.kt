/*
 * On cancel, only calls the fragment's requireActivity and discards the result. That call throws
 * when no activity is attached.
 */
package app.mainscreen

import android.content.DialogInterface

import dev.orange.rzerotwo.fragment.main.MainFragment

class RequireActivityCancelHandler(private val fragment: MainFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.requireActivity()
    }
}
