/*
 * Acts as both the setup handle and the load callback for one Vungle interstitial. After setup it
 * loads the placement with itself as the callback, and setup errors and load errors both go to the
 * play listener's error path.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.vungle.warren.LoadAdCallback
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.VungleAdLoader

class VungleInterstitialLoader(
    private val placementId: String,
    private val eventListener: VungleInterstitialPlayListener,
    private val adapterListener: MediatedInterstitialAdapterListener,
    adapter: VungleInterstitialAdapter,
) : VungleAdLoader.Handle, LoadAdCallback {

    override fun onSuccess() = Vungle.loadAd(placementId, this)

    override fun onAdLoad(placementId: String) = adapterListener.onInterstitialLoaded()

    override fun onError(exception: Exception) = onFailure(exception)

    override fun onFailure(exception: Exception) = eventListener.onError(exception)
}
