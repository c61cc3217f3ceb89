/*
 * Checks that state saved during one run comes back after a restart. The run starts with 100 bux,
 * spends all of it on game 0, favourites game 1, schedules a received payment and takes rewarded
 * bux. restart then reloads AppState from preferences, and the main screen shows what was
 * restored.
 */
package dev.orange.rzerotwo

import app.state.AppState
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.fragment.bux.BuxFragment
import dev.orange.rzerotwo.fragment.main.MainFragment
import dev.orange.rzerotwo.fragment.ro.GameFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: what the app saved comes back on the next start. */
@RunWith(RobolectricTestRunner::class)
class RestartTest {
    private val site = StubSite()

    @Before fun fresh() = resetAppState()
    @After fun stop() = site.close()

    @Test fun savedStateComesBackOnTheNextStart() {
        savedPrefs().edit().putInt("balance", 100).commit()
        var controller = startAtMainScreen()
        var activity = controller.get()
        val featured = (activity.screen() as MainFragment).binding.topGameRv
        featured.tapRow(0)
        // Buying game 0 spends the whole 100, so after the restart the balance is only the 10 from
        // rewarded bux while the 100 payment is still pending.
        latestDialog().findViewById<android.view.View>(R.id.yes_btn).performClick()
        featured.tapRow(1)
        (activity.screen() as GameFragment).binding.addToFavBtn.performClick()
        activity.go(R.id.buxFragment)
        val bux = activity.screen() as BuxFragment
        bux.binding.editTextName.setText("neo")
        bux.binding.receiveBuxBtn.performClick()
        bux.binding.rewardedBuxBtn.performClick()
        // The lock holds an absolute end time, so it must come back unchanged.
        val lockedUntil = AppState.rewardTimer

        controller = restart(controller)
        activity = controller.get()
        assertEquals(setOf(1), AppState.favorites)
        assertEquals(listOf(0), AppState.purchasedGames)
        assertEquals(10, AppState.balance)
        assertEquals("neo", AppState.nickname)
        assertEquals(100, AppState.transactions.single().amount)
        assertTrue(AppState.rated)
        assertEquals(lockedUntil, AppState.rewardTimer)
        assertEquals("10", (activity.screen() as MainFragment).binding.currentMoney.text.toString())
        // Game 0 is open on the new start because its purchase was restored.
        assertFalse(activity.sharedViewModel().games[0].locked)
    }
}
