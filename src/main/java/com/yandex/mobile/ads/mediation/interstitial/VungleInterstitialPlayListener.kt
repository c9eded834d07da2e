/*
 * Forwards Vungle play events for an interstitial to the host: start is reported as shown, viewed
 * as impression, click as click, and end as dismissal. Errors become a failed load with code 1.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.vungle.warren.PlayAdCallback
import com.yandex.mobile.ads.mediation.base.VungleErrorMapper

class VungleInterstitialPlayListener(
    private val adapterListener: MediatedInterstitialAdapterListener,
    private val errorMapper: VungleErrorMapper,
) : PlayAdCallback {

    override fun onAdStart() = adapterListener.onInterstitialShown()

    override fun onAdViewed() = adapterListener.onAdImpression()

    override fun onAdClick() = adapterListener.onInterstitialClicked()

    override fun onAdEnd() = adapterListener.onInterstitialDismissed()

    override fun onError(exception: Exception) =
        adapterListener.onInterstitialFailedToLoad(errorMapper.map(exception))
}
