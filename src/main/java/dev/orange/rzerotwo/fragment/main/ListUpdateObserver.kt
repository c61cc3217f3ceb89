/*
 * Pushes every list that a LiveData emits into the given MainGameAdapter, replacing the adapter's
 * data with that list.
 */
package dev.orange.rzerotwo.fragment.main

import androidx.lifecycle.Observer

import app.mainscreen.MainGameAdapter

import dev.orange.rzerotwo.data.RoPojo

class ListUpdateObserver(private val kind: Int, private val adapter: MainGameAdapter): Observer<List<RoPojo>> {
    override fun onChanged(value: List<RoPojo>) {
        adapter.setData(value)
    }
}
