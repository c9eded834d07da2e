/*
 * Serves as both the load callback and the play callback for one Vungle banner. When the placement
 * loads, it creates the banner view with itself as the play callback, hands the view to the
 * factory and then tells the host.
 */
package com.yandex.mobile.ads.mediation.banner

import com.vungle.warren.BannerSize
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import com.yandex.mobile.ads.mediation.base.VungleErrorMapper

class VungleBannerAdListener(
    private val adapterListener: MediatedBannerAdapterListener,
    private val errorMapper: VungleErrorMapper,
    private val listenerFactory: Factory,
    private val adSize: BannerSize,
) : LoadAdCallback, PlayAdCallback {

    interface Factory {
        fun onBannerCreated(adView: VungleBanner)
    }

    override fun onAdLoad(placementId: String) {
        val adView = Vungle.getBanner(placementId, adSize, this)
        listenerFactory.onBannerCreated(adView)
        adapterListener.onAdLoaded(adView)
    }

    override fun onAdViewed() = adapterListener.onAdImpression()

    override fun onAdClick() = adapterListener.onAdClicked()

    /**
     * One override serves both callback interfaces, so load errors and play errors alike reach the
     * host as a failed load with code 1.
     */
    override fun onError(exception: Exception) = adapterListener.onAdFailedToLoad(errorMapper.map(exception))
}
