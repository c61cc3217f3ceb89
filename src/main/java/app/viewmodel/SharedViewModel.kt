package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.orange.rzerotwo.data.RoPojo

class SharedViewModel() : ViewModel() {
    /**
     * True once a fetch run has finished.
     */
    var generated = false
    /**
     * Filled by the fetch loop, with its LiveData fields posting snapshots of it.
     */
    var games = ArrayList<RoPojo>()
    var gamesLiveData = MutableLiveData<List<RoPojo>>()
    var featuredLiveData = MutableLiveData<List<RoPojo>>()
    var countLiveData = MutableLiveData<Int>()
}
