/*
 * Opens the game's url in whichever activity handles a view intent for it, started from the game
 * fragment.
 */
package app.ui.game

import android.content.Intent
import android.net.Uri
import android.view.View
import dev.orange.rzerotwo.data.RoPojo
import dev.orange.rzerotwo.fragment.ro.GameFragment

class OpenUrlClickListener(private val fragment: GameFragment, private val game: RoPojo) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(game.url)))
    }
}
