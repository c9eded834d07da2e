/*
 * Adapts Vungle interstitials to the mediated interstitial contract. loadInterstitial fails any
 * pending request, then hands a VungleInterstitialLoader to VungleAdLoader. It also records the
 * placement id and the play listener. Readiness is answered by Vungle.canPlayAd for that placement
 * id. showInterstitial plays that placement through Vungle.playAd with the recorded listener.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.VungleAdLoader
import com.yandex.mobile.ads.mediation.base.VungleConfig
import com.yandex.mobile.ads.mediation.base.VungleErrorMapper
import com.yandex.mobile.ads.mediation.base.VungleExtras
import com.yandex.mobile.ads.mediation.base.VungleInfoProvider

class VungleInterstitialAdapter : MediatedInterstitialAdapter() {

    private val errorMapper = VungleErrorMapper()
    private val infoProvider = VungleInfoProvider()
    private val loader = VungleAdLoader(VungleConfig())

    private var playListener: VungleInterstitialPlayListener? = null
    private var loadRequest: VungleAdLoader.Handle? = null
    /**
     * The last placement requested; isLoaded and showInterstitial both key on it.
     */
    private var placementId: String? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.adapterInfo
    }

    internal override fun isLoaded(): Boolean {
        // Without a recorded placement, the adapter reports not loaded without asking the SDK.
        return placementId?.let { Vungle.canPlayAd(it) } ?: false
    }

    internal override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val extras = VungleExtras(localExtras, serverExtras)
        try {
            val params = extras.serverParams
            if (params != null) {
                val eventListener = VungleInterstitialPlayListener(
                    adapterListener = adapterListener,
                    errorMapper = errorMapper,
                )
                val placementId = params.placementId
                // A still-pending earlier request is failed before the new one replaces it.
                loadRequest?.fail(IllegalStateException("Loading of Interstitial ad was restarted unexpectedly."))
                // loader.load runs inside also, before the assignment, so loadRequest changes only
                // if load returns without throwing.
                loadRequest = VungleInterstitialLoader(
                    placementId = placementId,
                    eventListener = eventListener,
                    adapterListener = adapterListener,
                    adapter = this,
                ).also {
                    loader.load(extras, context, it)
                }
                // Recorded after the load has started. Until a first load reaches this point,
                // isLoaded is false and showInterstitial does nothing.
                this.placementId = params.placementId
                this.playListener = eventListener
            } else {
                adapterListener.onInterstitialFailedToLoad(errorMapper.defaultError())
            }
        } catch (e: Exception) {
            // Vungle exceptions go through errorMapper; any other exception becomes an
            // AdRequestError with its message.
            val error = (e as? VungleException)?.let { errorMapper.map(it) }
                ?: AdRequestError(1, e.message)
            adapterListener.onInterstitialFailedToLoad(error)
        }
    }

    internal override fun onInvalidate() {
        // Only the pending request is cancelled; the placement id and the play listener are kept.
        loadRequest?.let { loader.cancel(it) }
        loadRequest = null
    }

    internal override fun showInterstitial() {
        val placementId = placementId
        val eventListener = playListener
        // Both values come from the same successful load call, so either being null means no load
        // got that far.
        if (placementId != null && eventListener != null) {
            Vungle.playAd(placementId, null, eventListener)
        }
    }

    override fun shouldTrackImpressionAutomatically(): Boolean {
        return false
    }
}
