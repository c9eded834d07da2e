/*
 * Waits on the shared Pangle setup. Once setup succeeds it loads the full-screen video ad with
 * both ids and with the event listener as the load listener.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.yandex.mobile.ads.mediation.base.PangleAdLoader

class PangleInterstitialLoadCallback(
    context: Context,
    private val placementId: String,
    private val extrasPlacementId: String?,
    private val eventListener: PangleInterstitialEventListener,
    adapterListener: MediatedInterstitialAdapterListener,
    adapter: PangleInterstitialAdapter,
) : PangleAdLoader.Handle {

    override fun onInitialized() = TTAdSdk.loadFullScreenVideoAd(placementId, extrasPlacementId, eventListener)

    // The event listener maps it as a failed load.
    override fun onInitializationFailed(message: String) = eventListener.onError(message)
}
