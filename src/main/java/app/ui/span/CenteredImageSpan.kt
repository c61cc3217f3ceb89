/*
 * Draws an image span centred on the text's vertical middle and reshapes the line's font metrics
 * around that middle to fit the image.
 */
package app.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int,
                      paint: Paint) {
        val drawable = drawable
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        // Puts the drawable's top at the text middle minus half its height. For example, y 100,
        // ascent -40, descent 10 and height 30 give 100+10-25-15 = 70.
        canvas.translate(
            x, (y + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 -
                    (drawable.bounds.bottom - drawable.bounds.top) / 2).toFloat()
        )
        drawable.draw(canvas)
        canvas.restore()
    }
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        val bounds = drawable.bounds
        if (fmi != null) {
            val fontMetricsInt = paint.fontMetricsInt
            val bH = bounds.bottom - bounds.top
            // tH is the text middle relative to the baseline (ascent -40 and descent 10 give -15),
            // and half the image height is set above and below it.
            val tH = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 + fontMetricsInt.ascent
            fmi.top = tH - bH / 2
            fmi.ascent = fmi.top
            fmi.descent = tH + bH / 2
            fmi.bottom = fmi.descent
        }
        return bounds.right
    }
}
