/*
 * On dialog cancel, only calls requireActivity on the fragment, which throws if it is detached.
 */
package app.network.bux

import android.content.DialogInterface
import dev.orange.rzerotwo.fragment.bux.BuxFragment

class BuxCancelListener(private val fragment: BuxFragment) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.requireActivity().run {
        }
    }
}
