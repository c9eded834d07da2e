/*
 * Adapts Mintegral banners to the mediated banner contract in two stages. The overridden
 * loadBanner parses the extras and resolves the banner size. It then asks MediatedAdLoader to set
 * up the SDK, handing it a MintegralBannerLoadListener that carries this adapter and every
 * argument the internal loadBanner overload takes. That overload builds the MBBannerView, wires
 * its events to the adapter listener and starts either a plain load or a bid-based load. The
 * pending setup token and the created view are the only shared state, and onInvalidate cancels and
 * releases both.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.mediation.base.MediatedAdLoader
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenHelper
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MediatedErrorMapper
import com.yandex.mobile.ads.mediation.base.MintegralExtras

/**
 * A [MediatedBannerAdapter] that loads ads from Mintegral network.
 */
class MintegralBannerAdapter : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    private val errorMapper = MediatedErrorMapper()
    private val infoProvider = MediatedAdapterInfoProvider()
    private val bidderTokenLoader = MediatedBidderTokenHelper()
    private val sizeResolver = BannerSizeResolver()

    /**
     * Holds the view from the latest internal loadBanner call so onInvalidate can release it. It
     * is null before any view is built and after invalidation.
     */
    private var bannerView: MBBannerView? = null
    /**
     * The load listener itself serves as the token that onInvalidate passes to
     * MediatedAdLoader.cancel.
     */
    private var loadRequest: MediatedAdLoader.Token? = null

    /**
     * Creates the banner view and starts loading it, from the bid response when one is given.
     */
    internal fun loadBanner(
        context: Context,
        adSize: AdSize,
        placementId: String?,
        unitId: String?,
        adapterListener: MediatedBannerAdapterListener,
        bidResponse: String?,
    ) {
        val view = MBBannerView(context)
        // 5 is the custom size type of Mintegral's BannerSize
        view.init(
            BannerSize(5, adSize.getWidthInPixels(context), adSize.getHeightInPixels(context)),
            placementId,
            unitId,
        )
        // The event listener is attached before either load call, so the load result is delivered
        // to the adapter listener.
        view.setBannerAdListener(MintegralBannerEventListener(view, adapterListener, errorMapper))
        // Null and empty bid responses both take the plain load path; only a non-empty string is
        // loaded as a bid.
        if (bidResponse.isNullOrEmpty()) {
            view.load()
        } else {
            view.loadFromBid(bidResponse)
        }
        bannerView = view
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.adapterInfo
    }

    internal override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val extras = MintegralExtras(localExtras, serverExtras)
        // The size is resolved before the try block, so an exception thrown here reaches the
        // caller instead of being reported through onAdFailedToLoad.
        val adSize = sizeResolver.resolve(context, extras)
        try {
            val serverParams = extras.serverParams
            val placementId = extras.placementId
            // Both the server parameters and a resolved size are required. If either is null, the
            // default error is reported and no SDK setup starts.
            if (serverParams != null && adSize != null) {
                val eventListener = MintegralBannerLoadListener(
                    adapter = this,
                    context = context,
                    adSize = adSize,
                    unitId = serverParams.unitId,
                    bidResponse = serverParams.bidResponse,
                    adapterListener = mediatedBannerAdapterListener,
                    placementId = placementId,
                )

                MediatedAdLoader.load(
                    context = context,
                    appId = serverParams.appId,
                    appKey = serverParams.appKey,
                    consent = extras.consent,
                    tokenLoadListener = eventListener,
                )
                // Stored only after load returns, so a load that throws leaves no token to cancel.
                loadRequest = eventListener
            } else {
                mediatedBannerAdapterListener.onAdFailedToLoad(errorMapper.defaultError())
            }
        } catch (exception: Exception) {
            // A null exception message falls back to a fixed text before error mapping.
            val message = exception.message ?: "Failed to load ad"
            mediatedBannerAdapterListener.onAdFailedToLoad(errorMapper.map(message))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras map is not used; token loading depends only on the context and the listener.
        bidderTokenLoader.load(context, listener)
    }

    internal override fun onInvalidate() {
        // Cancels any SDK setup still pending and releases the built view. Nulling both makes a
        // repeated call do nothing.
        loadRequest?.let { MediatedAdLoader.cancel(it) }
        loadRequest = null
        bannerView?.release()
        bannerView = null
    }
}
