/*
 * Covers app start: the splash's progress and the move to the main screen, a splash recreated
 * while pages load, the main screen's lists and recommendations, and an empty recommendation feed.
 * Each test opens its own StubSite, in one case with /recommend.json replaced. waitUntil polls
 * until the expected screen or loaded state appears.
 */
package dev.orange.rzerotwo

import android.content.Intent
import android.view.View
import app.mainscreen.MainGameAdapter
import app.mainscreen.RecommendAdapter
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.fragment.SplashFragment
import dev.orange.rzerotwo.fragment.bux.BuxFragment
import dev.orange.rzerotwo.fragment.main.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 2: the splash screen, then the main screen with what the stand-in site serves. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private var site: StubSite? = null

    @Before fun fresh() = resetAppState()
    @After fun stop() { site?.close() }

    @Test fun splashShowsItsProgressThenTheMainScreen() {
        site = StubSite()
        val activity = startApp().get()
        val splash = activity.screen() as SplashFragment
        // The splash shows first, and its progress must reach 100 by the time the main screen
        // replaces it.
        assertTrue(splash.progressBar!!.isShown)
        waitUntil { activity.screen() is MainFragment }
        assertEquals(100, splash.progressBar!!.progress)
    }

    @Test fun aSplashRecreatedWhilePagesLoadFetchesThemOnce() {
        site = StubSite()
        // The old splash's progress must not end by crashing the main thread.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        var crash: Throwable? = null
        // The main thread's uncaught exceptions are caught here instead of ending the run, and the
        // old handler is put back in finally.
        main.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            val controller = startApp()
            // Recreating while pages load must not start a second load, so the ids stay 0 to 11
            // with no repeats.
            controller.recreate()
            val activity = controller.get()
            // Waiting for generated as well makes sure loading has finished before the ids are
            // counted.
            waitUntil { activity.screen() is MainFragment && activity.sharedViewModel().generated }
            assertEquals((0..11).toList(), activity.sharedViewModel().games.map { it.id })
            assertEquals(null, crash)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
    }

    @Test fun mainScreenListsEveryGameTheFirstTenAndTheRecommendations() {
        site = StubSite()
        val activity = startAtMainScreen().get()
        val binding = (activity.screen() as MainFragment).binding
        assertEquals("0", binding.currentMoney.text.toString())
        val hottest = (binding.popularRv.adapter as MainGameAdapter).items.map { it.name }
        // The hottest list holds all 12 games, and the featured list is its first ten in the same
        // order.
        assertEquals(12, hottest.size)
        assertEquals(listOf("Lava Run", "Sky Tycoon"), hottest.take(2))
        assertEquals(hottest.take(10), (binding.topGameRv.adapter as MainGameAdapter).items.map { it.name })
        assertEquals(View.VISIBLE, binding.recommendHeader.visibility)
        assertEquals(listOf("Moon Garden", "River Raft"), (binding.recommendRv.adapter as RecommendAdapter).items.map { it.name })

        // Tapping a recommendation's name starts an ACTION_VIEW intent with that game's page URL.
        binding.recommendRv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.name).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8765/games/game02.html", opened.dataString)

        // The balance card leads to the bux screen.
        binding.moneyCard.performClick()
        waitUntil { activity.screen() is BuxFragment }
    }

    @Test fun noRecommendationsHideTheirSection() {
        // An empty JSON array yields no recommendations, so both the header and the list are
        // hidden.
        site = StubSite(mapOf("/recommend.json" to "[]"))
        val binding = (startAtMainScreen().get().screen() as MainFragment).binding
        assertEquals(View.GONE, binding.recommendHeader.visibility)
        assertEquals(View.GONE, binding.recommendRv.visibility)
    }
}
