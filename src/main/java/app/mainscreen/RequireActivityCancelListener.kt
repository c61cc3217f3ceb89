/*
 * Cancel listener of the not-enough-money dialog. Its only action is calling requireActivity,
 * which throws if the fragment is detached.
 */
package app.mainscreen

import android.content.DialogInterface

import dev.orange.rzerotwo.fragment.main.MainFragment

class RequireActivityCancelListener(private val fragment: MainFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.requireActivity()
    }
}
