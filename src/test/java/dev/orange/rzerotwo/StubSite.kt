package dev.orange.rzerotwo

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.AppFlags
import app.rate.ColorUtils
import app.state.AppState
import app.viewmodel.SharedViewModel
import dev.orange.rzerotwo.fragment.SplashFragment
import dev.orange.rzerotwo.fragment.main.MainFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skinsblox.jailbreak.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Serves stubs/site on 127.0.0.1:8765, where the app's resources point; a path in [replaced]
 * answers with the given body instead of the file.
 */
class StubSite(private val replaced: Map<String, String> = emptyMap()) : AutoCloseable {
    /**
     * The port is fixed, so only one StubSite can be bound at a time. A backlog of 0 means the
     * system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val file = File("stubs/site$path")
            // A replaced body wins over the file. With neither, the body is null and the answer is
            // 404.
            val body = replaced[path]?.toByteArray() ?: file.takeIf { it.isFile }?.readBytes()
            // The type follows the path's extension, even for replaced bodies. Anything not html
            // or json goes out as png.
            exchange.responseHeaders.add("Content-Type", when (file.extension) {
                "html" -> "text/html; charset=utf-8"
                "json" -> "application/json; charset=utf-8"
                else -> "image/png"
            })
            // A length of -1 sends the 404 with no body.
            if (body == null) exchange.sendResponseHeaders(404, -1)
            else exchange.sendResponseHeaders(200, body.size.toLong()).also { exchange.responseBody.use { it.write(body) } }
        }
        start()
    }

    /**
     * Zero delay stops at once without waiting for open exchanges.
     */
    override fun close() = server.stop(0)
}

/** The app's objects outlive a test in the same JVM: start each one as a fresh install would. */
fun resetAppState() {
    AppState.favorites = mutableSetOf()
    AppState.purchasedGames = mutableListOf()
    AppState.balance = 0
    AppState.rewardTimer = 0L
    AppState.updateNickname("")
    AppState.rated = false
    AppState.transactions = mutableListOf()
    AppState.recommendations = emptyList()
    AppFlags.splashFinished = false
    ColorUtils.rated = false
}

/** Does the host's part (Picasso's provider) and starts MainActivity as the launcher does. */
fun startApp(): ActivityController<MainActivity> {
    // The provider client is acquired and closed so Picasso's provider exists first. The !! fails
    // the test if that authority is not registered.
    RuntimeEnvironment.getApplication().contentResolver
        .acquireContentProviderClient("com.skinsblox.jailbreak.com.squareup.picasso")!!.close()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The splash goes on only if the recommend request answered before its progress ran out, so
    // its clock waits for that.
    val splash = controller.get().screen() as SplashFragment
    // A step of 0 runs due tasks without moving the clock, so the progress cannot run out while
    // the request is pending.
    waitUntil(stepMs = 0) { splash.recommendFinished }
    return controller
}

/** Lets the network threads answer and the main looper's clock run until [done] holds. */
fun waitUntil(stepMs: Long = 100, done: () -> Boolean) {
    // There are 1000 rounds of 10 ms sleep, at least 10 s of real time, and with the default step
    // up to 100 s of looper clock.
    repeat(1000) {
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
    }
    fail("the app did not get there")
}

/** What MainActivity saved, under the name its getPreferences uses. */
fun savedPrefs(): SharedPreferences =
    RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity::class.java.name, Context.MODE_PRIVATE)

/**
 * The nav host's first child fragment is the current destination.
 */
fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first()

fun MainActivity.sharedViewModel() = ViewModelProvider(this).get(SharedViewModel::class.java)

/** Runs the splash to the main screen with every page of the site loaded. */
fun startAtMainScreen(): ActivityController<MainActivity> = startApp().also { controller ->
    val activity = controller.get()
    waitUntil { activity.screen() is MainFragment && activity.sharedViewModel().generated }
    // Runs posted work so the lists are bound before assertions.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Goes to a top-level screen through the bottom navigation, as a user does. */
fun MainActivity.go(destination: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = destination
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the name of a list's row. */
fun RecyclerView.tapRow(position: Int) {
    // findViewHolderForAdapterPosition returns null for a row that is not laid out, so scroll
    // first.
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.name).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Ends the app as a process death does, keeping only what it saved, and starts it again. */
fun restart(controller: ActivityController<MainActivity>): ActivityController<MainActivity> {
    // Only SharedPreferences survive, because resetAppState clears the in-memory objects.
    controller.pause().stop().destroy()
    resetAppState()
    return startAtMainScreen()
}
