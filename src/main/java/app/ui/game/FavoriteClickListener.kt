/*
 * Toggles the game's id in the shared favorites collection and refreshes the fragment's icon. It
 * then saves the whole collection as JSON under "fav" in the activity's private preferences and
 * shows a confirmation toast.
 */
package app.ui.game

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import app.state.AppState
import com.google.gson.Gson
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.data.RoPojo
import dev.orange.rzerotwo.fragment.ro.GameFragment
import kotlin.jvm.internal.Ref

class FavoriteClickListener(private val fragment: GameFragment, private val isFavorite: Ref.BooleanRef, private val game: RoPojo) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireActivity()
        if (isFavorite.element) AppState.favorites.remove(game.id) else AppState.favorites.add(game.id)
        // The state the fragment reports, not a flip of the old value, decides which branch the
        // next click takes.
        isFavorite.element = fragment.updateFavoriteIcon(game.id)
        val json = Gson().toJson(AppState.favorites)
        val preferences: SharedPreferences? = context.getPreferences(Context.MODE_PRIVATE)
        // Without preferences, the toggle stays in memory only and no toast appears.
        if (preferences != null) {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putString("fav", json)
            editor.apply()
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.game_fav_saved), Toast.LENGTH_LONG)
                .show()
        }
    }
}
