/*
 * Tests the pieces beneath the screens one at a time: GsonRequest's parse errors, page scraping in
 * generateRoPojo, colour shading, the star listener and the bux countdown texts. Tests that need a
 * site open their own StubSite, sometimes with pages replaced by path, and the shared teardown
 * closes it when one was opened. generateRoPojo runs under runBlocking, so its results are already
 * in SharedViewModel when the assertions read them.
 */
package dev.orange.rzerotwo

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import app.model.BuxTransaction
import app.network.GsonRequest
import app.network.bux.ReceiveBuxTimer
import app.network.bux.TransactionAdapter
import app.rate.ColorUtils
import app.rate.StarClickListener
import app.state.AppState
import app.viewmodel.SharedViewModel
import app.viewmodel.generateRoPojo
import com.android.volley.ParseError
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.skinsblox.jailbreak.R
import dev.orange.rzerotwo.data.RecommendPojoList
import dev.orange.rzerotwo.fragment.bux.BuxFragment
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private var site: StubSite? = null

    @Before fun fresh() = resetAppState()
    @After fun stop() { site?.close() }

    /**
     * Builds a page URL with at least two digits, so 7 gives game07.html and 404 gives
     * game404.html.
     */
    private fun page(n: Int) = "http://127.0.0.1:8765/games/game%02d.html".format(n)

    @Test fun gsonRequestTurnsBadJsonIntoParseError() {
        site = StubSite(mapOf("/recommend.json" to "{not json"))
        var error: VolleyError? = null
        var succeeded = false
        // The request runs on Volley's own threads, so the test waits for the error callback
        // before it asserts.
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(GsonRequest(
            "http://127.0.0.1:8765/recommend.json", RecommendPojoList::class.java, null,
            { succeeded = true }, { error = it }))
        waitUntil { error != null }
        assertTrue(error is ParseError)
        assertFalse(succeeded)
    }

    @Test fun generateRoPojoReadsPicturesFromThePages() {
        site = StubSite(mapOf("/games/bare.html" to "<html><body></body></html>"))
        // Marking game 0 as purchased makes it the one even id that stays unlocked.
        AppState.purchasedGames = mutableListOf(0)
        val vm = SharedViewModel()
        // Port 0 asks the system for any free loopback port.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            // Accepts the connection but never answers: Jsoup's read times out.
            val urls = (1..12).map(::page).toMutableList()
            // The three inserts shift later pages. The list becomes game01, game02, slow, game03,
            // 404, game04, bare, then game05 to game12, 15 URLs in all.
            urls.add(2, "http://127.0.0.1:${silent.localPort}/slow.html")
            // A missing page and one without the expected elements are skipped too.
            urls.add(4, page(404))
            urls.add(6, "http://127.0.0.1:8765/games/bare.html")
            // Here true with an empty pictures array makes the pictures come from the pages
            // themselves.
            runBlocking { generateRoPojo(vm, urls.toTypedArray(), true, emptyArray()) }
        }
        assertTrue(vm.generated)
        val games = vm.games
        // Three of the 15 URLs fail, which leaves 12 games.
        assertEquals(12, games.size)
        assertEquals(listOf("Lava Run", "Sky Tycoon", "Pixel Farm"), games.take(3).map { it.name })
        assertEquals("Star Miner", games.last().name)
        assertEquals(listOf("http://127.0.0.1:8765/img/game01.png"), games[0].img)
        // Ids are URL positions. Positions 2, 4 and 6 were skipped, so the ids run 0, 1, 3, 5 and
        // then 7 to 14.
        assertEquals(listOf(0, 1, 3, 5) + (7..14), games.map { it.id })
        // A game is locked when its id is even and not 0. For example, id 7 is open, id 8 is
        // locked, and id 0 was purchased.
        games.forEach { assertEquals("id ${it.id}", it.id % 2 == 0 && it.id != 0, it.locked) }
        shadowOf(Looper.getMainLooper()).idle()
        // featuredLiveData is set through the main looper, so it is read only after idling. It
        // holds the first ten games in order.
        assertEquals(games.take(10).map { it.id }, vm.featuredLiveData.value!!.map { it.id })
    }

    @Test fun generateRoPojoTakesPicturesFromTheImagesArray() {
        // Makes the two description blocks differ so the one read is known.
        val game02 = File("stubs/site/games/game02.html").readText().replace("content\">Build", "content\">Other")
        site = StubSite(mapOf("/games/game02.html" to game02))
        val vm = SharedViewModel()
        // With false, game i takes array[i] as its only picture. The 404 page is skipped, and the
        // third game finds the array used up, so it gets an empty list.
        runBlocking { generateRoPojo(vm, ((1..3) + 404).map(::page).toTypedArray(), false, arrayOf("http://x/a.png", "http://x/b.png")) }
        assertEquals(listOf(listOf("http://x/a.png"), listOf("http://x/b.png"), emptyList()), vm.games.map { it.img })
        // The description read still starts with "Build", so it comes from a block that the
        // replacement left untouched.
        assertEquals("Build an airline and grow it into the biggest in the sky.", vm.games[1].description)
    }

    @Test fun shadeColorScalesAndCapsEachChannel() {
        // Each channel changes by the given percent and is capped at ff. At +50, 0x80 becomes
        // 0xc0, 0x40 becomes 0x60 and 0x20 becomes 0x30. At -50 each channel halves. 0xF0 at +50
        // would be 0x168, so it caps to ff.
        assertEquals("#c06030", ColorUtils.shadeColor("#804020", 50))
        assertEquals("#402010", ColorUtils.shadeColor("#804020", -50))
        assertEquals("#ffffff", ColorUtils.shadeColor("#F0F0F0", 50))
    }

    @Test fun starListenerMarksStarsUpToTheTappedOne() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
        val stars = Array(5) { ImageButton(context).apply { id = View.generateViewId() } }
        val counter = AppCompatButton(context).apply { isEnabled = false }
        // Tapping the third of five stars enables the counter, sets its text to "3/5" with the
        // label on the next line, and stores 3 in ColorUtils.currentRating. It also marks stars
        // one to three chosen and stars four and five unchosen.
        StarClickListener(stars, R.drawable.star_chosen, R.drawable.star_unchosen, counter, "Continue").onClick(stars[2])
        assertTrue(counter.isEnabled)
        assertEquals("3/5\nContinue", counter.text.toString())
        assertEquals(3, ColorUtils.currentRating)
        val shown = stars.map { b -> b.drawable?.let { shadowOf(it).createdFromResId } }
        assertEquals(List(3) { R.drawable.star_chosen } + List(2) { R.drawable.star_unchosen }, shown)
    }

    @Test fun receiveTimerAndTransactionRowsCountDaysHoursMinutes() {
        site = StubSite()
        val activity = startAtMainScreen().get()
        activity.go(R.id.buxFragment)
        val bux = activity.screen() as BuxFragment
        // 93,900,000 ms is 1 d (86,400,000) plus 2 h (7,200,000) plus 5 min (300,000), so one tick
        // writes "Receive in 1 d 2 h 5 min".
        ReceiveBuxTimer(fragment = bux, transaction = BuxTransaction(5, 0L),
            millisInFuture = 93_900_000L, countDownInterval = 60_000L).onTick(93_900_000L)
        assertEquals("Receive in 1 d 2 h 5 min", bux.binding.receiveBuxBtn.text.toString())

        val adapter = TransactionAdapter(activity, listOf(
            BuxTransaction(7, System.currentTimeMillis() + (100 * 60 + 30) * 60_000L),
            BuxTransaction(8, 0L).apply { claimed = true }))
        val rows = (0..1).map { i ->
            adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, i) }.binding
        }
        assertEquals("7", rows[0].amount.text.toString())
        assertEquals("4 d 4 h left", rows[0].timer.text.toString())
        assertEquals("Received", rows[1].timer.text.toString())
    }
}
