/*
 * Updates the fragment's receive button while a countdown runs, showing days, hours and minutes
 * left on each tick. When it ends, it clears receiveTimerRunning, stores the transaction as
 * pendingTransaction and makes the button green and activated.
 */
package app.network.bux

import android.os.CountDownTimer
import androidx.core.content.res.ResourcesCompat
import app.model.BuxTransaction
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.fragment.bux.BuxFragment
import java.util.concurrent.TimeUnit

/**
 * Counts down from millisInFuture, which is a duration in milliseconds, not a clock time.
 */
class ReceiveBuxTimer(
    private val fragment: BuxFragment,
    private val transaction: BuxTransaction,
    millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // CountDownTimer keeps running after the fragment detaches, and getString would then
        // throw, so both callbacks return early.
        if (!fragment.isAdded) return

        fragment.receiveTimerRunning = false
        fragment.pendingTransaction = transaction
        fragment.binding.receiveBuxBtn.apply {
            text = fragment.getString(R.string.bux_receive_btn)
            icon = fragment.resources.getDrawable(R.drawable.bux_simple_green, null)
            isActivated = true
            setTextColor(ResourcesCompat.getColor(fragment.resources, R.color.green_37, null))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isAdded) return

        // The values come from integer division. For example, 93,900,000 ms is 26 hours, which
        // gives 1 day and 2 hours, and 1565 minutes minus 1560 gives 5.
        fragment.binding.receiveBuxBtn.text = fragment.getString(R.string.bux_receive_btn_timer,
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)/24,
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)%24,
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))
    }

}
