/*
 * Restores saved app state from the activity's private preferences into AppState when the view is
 * created. In the same step it sends a recommendation request through a new Volley queue, starts
 * generation on the shared view model once per view model, and runs a progress animation on the
 * main thread. navigateToMain moves to the main screen only once recommendFinished, viewReady and
 * AppFlags.splashFinished are all true. onStart calls it, and since it is public other code can
 * call it again after a flag changes. onDestroyView cancels the animation and stops the queue,
 * while generation keeps running.
 */
package dev.orange.rzerotwo.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import app.network.GsonRequest
import app.network.IntegerListType
import app.network.IntegerSetType
import app.network.RecommendResponseListener
import app.network.SplashErrorListener
import app.network.TransactionListType
import app.network.VisualiseProgressCoroutine
import app.AppFlags
import app.state.AppState
import app.viewmodel.GenerateRoPojoCoroutine
import app.viewmodel.SharedViewModel

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.skinsblox.jailbreak.R

import dev.orange.rzerotwo.data.RecommendPojoList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashFragment: Fragment() {

    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * Not set in this class; it is one of the three flags navigateToMain requires.
     */
    var recommendFinished = false
    var viewReady = false
    /**
     * Parent of the progress animation coroutine; cancelling it in onDestroyView stops the
     * animation.
     */
    var job: Job? = null
    var progressBar: ProgressBar? = null
    private var requestQueue: RequestQueue? = null

    fun navigateToMain() {
        // If any flag is false the call does nothing, so something must call it again once the
        // last flag becomes true.
        if (recommendFinished && viewReady && AppFlags.splashFinished) {

            // remove the splash screen from the back stack
            findNavController().popBackStack(R.id.splashFragment, true)

            findNavController().navigate(
                R.id.mainFragment,
                null,
                null
            )

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        progressBar = progress
        // Set as soon as the layout is inflated and never cleared, even after onDestroyView.
        viewReady = true

        // Only the exact resource value "1" turns skin mode on; the flag is handed to the
        // generation coroutine.
        val skinMode = getString(R.string.skin_mode) == "1"
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        // Blank strings for fav, purchasedGameList, nickname and trans are skipped, so AppState
        // keeps its current values for them. rated, rewardTimer and balance are always
        // overwritten, falling back to false, 0 and 0 when absent.
        prefs?.run {
            this.getString("fav", "")?.run {
                if (this.isNotBlank())
                    // Malformed JSON makes Gson throw here, and nothing in this method catches it.
                    AppState.favorites = Gson().fromJson(this, IntegerSetType().type)
            }
            this.getString("purchasedGameList", "")?.run {
                if (this.isNotBlank())
                    AppState.purchasedGames = Gson().fromJson(this, IntegerListType().type)
            }
            AppState.rated = this.getBoolean("rated", false)
            AppState.rewardTimer = this.getLong("rewardTimer", 0L)
            AppState.balance = this.getInt("balance", 0)
            this.getString("nickname", "")?.run {
                if (this.isNotBlank())
                    AppState.updateNickname(this)
            }
            this.getString("trans", "")?.run {
                if (this.isNotBlank())
                    AppState.transactions = Gson().fromJson(this, TransactionListType().type)
            }
        }

        // default Volley queue with a disk cache, already started; stopped with the view
        val requestQueue = Volley.newRequestQueue(requireContext())
        // Kept so onDestroyView can stop this queue.
        this.requestQueue = requestQueue

        // The URL is the two string resources joined with no separator, and both listeners receive
        // this fragment.
        GsonRequest<RecommendPojoList>(
            getString(R.string.recommend_api) + getString(R.string.recommend_request),
            RecommendPojoList::class.java,
            null,
            RecommendResponseListener(this),
            SplashErrorListener(this),
        ).run {
            requestQueue.add(this)
        }

        // Runs on the view model scope, so generation outlives this fragment and its view; a
        // recreated view leaves a started run alone.
        if (viewModel.fetchJob == null) viewModel.fetchJob = viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = GenerateRoPojoCoroutine(
                viewModel,
                resources.getStringArray(R.array.links),
                skinMode,
                resources.getStringArray(R.array.images)
            ),
        )

        // A fresh Job for each view, with the animation running on the main thread under it, so
        // cancelling it leaves the view model's generation untouched.
        val job = Job()
        CoroutineScope(Dispatchers.Main + job).launch(
            block = VisualiseProgressCoroutine(this, progress, 50)
        )
        this.job = job

        return view
    }

    override fun onStart() {
        super.onStart()
        // Checks the three flags again on every start, and navigates only if all of them are
        // already set.
        navigateToMain()
    }

    /**
     * A recreated view starts its own animation and request, so this view's animation and
     * request stop here.
     */
    override fun onDestroyView() {
        job?.cancel()
        requestQueue?.stop()
        super.onDestroyView()
    }

}
