/*
 * Reads the required "roGame" navigation argument from a Bundle into a holder whose equality and
 * hash follow that one game.
 */
package app.ui.game

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.orange.rzerotwo.data.RoPojo
import java.io.Serializable

class GameFragmentArgs(val roGame: RoPojo?) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameFragmentArgs) return false
        return roGame == other.roGame
    }
    override fun hashCode(): Int {
        return roGame?.hashCode() ?: 0
    }
    override fun toString(): String {
        return "GameFragmentArgs(roGame=$roGame)"
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameFragmentArgs {
            // This is set before any read so that the bundle unmarshals the RoPojo with this app's
            // class loader.
            bundle.classLoader = GameFragmentArgs::class.java.classLoader
            // A missing key throws, but a key that is present with a null value yields a holder
            // whose roGame is null.
            if (!bundle.containsKey("roGame")) {
                throw IllegalArgumentException("Required " + "argument \"roGame\" is missing and does not have an android:defaultValue")
            }
            // Checked by reflection on each call, so a RoPojo that is neither Parcelable nor
            // Serializable throws before the read.
            if (!Parcelable::class.java.isAssignableFrom(RoPojo::class.java) &&
                !Serializable::class.java.isAssignableFrom(RoPojo::class.java)) {
                throw UnsupportedOperationException(
                    RoPojo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val roGame = bundle["roGame"] as RoPojo?
            return GameFragmentArgs(roGame)
        }
    }
}
