package app.model

/**
 * A bux payment of amount, due at time (milliseconds); claimed once its bux were added to the
 * balance.
 */
class BuxTransaction(val amount: Int, val time: Long) {
    /**
     * Starts false; becomes true once the amount has been added to the balance.
     */
    var claimed = false
}
