/*
 * Converts between sp, dp and pixels with the application context's display metrics, rounding by
 * adding 0.5 before truncating.
 */
package app.ui.metrics

import android.content.Context

object DensityConverter {
    fun spToPx(ctx: Context, sp: Float): Int {
        val scaledDensity = ctx.getApplicationContext().getResources().getDisplayMetrics().scaledDensity
        // For non-negative input this rounds to the nearest pixel: 10 sp at scaledDensity 2.75
        // gives 27.5 + 0.5 = 28.0, so 28.
        val toInt: Int = (sp * scaledDensity + 0.5f).toInt()
        return toInt
    }

    /**
     * Same computation and result as spToPx.
     */
    fun spToPxChecked(ctx: Context, sp: Float): Int {
        val scaledDensity = ctx.getApplicationContext().getResources().getDisplayMetrics().scaledDensity
        val toInt: Int = (sp * scaledDensity + 0.5f).toInt()
        return toInt
    }

    fun pxToSp(ctx: Context, px: Float): Int {
        val scaledDensity = ctx.getApplicationContext().getResources().getDisplayMetrics().scaledDensity
        val toInt: Int = (px / scaledDensity + 0.5f).toInt()
        return toInt
    }

    fun pxToDp(ctx: Context, px: Float): Int {
        val density = ctx.getApplicationContext().getResources().getDisplayMetrics().density
        // 31 px at density 2.0 gives 15.5 + 0.5 = 16.0, so 16 dp.
        val toInt: Int = (px / density + 0.5f).toInt()
        return toInt
    }
}
