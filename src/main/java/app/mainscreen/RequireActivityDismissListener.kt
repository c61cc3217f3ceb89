/*
 * Dismiss listener of the not-enough-money dialog. Its only action is calling requireActivity,
 * which throws if the fragment is detached.
 */
package app.mainscreen

import android.content.DialogInterface

import dev.orange.rzerotwo.fragment.main.MainFragment

class RequireActivityDismissListener(private val fragment: MainFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.requireActivity()
    }
}
