/*
 * Adapts Pangle full-screen video ads to the mediated interstitial contract. loadInterstitial
 * requires an Activity, clears any previous ad and starts PangleAdLoader with a
 * PangleInterstitialLoadCallback. That callback carries this adapter, the slot id and a
 * PangleInterstitialEventListener. When an ad is created, the listener's factory hands it to
 * fullScreenAd, which drives isLoaded. showInterstitial attaches the stored event listener, shows
 * the ad in the stored Activity and then drops it, so each ad shows once. onInvalidate cancels the
 * pending load and clears all stored state.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.PangleAdLoader
import com.yandex.mobile.ads.mediation.base.PangleBidderTokenHelper
import com.yandex.mobile.ads.mediation.base.PangleErrorMapper
import com.yandex.mobile.ads.mediation.base.PangleExtras
import com.yandex.mobile.ads.mediation.base.PangleInfoProvider
import com.yandex.mobile.ads.mediation.base.PangleSdkConfig

class PangleInterstitialAdapter : MediatedInterstitialAdapter(),
    MediatedBidderTokenLoader {

    private val errorMapper = PangleErrorMapper()
    private val infoProvider = PangleInfoProvider()
    private val bidderTokenLoader = PangleBidderTokenHelper()
    private val loader = PangleAdLoader(PangleSdkConfig())
    /**
     * The only path by which a created TTFullScreenVideoAd reaches fullScreenAd.
     */
    private val adListenerFactory = object : PangleInterstitialEventListener.Factory {
        override fun onAdCreated(ad: TTFullScreenVideoAd) {
            fullScreenAd = ad
        }
    }

    /**
     * The Activity from the latest load, kept because showing needs it. It is null before a load
     * and after invalidation.
     */
    private var activity: Activity? = null
    private var fullScreenAd: TTFullScreenVideoAd? = null
    /**
     * Held until show time, when it becomes the ad's interaction listener.
     */
    private var eventListener: PangleInterstitialEventListener? = null
    private var loadCallback: PangleAdLoader.Handle? = null


    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.adapterInfo
    }

    /**
     * True once the event listener has handed over a created ad, until it is shown, a new load
     * starts or the adapter is invalidated.
     */
    internal override fun isLoaded(): Boolean {
        return fullScreenAd != null
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Passes the extras and this adapter's own loader on to the token helper.
        bidderTokenLoader.load(context, extras, listener, loader)
    }

    internal override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        if (checkActivityContext(context, adapterListener)) {
            activity = context as Activity
            // Dropping the previous ad makes isLoaded false until the new load creates an ad.
            fullScreenAd = null
            val extras = PangleExtras(localExtras, serverExtras)
            try {
                val params = extras.serverParams
                if (params != null) {
                    val listener = PangleInterstitialEventListener(
                        adapterListener = adapterListener,
                        errorMapper = errorMapper,
                        adListenerFactory = adListenerFactory,
                    )
                    val consent = extras.consent
                    val placementId = extras.placementId
                    val callback = PangleInterstitialLoadCallback(
                        context = context,
                        placementId = params.slotId,
                        extrasPlacementId = placementId,
                        eventListener = listener,
                        adapterListener = adapterListener,
                        adapter = this,
                    )
                    loader.load(params.appId, consent, context, callback)
                    // The listener and the handle are stored only after loader.load returns. If it
                    // throws, the previous values stay and the failure is reported below.
                    eventListener = listener
                    loadCallback = callback
                } else {
                    adapterListener.onInterstitialFailedToLoad(errorMapper.defaultError())
                }
            } catch (exception: Exception) {
                // Exceptions are reported as an AdRequestError carrying the exception message,
                // without going through errorMapper.
                adapterListener.onInterstitialFailedToLoad(
                    AdRequestError(1, exception.message),
                )
            }
        }
    }

    internal override fun onInvalidate() {
        loadCallback?.let { loader.cancel(it) }
        loadCallback = null
        // The interaction listener is detached, so callbacks no longer reach the adapter listener.
        // The ad reference is dropped.
        fullScreenAd?.setFullScreenVideoAdInteractionListener(null)
        fullScreenAd = null
        eventListener = null
        activity = null
    }

    internal override fun showInterstitial() {
        // With no stored Activity, as before any load or after invalidation, nothing is shown.
        activity?.let { activity ->
            fullScreenAd?.setFullScreenVideoAdInteractionListener(eventListener)
            fullScreenAd?.showFullScreenVideoAd(activity)
            // Cleared right after showing, so isLoaded turns false and a second call shows
            // nothing.
            fullScreenAd = null
        }
    }

    private fun checkActivityContext(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
    ): Boolean {
        // apply returns the Boolean unchanged. The failure callback runs only as a side effect
        // when the context is not an Activity.
        return (context is Activity).apply {
            if (!this) {
                listener.onInterstitialFailedToLoad(
                    AdRequestError(
                        2,
                        "Pangle SDK requires an Activity context for fullscreen Ads",
                    )
                )
            }
        }
    }
}
