/*
 * Supplies the host activity's default ViewModel factory, and throws if the fragment is not
 * attached when called.
 */
package dev.orange.rzerotwo.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
