/*
 * On dialog dismiss, only calls requireActivity on the fragment, which throws if it is detached.
 */
package app.network.bux

import android.content.DialogInterface
import dev.orange.rzerotwo.fragment.bux.BuxFragment

class BuxDismissListener(private val fragment: BuxFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.requireActivity().run {
        }
    }
}
