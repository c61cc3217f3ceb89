/*
 * Handles a tap on a game item. Locked games open the purchase dialog. Other games are put into a
 * Bundle under "roGame" and passed to the game screen through navigation.
 */
package dev.orange.rzerotwo.fragment.main

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.fragment.findNavController

import com.skinsblox.jailbreak.R

import dev.orange.rzerotwo.data.RoPojo

import java.io.Serializable

class GameClickHandler(private val kind: Int, private val fragment: MainFragment): (RoPojo) -> Unit {
    override fun invoke(game: RoPojo) {

        if (game.locked) {
            MainFragment.showPurchaseDialog(fragment, game)
        } else {
            // throws if the fragment is no longer attached
            fragment.requireActivity()

            val bundle = Bundle()

            // Parcelable wins when the type implements both interfaces. The check is on the
            // declared class, so every call gets the same answer. A type with neither interface
            // makes every unlocked tap throw.
            if (Parcelable::class.java.isAssignableFrom(RoPojo::class.java)) {
                bundle.putParcelable("roGame", game as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RoPojo::class.java)) {
                bundle.putSerializable("roGame", game as Serializable)
            } else {
                throw UnsupportedOperationException(RoPojo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            fragment.findNavController().navigate(R.id.to_gameFragment, bundle, null)

        }
    }

}
