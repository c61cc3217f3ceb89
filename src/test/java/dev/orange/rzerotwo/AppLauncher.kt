package dev.orange.rzerotwo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.mainscreen.MainGameAdapter
import app.mainscreen.RecommendAdapter
import dev.orange.rzerotwo.fragment.main.MainFragment
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, its host here (run alone: mvn -q test -Dtest=AppLauncher):
 * serves the stand-in site, runs the splash to the main screen, prints what it shows and writes
 * it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        // use closes the site even when a step throws, so later tests get the port back.
        StubSite().use {
            val activity = startAtMainScreen().get()
            val binding = (activity.screen() as MainFragment).binding
            println("Balance: ${binding.currentMoney.text}")
            println("Hottest: " + (binding.popularRv.adapter as MainGameAdapter).items.joinToString { it.name })
            println("Featured: " + (binding.topGameRv.adapter as MainGameAdapter).items.joinToString { it.name })
            // A hidden list is reported as such instead of listing its items.
            println("Recommended: " + if (binding.recommendRv.visibility != View.VISIBLE) "(hidden)"
                else (binding.recommendRv.adapter as RecommendAdapter).items.joinToString { it.name })
            // Picasso loads the pictures on its own threads
            repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // Drawn after the idling so the pictures are in. The qualifier gives 360 by 640 dp at
            // xhdpi (2x), which is 720 by 1280 px.
            val root = activity.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so 100 has no effect; the relative path resolves under the working
            // directory.
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/main-screen.png")
        }
    }
}
