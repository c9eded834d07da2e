/*
 * Adapts Vungle banners to the mediated banner contract. loadBanner checks the server parameters
 * and the size, then wraps the adapter listener in a VungleBannerAdListener. It passes a
 * VungleBannerLoadHandle to VungleAdLoader and keeps that one pending handle in currentRequest.
 * The listener factory is how the created VungleBanner gets back into bannerAd. onInvalidate
 * destroys that banner and cancels the pending handle.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.vungle.warren.VungleBanner
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.VungleAdLoader
import com.yandex.mobile.ads.mediation.base.VungleConfig
import com.yandex.mobile.ads.mediation.base.VungleErrorMapper
import com.yandex.mobile.ads.mediation.base.VungleExtras
import com.yandex.mobile.ads.mediation.base.VungleInfoProvider

class VungleBannerAdapter : MediatedBannerAdapter() {

    private val errorMapper = VungleErrorMapper()
    private val sizeResolver = VungleBannerSizeResolver()
    private val infoProvider = VungleInfoProvider()
    private val loader = VungleAdLoader(VungleConfig())
    /**
     * Callback target for the ad listener, and the only place in this class that sets bannerAd.
     */
    private val listenerFactory = object : VungleBannerAdListener.Factory {
        override fun onBannerCreated(adView: VungleBanner) {
            bannerAd = adView
        }
    }

    private var bannerAd: VungleBanner? = null
    private var currentRequest: VungleAdLoader.Handle? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.adapterInfo
    }

    internal override fun loadBanner(
        context: Context,
        bannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val extras = VungleExtras(localExtras, serverExtras)
        try {
            val params = extras.serverParams
            val size = sizeResolver.resolve(context, extras)
            // A missing parameter set or an unresolved size is reported with the default error and
            // ends the call before any load starts.
            if (params == null || size == null) {
                bannerAdapterListener.onAdFailedToLoad(errorMapper.defaultError())
                return
            }
            val eventListener = VungleBannerAdListener(
                adapterListener = bannerAdapterListener,
                errorMapper = errorMapper,
                listenerFactory = listenerFactory,
                adSize = size,
            )
            extras.consume()
            val placementId = params.placementId
            // A handle still pending from an earlier call is failed with this exception before the
            // new one replaces it, so at most one request stays tracked.
            currentRequest?.fail(IllegalStateException("Loading of Banner ad was restarted unexpectedly."))
            val request = VungleBannerLoadHandle(placementId, size, eventListener, bannerAdapterListener, this)
            currentRequest = request
            loader.load(extras, context, request)
        } catch (e: Exception) {
            // Any exception thrown while setting up or starting the load is mapped and reported as
            // a load failure.
            val error = errorMapper.map(e)
            bannerAdapterListener.onAdFailedToLoad(error)
        }
    }

    internal override fun onInvalidate() {
        bannerAd?.destroyAd()
        // Cancels the pending handle, if any, and clears it so a later load starts without failing
        // an old request.
        currentRequest?.let { loader.cancel(it) }
        currentRequest = null
    }

    override fun shouldTrackImpressionAutomatically(): Boolean {
        return false
    }
}
