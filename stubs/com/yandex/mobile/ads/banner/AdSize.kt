// Stand-in for the host ad SDK's banner size (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.banner

import android.content.Context

/**
 * A banner size in dp.
 */
data class AdSize(val width: Int, val height: Int) {

    fun getWidthInPixels(context: Context): Int = toPixels(context, width)

    fun getHeightInPixels(context: Context): Int = toPixels(context, height)

    private fun toPixels(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
