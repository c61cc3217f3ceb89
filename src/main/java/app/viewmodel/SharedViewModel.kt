package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.orange.rzerotwo.data.RoPojo
import kotlinx.coroutines.Job

class SharedViewModel() : ViewModel() {
    /**
     * True once a fetch run has finished.
     */
    var generated = false
    /**
     * The fetch run once started, so a recreated splash view does not start a second one.
     */
    var fetchJob: Job? = null
    /**
     * Filled by the fetch loop, with its LiveData fields posting snapshots of it.
     */
    var games = ArrayList<RoPojo>()
    var gamesLiveData = MutableLiveData<List<RoPojo>>()
    var featuredLiveData = MutableLiveData<List<RoPojo>>()
    var countLiveData = MutableLiveData<Int>()
}
