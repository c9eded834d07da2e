/*
 * Adapts Mintegral interstitial videos to the mediated interstitial contract. loadInterstitial
 * requires an Activity. It asks MediatedAdLoader to set up the SDK with a
 * MintegralInterstitialLoadCallback carrying this adapter, the unit and bid data, and a
 * MintegralInterstitialEventListener for the internal loadInterstitialAd overload. That overload
 * builds one of two handler kinds: a regular video handler, or a bidding handler when a bid
 * response is present. isLoaded and showInterstitial check both handler fields, so whichever kind
 * was created answers readiness and shows the ad. onInvalidate only cancels the pending setup.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler
import com.yandex.mobile.ads.mediation.base.MediatedAdLoader
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenHelper
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MediatedErrorMapper
import com.yandex.mobile.ads.mediation.base.MintegralExtras

/**
 * A [MediatedInterstitialAdapter] that loads ads from Mintegral network.
 */
class MintegralInterstitialAdapter :
    MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    private val errorMapper = MediatedErrorMapper()
    private val infoProvider = MediatedAdapterInfoProvider()
    private val bidderTokenLoader = MediatedBidderTokenHelper()

    /**
     * Set only by loads without a bid response, and checked first by isLoaded and
     * showInterstitial.
     */
    private var interstitialVideoHandler: MBInterstitialVideoHandler? = null
    /**
     * Set only by loads with a non-empty bid response; such handlers are readied with loadFromBid
     * and shown with showFromBid.
     */
    private var bidInterstitialVideoHandler: MBBidInterstitialVideoHandler? = null
    private var loadRequest: MediatedAdLoader.Token? = null

    /**
     * Creates the video handler and starts loading, with the bidding handler when a bid response is given.
     */
    internal fun loadInterstitialAd(
        activity: Activity,
        placementId: String?,
        unitId: String?,
        eventListener: MintegralInterstitialEventListener,
        bidResponse: String?,
    ) {
        // Null and empty bid responses both build the regular handler; any other value builds the
        // bidding handler.
        if (bidResponse.isNullOrEmpty()) {
            val handler = MBInterstitialVideoHandler(activity, placementId, unitId)
            // The listener is attached before loading, so load and playback events reach the
            // adapter listener.
            handler.setRewardVideoListener(eventListener)
            // Both handler kinds get the same mute setting before loading starts.
            handler.playVideoMute(2)
            handler.load()
            interstitialVideoHandler = handler
        } else {
            val handler = MBBidInterstitialVideoHandler(activity, placementId, unitId)
            handler.setRewardVideoListener(eventListener)
            handler.playVideoMute(2)
            handler.loadFromBid(bidResponse)
            bidInterstitialVideoHandler = handler
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.adapterInfo
    }

    internal override fun isLoaded(): Boolean {
        // Comparing with true makes a null handler count as not ready.
        return interstitialVideoHandler?.isReady == true
                || bidInterstitialVideoHandler?.isBidReady == true
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        bidderTokenLoader.load(context, listener)
    }

    internal override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Without an Activity, no extras are parsed and the failure is reported at once with the
        // default error and a fixed message.
        if (context is Activity) {
            val extras = MintegralExtras(localExtras, serverExtras)
            try {
                val params = extras.serverParams
                val placementId = extras.placementId
                val consent = extras.consent
                // Missing server parameters produce the default error without contacting the SDK.
                if (params != null) {
                    val eventListener = MintegralInterstitialEventListener(
                        adapterListener = adapterListener,
                        errorMapper = errorMapper
                    )
                    val callback = MintegralInterstitialLoadCallback(
                        adapter = this,
                        activity = context,
                        unitId = params.unitId,
                        bidResponse = params.bidResponse,
                        eventListener = eventListener,
                        placementId = placementId,
                        adapterListener = adapterListener
                    )
                    MediatedAdLoader.load(
                        context = context,
                        appId = params.appId,
                        appKey = params.appKey,
                        consent = consent,
                        tokenLoadListener = callback,
                    )
                    // The callback doubles as the token for MediatedAdLoader.cancel. It is stored
                    // only after load returns without throwing.
                    loadRequest = callback
                } else {
                    adapterListener.onInterstitialFailedToLoad(errorMapper.defaultError())
                }
            } catch (exception: Exception) {
                // A null exception message falls back to a fixed text before error mapping.
                val message = exception.message ?: "Failed to load ad"
                adapterListener.onInterstitialFailedToLoad(errorMapper.map(message))
            }
        } else {
            adapterListener.onInterstitialFailedToLoad(
                errorMapper.defaultError("Mintegral SDK requires an Activity context to initialize"),
            )
        }
    }

    /**
     * Only the pending SDK setup is cancelled; any created video handler stays referenced.
     */
    internal override fun onInvalidate() {
        loadRequest?.let { MediatedAdLoader.cancel(it) }
        loadRequest = null
    }

    internal override fun showInterstitial() {
        // The regular handler takes priority when both are ready. With neither ready, the call
        // does nothing and no callback is sent.
        when {
            interstitialVideoHandler?.isReady == true -> interstitialVideoHandler?.show()
            bidInterstitialVideoHandler?.isBidReady == true -> bidInterstitialVideoHandler?.showFromBid()
        }
    }
}
