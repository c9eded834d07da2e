/*
 * Bridges Vungle setup to the banner load. Once setup succeeds it loads the banner with the event
 * listener as its load callback, and a setup failure goes through that same listener's error path.
 */
package com.yandex.mobile.ads.mediation.banner

import com.vungle.warren.BannerSize
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.VungleAdLoader

class VungleBannerLoadHandle(
    private val placementId: String,
    private val size: BannerSize,
    private val eventListener: VungleBannerAdListener,
    bannerAdapterListener: MediatedBannerAdapterListener,
    adapter: VungleBannerAdapter,
) : VungleAdLoader.Handle {

    override fun onSuccess() = Vungle.loadBanner(placementId, size, eventListener)

    override fun onFailure(exception: Exception) = eventListener.onError(exception)
}
