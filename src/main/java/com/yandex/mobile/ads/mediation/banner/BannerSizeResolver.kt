/*
 * Builds a host AdSize from the width and height in the Mintegral extras, or gives null when
 * either is missing or not an Int.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.mediation.base.MintegralExtras

class BannerSizeResolver {

    fun resolve(context: Context, extras: MintegralExtras): AdSize? {
        val width = extras.width ?: return null
        val height = extras.height ?: return null
        return AdSize(width, height)
    }
}
