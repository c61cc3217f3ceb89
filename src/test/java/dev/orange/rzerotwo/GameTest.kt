/*
 * Exercises the game screen, the rate dialog, buying a locked game and the favourites list. Tests
 * reach games through the main screen's featured list, whose rows match sharedViewModel().games by
 * position, and they check saved state through savedPrefs(). Row 0 is a locked game priced 100,
 * and row 1 is Sky Tycoon, which is open. The rate dialog shows when a game screen opens unless
 * "rated" is already saved, so the favourites tests preset that flag.
 */
package dev.orange.rzerotwo

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.favorites.FavoritesAdapter
import app.state.AppState
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.fragment.favorites.FavoritesFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 3 to 5: the game screen with the rate dialog, buying a locked game, favourites. */
@RunWith(RobolectricTestRunner::class)
class GameTest {
    private val site = StubSite()

    @Before fun fresh() = resetAppState()
    @After fun stop() = site.close()

    /**
     * featured() is the main screen's topGameRv, so it works only while MainFragment is on screen.
     */
    private fun MainActivity.featured() = (screen() as MainFragment).binding.topGameRv

    @Test fun gameScreenShowsTheGameAndRatesOnce() {
        val activity = startAtMainScreen().get()
        activity.featured().tapRow(1)
        val screen = activity.screen() as GameFragment
        val game = activity.sharedViewModel().games[1]
        assertEquals("Sky Tycoon", screen.binding.topHeader.text.toString())
        assertEquals(game.description, screen.binding.description.text.toString())
        assertEquals(game.rating, screen.binding.rating.rating, 0.1f)
        // The game has one picture, which gives one pager page and one tab.
        assertEquals(1, screen.binding.viewpager.adapter!!.itemCount)
        assertEquals(1, screen.binding.viewpagerTabs.tabCount)
        screen.binding.playBtn.performClick()
        // Play starts an activity whose data is the game's url.
        assertEquals(game.url, shadowOf(activity).nextStartedActivity.dataString)

        val rate = latestDialog()
        assertTrue(rate.isShowing)
        // "rated" is saved as soon as the dialog shows, before any star is picked, which keeps the
        // dialog from opening again.
        assertTrue(savedPrefs().getBoolean("rated", false))
        val ok = rate.findViewById<Button>(R.id.alert_BTN_ok)
        rate.findViewById<View>(R.id.alert_BTN_star_4).performClick()
        // Four stars meets the minimum. The first OK reveals the store prompt; the second opens
        // the market link for the app's package and closes the dialog.
        assertEquals("4/5\nContinue", ok.text.toString())
        ok.performClick()
        assertEquals(View.VISIBLE, rate.findViewById<View>(R.id.alert_LBL_google).visibility)
        ok.performClick()
        assertEquals("market://details?id=com.skinsblox.jailbreak", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(rate.isShowing)

        screen.binding.backBtn.performClick()
        waitUntil { activity.screen() is MainFragment }
        activity.featured().tapRow(1)
        assertTrue(activity.screen() is GameFragment)
        // Reopening a game after rating adds no new dialog, so the latest dialog is still the
        // first one.
        assertTrue(rate === latestDialog())
    }

    @Test fun rateBelowTheMinimumOnlyThanks() {
        val activity = startAtMainScreen().get()
        activity.featured().tapRow(1)
        val rate = latestDialog()
        // Three stars falls below the minimum, so OK only closes the dialog with a thanks toast
        // and starts no activity.
        rate.findViewById<View>(R.id.alert_BTN_star_3).performClick()
        rate.findViewById<Button>(R.id.alert_BTN_ok).performClick()
        assertFalse(rate.isShowing)
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test fun buyingWithTheExactPriceUnlocksTheGame() {
        // commit writes the balance synchronously before start, so AppState is restored with 100,
        // exactly the price.
        savedPrefs().edit().putInt("balance", 100).commit()
        val activity = startAtMainScreen().get()
        activity.featured().tapRow(0)
        val purchase = latestDialog()
        assertEquals("100", purchase.findViewById<TextView>(R.id.coast).text.toString())
        // Paying exactly the price succeeds. The balance drops to 0, and both it and the purchased
        // list [0] are saved straight away.
        purchase.findViewById<View>(R.id.yes_btn).performClick()
        assertFalse(purchase.isShowing)
        assertEquals(0, AppState.balance)
        assertEquals("0", (activity.screen() as MainFragment).binding.currentMoney.text.toString())
        assertEquals("[0]", savedPrefs().getString("purchasedGameList", ""))
        assertEquals(0, savedPrefs().getInt("balance", -1))
        // Idling lets the list rebind. After that, row 0 hides its lock and opens the game screen
        // instead of the purchase dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = activity.featured().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.lock).visibility)
        activity.featured().tapRow(0)
        assertTrue(activity.screen() is GameFragment)
    }

    @Test fun buyingWithoutEnoughBuxShowsNotEnoughMoney() {
        // This is one bux short of the price.
        savedPrefs().edit().putInt("balance", 99).commit()
        val activity = startAtMainScreen().get()
        activity.featured().tapRow(0)
        val purchase = latestDialog()
        // No closes the dialog without buying. The later yes brings up the not-enough-money dialog
        // and leaves both the balance and the lock unchanged.
        purchase.findViewById<View>(R.id.no_btn).performClick()
        assertFalse(purchase.isShowing)
        activity.featured().tapRow(0)
        latestDialog().findViewById<View>(R.id.yes_btn).performClick()
        val notEnough = latestDialog() as AlertDialog
        assertTrue(notEnough.isShowing)
        notEnough.findViewById<View>(R.id.ok_btn).performClick()
        assertFalse(notEnough.isShowing)
        assertEquals(99, AppState.balance)
        assertTrue(activity.sharedViewModel().games[0].locked)
    }

    @Test fun heartSavesFavouritesListedInSavedOrder() {
        // "rated" is preset so that no rate dialog opens over the game screens.
        savedPrefs().edit().putBoolean("rated", true).commit()
        val activity = startAtMainScreen().get()
        activity.go(R.id.favoritesFragment)
        assertEquals(View.VISIBLE, (activity.screen() as FavoritesFragment).binding.favoritesEmpty.visibility)

        // Each pass opens a game and taps its heart once: game 3 first, then game 1.
        for (index in listOf(3, 1)) {
            activity.go(R.id.mainFragment)
            activity.featured().tapRow(index)
            (activity.screen() as GameFragment).binding.addToFavBtn.performClick()
        }
        val heart = (activity.screen() as GameFragment).binding.addToFavBtn
        // This third tap, on game 1, removes it and leaves [3]. A fourth tap adds it back after 3,
        // showing that the saved order follows when each game was added, not the id order.
        heart.performClick()
        assertEquals("[3]", savedPrefs().getString("fav", ""))
        heart.performClick()
        assertEquals("[3,1]", savedPrefs().getString("fav", ""))

        activity.go(R.id.favoritesFragment)
        val list = (activity.screen() as FavoritesFragment).binding.favoritesRv
        // The list follows the saved order: game 3, then game 1.
        assertEquals(listOf("Rocket Hop", "Sky Tycoon"), (list.adapter as FavoritesAdapter).items.map { it.name })
        list.tapRow(0)
        assertEquals("Rocket Hop", (activity.screen() as GameFragment).binding.topHeader.text.toString())
    }

    @Test fun favouritesEmptyTextAndListFollowLoadingAndRemoval() {
        savedPrefs().edit().putBoolean("rated", true).putString("fav", "[1]").commit()
        val activity = startAtMainScreen().get()
        val vm = activity.sharedViewModel()
        val loaded = vm.games.toList()
        vm.games.clear() // the screen opens before the pages load
        activity.go(R.id.favoritesFragment)
        val screen = activity.screen() as FavoritesFragment
        assertEquals(View.VISIBLE, screen.binding.favoritesEmpty.visibility)
        vm.games.addAll(loaded)
        // Posting the loaded list to gamesLiveData makes the open favourites screen rebuild and
        // hide its empty text.
        vm.gamesLiveData.value = loaded
        assertEquals(View.GONE, screen.binding.favoritesEmpty.visibility)

        // The only favourite is opened and its heart tapped, removing it. Back on the list, the
        // empty text returns and no rows remain.
        screen.binding.favoritesRv.tapRow(0)
        (activity.screen() as GameFragment).binding.addToFavBtn.performClick()
        (activity.screen() as GameFragment).binding.backBtn.performClick()
        waitUntil { activity.screen() is FavoritesFragment }
        assertEquals(View.VISIBLE, screen.binding.favoritesEmpty.visibility)
        assertEquals(0, screen.binding.favoritesRv.adapter!!.itemCount)
    }
}
