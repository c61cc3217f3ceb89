package app.network

import android.widget.ProgressBar
import app.AppFlags
import dev.orange.rzerotwo.fragment.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Steps the bar 0..100 with a delay of timeMs each, so about 101 × timeMs in total; zero or
 * negative skips waiting.
 */
suspend fun visualiseProgress(fragment: SplashFragment, progressBar: ProgressBar, timeMs: Long) {
    for (i in 0..100) {
        progressBar.progress = i
        if (timeMs > 0) {
            delay(timeMs)
        }
    }

    // Navigation happens only once both the view and the data load are done.
    if (fragment.viewReady && fragment.recommendFinished) {
        val coroutineJob = fragment.job
        // Cancel the job and its child coroutines
        if (coroutineJob != null) {
            // Children are cancelled before the parent job.
            val children = coroutineJob.children
            for (child in children) {
                child.cancel()
            }
            coroutineJob.cancel()
        }

        fragment.progressBar?.progress = 100
        AppFlags.splashFinished = true
        fragment.navigateToMain()
        // Requires the fragment to still be attached to an activity
        fragment.requireActivity()
    }
}

/**
 * The splash screen's progress animation as a coroutine block.
 */
class VisualiseProgressCoroutine(
    private val fragment: SplashFragment,
    private val progressBar: ProgressBar,
    private val timeMs: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = visualiseProgress(fragment, progressBar, timeMs)
}
