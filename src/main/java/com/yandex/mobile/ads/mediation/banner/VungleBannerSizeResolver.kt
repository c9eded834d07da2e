/*
 * Picks a Vungle banner size that fits inside the size given in the extras.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.vungle.warren.BannerSize
import com.yandex.mobile.ads.mediation.base.VungleExtras

class VungleBannerSizeResolver {

    // The largest Vungle size within the requested one.
    fun resolve(context: Context, extras: VungleExtras): BannerSize? {
        val requested = extras.parseAdSize() ?: return null
        // The last entry in declaration order that fits in both width and height wins, and null
        // comes back when none fits.
        return BannerSize.entries.lastOrNull { it.width <= requested.width && it.height <= requested.height }
    }
}
