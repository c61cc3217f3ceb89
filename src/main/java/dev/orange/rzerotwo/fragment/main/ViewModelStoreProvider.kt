/*
 * Supplies the host activity's ViewModelStore, so view models made with it live at activity scope.
 */
package dev.orange.rzerotwo.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
