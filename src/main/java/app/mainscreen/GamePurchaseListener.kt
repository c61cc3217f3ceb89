/*
 * Handles a tap on the buy control of one game's purchase dialog. If the game's coast is more than
 * the shared AppState balance, it opens a not-enough-money dialog and closes the purchase dialog.
 * Otherwise it takes the coast from the balance and unlocks the game. It then redraws the
 * fragment's money label and both game lists, and saves the purchased ids and the new balance to
 * the activity's private preferences.
 */
package app.mainscreen

import android.app.AlertDialog
import android.content.Context
import android.view.View

import dev.orange.rzerotwo.data.RoPojo
import dev.orange.rzerotwo.fragment.main.MainFragment

import com.google.gson.Gson

import app.ui.binding.DialogNotEnoughMoneyBinding
import app.state.AppState

class GamePurchaseListener(
    private val fragment: MainFragment,
    private val game: RoPojo,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The comparison is strict: with a balance of 100, a coast of 100 is bought and leaves 0,
        // while 101 is refused.
        if (game.coast > AppState.balance) {
            AlertDialog.Builder(fragment.requireContext()).run {
                val b = DialogNotEnoughMoneyBinding.inflate(fragment.layoutInflater)
                setView(b.root)
                setOnCancelListener(RequireActivityCancelListener(fragment))
                setOnDismissListener(RequireActivityDismissListener(fragment))
                val d = create()
                b.okBtn.setOnClickListener(DialogCloseClickListener(d))
                d.show()
            }
            dialog.dismiss()
        } else {
            AppState.balance -= game.coast
            game.locked = false
            fragment.binding.currentMoney.text = AppState.balance.toString()
            fragment.binding.popularRv.adapter!!.notifyDataSetChanged()
            fragment.binding.topGameRv.adapter!!.notifyDataSetChanged()
            AppState.purchasedGames.add(game.id)
            // The whole id collection is stored as one JSON string next to the balance, and apply
            // writes them in the background.
            val json = Gson().toJson(AppState.purchasedGames)
            fragment.requireActivity().getPreferences(Context.MODE_PRIVATE)?.let {
                it.edit().run {
                    putString("purchasedGameList", json)
                    putInt("balance", AppState.balance)
                    apply()
                }
            }
            dialog.dismiss()
        }
    }
}
