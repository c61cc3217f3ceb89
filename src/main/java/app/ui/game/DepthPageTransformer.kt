/*
 * Pulls each ViewPager2 page back against its offset by depth and shrinks its height a tenth per
 * page.
 */
package app.ui.game

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

internal class DepthPageTransformer(private val depth: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -depth * position
        page.scaleY = 1 - abs(position) * 0.1f
    }
}
