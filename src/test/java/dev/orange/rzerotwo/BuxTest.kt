/*
 * Drives the bux screen under Robolectric through three flows: receiving a scheduled payment,
 * claiming rewarded bux across a restart, and firing the reminder alarm. Each test resets
 * AppState, opens a StubSite that is closed afterwards, starts at the main screen and reaches
 * BuxFragment through bux(). Time moves forward by idling the main looper, which lets the
 * countdown timers run and relabel the buttons. Dialogs are taken as the latest shown and checked
 * by their text or their image span.
 */
package dev.orange.rzerotwo

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import app.state.AppState
import app.ui.span.CenteredImageSpan
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.fragment.bux.BuxFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 6 to 8: receiving bux, rewarded bux and the reminder notification. */
@RunWith(RobolectricTestRunner::class)
class BuxTest {
    private val site = StubSite()

    @Before fun fresh() = resetAppState()
    @After fun stop() = site.close()

    private fun MainActivity.bux(): BuxFragment {
        go(R.id.buxFragment)
        return screen() as BuxFragment
    }

    /**
     * The nickname prompt and the not-yet dialog both put their message in textView4, so one
     * lookup covers both.
     */
    private fun dialogText(): CharSequence = latestDialog().findViewById<TextView>(R.id.textView4).text

    /** The not-yet dialog shows, with the bux icon where its text says [coins]. */
    private fun assertNotYetDialog() {
        val text = dialogText() as Spanned
        val icon = text.getSpans(0, text.length, CenteredImageSpan::class.java).single()
        // The span must cover exactly the seven characters of "[coins]". For example, with the tag
        // at index 20, the span runs from 20 to 27.
        assertEquals(text.indexOf("[coins]"), text.getSpanStart(icon))
        assertEquals(text.indexOf("[coins]") + 7, text.getSpanEnd(icon))
    }

    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test fun receiveSchedulesAPaymentThatCountsDownAndPaysWhenDue() {
        val activity = startAtMainScreen().get()
        val bux = activity.bux()
        bux.binding.receiveBuxBtn.performClick()
        assertEquals("Type your nickname first.", dialogText().toString())

        bux.binding.editTextName.setText("neo")
        bux.binding.receiveBuxBtn.performClick()
        // Idling one second runs the posted work, so the alarm and the transaction exist before
        // they are read.
        idleFor(Duration.ofSeconds(1))
        // The next scheduled alarm must target AlarmReceiver, which posts the reminder.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(100, AppState.transactions.single().amount)
        // due in transaction_interval days, less the milliseconds the click took
        assertTrue(bux.binding.receiveBuxBtn.text.matches(Regex("Receive in (2 d 23 h 59|3 d 0 h 0) min")))
        val row = bux.binding.transactionsRv.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows only days and hours, so the same due time reads either "2 d 23 h left" or
        // "3 d 0 h left".
        assertTrue(row.findViewById<TextView>(R.id.timer).text.matches(Regex("(2 d 23|3 d 0) h left")))

        bux.binding.receiveBuxBtn.performClick()
        // This click comes while the payment is still pending, so it shows the not-yet dialog. The
        // count of two transactions later confirms that it added no payment.
        assertNotYetDialog()

        // Three days of idling carry past the due time, so the countdown finishes and the button
        // reads "Receive bux" again.
        idleFor(Duration.ofDays(3))
        assertEquals("Receive bux", bux.binding.receiveBuxBtn.text.toString())
        bux.binding.receiveBuxBtn.performClick()
        idleFor(Duration.ofSeconds(1))
        // Claiming adds the 100 to the balance, marks the transaction claimed and clears the
        // nickname field.
        assertEquals(100, AppState.balance)
        assertEquals("100", bux.binding.totalRecivedTv.text.toString())
        assertTrue(AppState.transactions.single().claimed)
        assertEquals("", bux.binding.editTextName.text.toString())
        assertEquals("Received", bux.binding.transactionsRv.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.timer).text.toString())

        // on the same screen, a new nickname starts the next payment
        bux.binding.editTextName.setText("switch")
        bux.binding.receiveBuxBtn.performClick()
        idleFor(Duration.ofSeconds(1))
        // The claimed payment stays in the list. The new one is appended, unclaimed, with a fresh
        // three-day countdown.
        assertEquals(2, AppState.transactions.size)
        assertTrue(!AppState.transactions[1].claimed)
        assertTrue(bux.binding.receiveBuxBtn.text.matches(Regex("Receive in (2 d 23 h 59|3 d 0 h 0) min")))
    }

    @Test fun rewardedBuxCreditAndLockAcrossARestart() {
        var controller = startAtMainScreen()
        var bux = controller.get().bux()
        bux.binding.rewardedBuxBtn.performClick()
        assertEquals("Type your nickname first.", dialogText().toString())
        bux.binding.editTextName.setText("neo")
        bux.binding.rewardedBuxBtn.performClick()
        idleFor(Duration.ofSeconds(1))
        // Rewarded bux add 10 at once and lock the button. Depending on how the remaining time
        // rounds, the lock reads 29 or 30 minutes.
        assertEquals(10, AppState.balance)
        assertTrue(bux.binding.rewardedBuxBtn.text.matches(Regex("Again in (29|30) min")))
        bux.binding.rewardedBuxBtn.performClick()
        assertNotYetDialog()

        // rewardTimer holds the time the lock ends, so the lock survives the restart and now reads
        // 29 minutes.
        controller = restart(controller)
        bux = controller.get().bux()
        idleFor(Duration.ofSeconds(1))
        assertEquals("Again in 29 min", bux.binding.rewardedBuxBtn.text.toString())
        bux.binding.rewardedBuxBtn.performClick()
        assertNotYetDialog()

        // After 30 minutes the lock has run out. The label resets, the button is activated, and a
        // click adds another 10.
        idleFor(Duration.ofMinutes(30))
        assertEquals("Rewarded bux", bux.binding.rewardedBuxBtn.text.toString())
        assertTrue(bux.binding.rewardedBuxBtn.isActivated)
        bux.binding.rewardedBuxBtn.performClick()
        assertEquals(20, AppState.balance)
    }

    @Test fun theReminderAlarmPostsItsNotification() {
        val activity = startAtMainScreen().get()
        val bux = activity.bux()
        bux.binding.editTextName.setText("neo")
        bux.binding.receiveBuxBtn.performClick()
        // Sending the scheduled PendingIntent fires the alarm at once, and idling the looper then
        // delivers the broadcast to AlarmReceiver.
        shadowOf(activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(1)!!
        assertEquals("Bux Games", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(activity.getString(R.string.notification_text), posted.extras.getString(Notification.EXTRA_TEXT))
        // The launcher icon expected here is also AlarmReceiver's fallback when the intent carries
        // no icon.
        assertEquals(R.mipmap.ic_launcher, posted.smallIcon.resId)
    }
}
