package dev.orange.rzerotwo.fragment.main

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.fragment.findNavController

import com.skinsblox.jailbreak.R

import dev.orange.rzerotwo.data.RoPojo

import java.io.Serializable

class GameClickHandler(private val kind: Int, private val fragment: MainFragment): (RoPojo) -> Unit {
    /**
     * Locked games open the purchase dialog and never navigate.
     */
    override fun invoke(p1: RoPojo) {

        if (p1.locked) {
            MainFragment.showPurchaseDialog(fragment, p1)
        } else {
            // throws if the fragment is no longer attached
            fragment.requireActivity()

            val bundle = Bundle()

            // The game goes under the "roGame" key, as a Parcelable if RoPojo implements it, else
            // as Serializable; neither throws before navigating.
            if (Parcelable::class.java.isAssignableFrom(RoPojo::class.java)) {
                bundle.putParcelable("roGame", p1 as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RoPojo::class.java)) {
                bundle.putSerializable("roGame", p1 as Serializable)
            } else {
                throw UnsupportedOperationException(RoPojo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The bundle is the only way the game reaches the destination screen.
            fragment.findNavController().navigate(R.id.to_gameFragment, bundle, null)

        }
    }

}
