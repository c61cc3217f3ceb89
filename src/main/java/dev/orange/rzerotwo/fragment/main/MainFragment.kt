/*
 * Builds the main screen: two game lists fed by the shared view model's LiveData, a balance card
 * that leads to the currency screen, an optional recommendations list, and a progress bar. The
 * view model is scoped to the host activity through the two provider classes. Game taps go through
 * GameClickHandler, which calls back into showPurchaseDialog for locked games.
 */
package dev.orange.rzerotwo.fragment.main

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.skinsblox.jailbreak.R

import dev.orange.rzerotwo.data.RoPojo

import app.mainscreen.DialogCancelClickListener
import app.mainscreen.GamePurchaseListener
import app.mainscreen.MainGameAdapter
import app.mainscreen.RecommendAdapter
import app.mainscreen.RequireActivityCancelHandler
import app.mainscreen.RequireActivityDismissHandler
import app.viewmodel.SharedViewModel

import app.state.AppState
import app.ui.binding.DialogPurchaseBinding
import app.ui.binding.FragmentMainBinding

class MainFragment : Fragment() {

    /**
     * Both the store and the factory come from requireActivity, so this lazy must not be read
     * before the fragment is attached.
     */
    private val viewModel: SharedViewModel by createViewModelLazy(
        SharedViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Inflated on first access and kept for the life of the fragment instance, not of each view.
     */
    val binding: FragmentMainBinding by lazy { FragmentMainBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val gameClickHandler = GameClickHandler(INITIAL_STATE, this)
        val gameFeaturedClickHandler = GameClickHandler(1, this)

        val hottestAdapter = MainGameAdapter(viewModel.games, gameClickHandler)
        // Starts from a copy of the games list, while the first adapter gets viewModel.games
        // itself; the LiveData observers below replace both lists later.
        val featuredAdapter = MainGameAdapter(viewModel.games.toList(), gameFeaturedClickHandler)

        // Read once when the view is created; nothing here refreshes it if AppState.balance changes
        // afterwards.
        binding.currentMoney.text = AppState.balance.toString()

        binding.moneyCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // throws if the fragment is no longer attached
                this@MainFragment.requireActivity()
                this@MainFragment.findNavController().navigate(R.id.buxFragment, null, null)

            }
        })

        binding.popularRv.adapter = hottestAdapter
        binding.topGameRv.adapter = featuredAdapter

        // With no recommendations, the header, list, badge and arrow are all hidden. Otherwise
        // each item tap opens its url with an ACTION_VIEW intent.
        if (AppState.recommendations.isNullOrEmpty()) {
            binding.recommendHeader.visibility = View.GONE
            binding.recommendRv.visibility = View.GONE
            binding.adsBadge.visibility = View.GONE
            binding.recommendArrow.visibility = View.GONE
        } else {
            binding.recommendRv.adapter = RecommendAdapter(AppState.recommendations) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
            }
        }

        viewModel.gamesLiveData.observe(
            viewLifecycleOwner,
            ListUpdateObserver(0, hottestAdapter)
        )
        viewModel.featuredLiveData.observe(
            viewLifecycleOwner,
            ListUpdateObserver(1, featuredAdapter)
        )

        viewModel.countLiveData.observe(viewLifecycleOwner, object: Observer<Int?> {
            override fun onChanged(value: Int?) {
                if (!viewModel.generated) {
                    // Until the data is generated, each count becomes the bar's progress, and a
                    // null count throws here. Once it is generated, the next emission hides the
                    // bar.
                    binding.progress.progress = value!!
                } else binding.progress.visibility = View.GONE

            }
        })

        if (!viewModel.generated) {
            // The maximum is the number of entries in the links array, so the count is expected to
            // run up to that size.
            binding.progress.max = resources.getStringArray(R.array.links).size
            binding.progress.visibility = View.VISIBLE
        }
        return binding.root
    }

    companion object {
        private const val INITIAL_STATE = 0
        /**
         * Builds an AlertDialog around the purchase layout, showing the game's coast. The yes
         * button hands the game and dialog to GamePurchaseListener, and the no button goes to
         * DialogCancelClickListener.
         */
        fun showPurchaseDialog(mainFragment: MainFragment, roPojo: RoPojo) {
            val mPurchaseDialogBinding = DialogPurchaseBinding.inflate(mainFragment.layoutInflater)
            val mBuilder = AlertDialog.Builder(mainFragment.requireContext())

            mPurchaseDialogBinding.coast.text = "${roPojo.coast}"

            mBuilder.apply {
                setView(mPurchaseDialogBinding.root)
                setOnCancelListener(RequireActivityCancelHandler(mainFragment))
                setOnDismissListener(RequireActivityDismissHandler(mainFragment))
            }

            // Created before the button listeners are set, because both listeners take this dialog
            // instance.
            val mGameDialog = mBuilder.create()
            mPurchaseDialogBinding.yesBtn.setOnClickListener(GamePurchaseListener(mainFragment, roPojo, mGameDialog))
            mPurchaseDialogBinding.noBtn.setOnClickListener(DialogCancelClickListener(mGameDialog))
            mGameDialog.show()
        }
    }

}
