/*
 * Waits in the shared Mintegral setup queue as a load token. On success it starts the interstitial
 * load through the adapter, passing the event listener that will carry the load result. On failure
 * it reports a failed load with code 1.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import com.yandex.mobile.ads.mediation.base.MediatedAdLoader
import com.yandex.mobile.ads.mediation.base.MediatedErrorMapper

class MintegralInterstitialLoadCallback(
    private val adapter: MintegralInterstitialAdapter,
    private val activity: Activity,
    private val unitId: String,
    private val bidResponse: String?,
    private val eventListener: MintegralInterstitialEventListener,
    private val placementId: String?,
    private val adapterListener: MediatedInterstitialAdapterListener,
) : MediatedAdLoader.Token {

    override fun onInitialized() =
        adapter.loadInterstitialAd(activity, placementId, unitId, eventListener, bidResponse)

    override fun onInitFailed(message: String) =
        adapterListener.onInterstitialFailedToLoad(MediatedErrorMapper().map(message))
}
