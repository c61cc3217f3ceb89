/*
 * Updates the fragment's rewarded button while a countdown runs. When it ends, it sets
 * rewardedAvailable and makes the button green and activated with the reward label.
 */
package app.network.bux

import android.os.CountDownTimer
import androidx.core.content.res.ResourcesCompat
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.fragment.bux.BuxFragment
import java.util.concurrent.TimeUnit

/**
 * Counts down from millisInFuture; transactionTime is not used.
 */
class RewardedBuxTimer(
    private val fragment: BuxFragment,
    transactionTime: Long, millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // This is the same guard as the receive timer: getString throws once the fragment is
        // detached, and the timer keeps running.
        if (!fragment.isAdded) return

        fragment.rewardedAvailable = true
        fragment.binding.rewardedBuxBtn.text = fragment.getString(R.string.bux_reward_btn)
        fragment.binding.rewardedBuxBtn.apply {
            icon = fragment.resources.getDrawable(R.drawable.bux_simple_green, null)
            isActivated = true
            setTextColor(
                ResourcesCompat.getColor(
                    fragment.resources,
                    R.color.green_37,
                    null
                )
            )
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isAdded) return

        // Shows only the minutes within the current hour: 5,400,000 ms is 90 minutes and 1 hour,
        // so it shows 30.
        fragment.binding.rewardedBuxBtn.text = fragment.getString(R.string.bux_reward_btn_timer,
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))
    }

}
