/*
 * Serves as both the load listener and the interaction listener for a Pangle full-screen video ad,
 * forwarding each event to the host.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.yandex.mobile.ads.mediation.base.PangleErrorMapper

class PangleInterstitialEventListener(
    private val adapterListener: MediatedInterstitialAdapterListener,
    private val errorMapper: PangleErrorMapper,
    private val adListenerFactory: Factory,
) : TTAdSdk.LoadListener<TTFullScreenVideoAd>, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    interface Factory {
        fun onAdCreated(ad: TTFullScreenVideoAd)
    }

    override fun onLoaded(ad: TTFullScreenVideoAd) {
        // The factory receives the ad before the host is told of the load.
        adListenerFactory.onAdCreated(ad)
        adapterListener.onInterstitialLoaded()
    }

    /**
     * Load errors become code 1 with the SDK's message.
     */
    override fun onError(message: String) = adapterListener.onInterstitialFailedToLoad(errorMapper.sdkError(message))

    override fun onAdShow() = adapterListener.onInterstitialShown()

    override fun onAdClicked() = adapterListener.onInterstitialClicked()

    override fun onAdClose() = adapterListener.onInterstitialDismissed()
}
