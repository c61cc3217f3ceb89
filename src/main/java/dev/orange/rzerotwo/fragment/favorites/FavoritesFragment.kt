/*
 * Shows the user's favourite games and their balance, taking loaded games from the activity-shared
 * SharedViewModel and the favourite ids and balance from AppState. onCreateView fills the balance,
 * builds the list once through refreshFavorites, and then rebuilds it on every games update. While
 * the view model reports generation as unfinished, a progress bar follows its count updates.
 */
package dev.orange.rzerotwo.fragment.favorites

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.favorites.FavoritesAdapter
import app.ui.binding.FragmentFavoritesBinding
import app.state.AppState
import app.viewmodel.SharedViewModel
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.data.RoPojo
import java.io.Serializable

class FavoritesFragment : Fragment() {

    /**
     * Inflated on first access and kept for the fragment instance, so every onCreateView call
     * returns this same root view.
     */
    val binding by lazy { FragmentFavoritesBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so the games and counts here are the same ones other fragments see.
     */
    val viewModel by activityViewModels<SharedViewModel>()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Called once when the view is created and again on each games update, so it must cope with
     * the adapter being absent or already set.
     */
    fun refreshFavorites() {
        when {
            // If either list is empty the empty view is shown and the list emptied; else the
            // empty view shows only when no loaded game is a favourite.
            viewModel.games.isNotEmpty() && AppState.favorites.isNotEmpty() -> {
                // Indexing by id makes each favourite lookup direct. If two games share an id, the
                // last one wins.
                val gamesById = viewModel.games.associateBy { it.id }

                // Order follows AppState.favorites; ids with no loaded game are dropped, so the list can
                // be shorter than the stored ids.
                val favoritesList = AppState.favorites.mapNotNull { id ->
                    gamesById[id]
                }
                binding.favoritesEmpty.visibility = if (favoritesList.isEmpty()) View.VISIBLE else View.GONE

                // The first call creates the adapter and its click handler. Later calls only swap
                // the items and redraw the whole list.
                if (binding.favoritesRv.adapter == null) {
                    binding.favoritesRv.adapter = FavoritesAdapter(favoritesList) { pojo ->
                        requireActivity()
                        val navController = findNavController()
                        // The game argument goes in as Parcelable or Serializable, whichever RoPojo implements
                        val bundle = Bundle()
                        // The check runs on every click and picks the bundle method at runtime.
                        if (Parcelable::class.java.isAssignableFrom(RoPojo::class.java)) {
                            bundle.putParcelable("roGame", pojo as Parcelable)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(RoPojo::class.java)) {
                                throw UnsupportedOperationException(
                                    RoPojo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                )
                            }
                            bundle.putSerializable("roGame", pojo as Serializable)
                        }
                        navController.navigate(
                            R.id.to_gameFragment, bundle, null
                        )}
                } else {
                    (binding.favoritesRv.adapter as FavoritesAdapter).apply {
                        items = favoritesList
                        notifyDataSetChanged()
                    }
                }
            }
            else -> {
                binding.favoritesEmpty.visibility = View.VISIBLE
                (binding.favoritesRv.adapter as FavoritesAdapter?)?.apply {
                    items = emptyList()
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The balance is read only here, so it does not change while this view is shown.
        binding.currentMoney.text = AppState.balance.toString()
        binding.moneyCard.setOnClickListener {
            requireActivity()
            findNavController().navigate(
                R.id.buxFragment, null, null
            )
        }

        refreshFavorites()

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.gamesLiveData.observe(viewLifecycleOwner) {
            refreshFavorites()
        }

        viewModel.countLiveData.observe(viewLifecycleOwner) {
            // Once generation is done, the bar is hidden instead of advanced.
            if (!viewModel.generated) {
                binding.progress.progress = it
            } else {
                binding.progress.visibility = View.GONE
            }
        }

        if (!viewModel.generated) {
            // The bar's maximum is the number of entries in the links array. For example, with 40
            // links a count of 10 fills a quarter of the bar.
            binding.progress.max = resources.getStringArray(R.array.links).size
            binding.progress.visibility = View.VISIBLE
        }

        return binding.root
    }
}
