package app.state

import app.model.BuxTransaction
import dev.orange.rzerotwo.data.RecommendPojo

/**
 * The app's state in memory; the fragments restore it from and save it to the activity's
 * preferences under the keys named beside each member.
 */
object AppState {
    // "fav", as a JSON set in the order the games were added
    var favorites: MutableSet<Int> = mutableSetOf()
    // "purchasedGameList"
    var purchasedGames: MutableList<Int> = mutableListOf()
    // "balance"
    var balance = 0
    // "rewardTimer": the time the rewarded bux unlock again
    var rewardTimer = 0L
    // "nickname"
    var nickname = ""
        /**
         * Only updateNickname can write it, so every change to the nickname passes through one
         * method.
         */
        private set
    // "rated"
    var rated = false
    // "trans"
    var transactions: MutableList<BuxTransaction> = mutableListOf()
    // from the recommend request, not saved
    var recommendations: List<RecommendPojo> = emptyList()

    /**
     * Takes the name as given; an empty name is stored too.
     */
    fun updateNickname(name: String) {
        nickname = name
    }
}
