/*
 * Adapts Mintegral rewarded video to the mediated rewarded adapter contract. The public
 * loadRewardedAd checks for an Activity, parses identifiers, consent and bid id from the extras,
 * and passes a MintegralRewardLoader to MintegralSdkInitializer. That loader gets this adapter and
 * the same arguments the internal loadRewardedAd takes. The internal method builds either a plain
 * or a bidding video handler and keeps it in a field, which isLoaded and showRewardedAd then
 * query. The loader is kept as loadHandle so that onInvalidate can unregister it from the
 * initializer.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.base.MintegralMediationDataParser
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer

class MintegralRewardedAdapter : MediatedRewardedAdapter(),
    MediatedBidderTokenLoader {

    val errorFactory = MintegralErrorFactory()
    private val adapterInfoProvider = MintegralAdapterInfoProvider()
    private val bidderTokenLoader = MintegralBidderTokenLoader()

    /**
     * One internal load sets one of these: a null or empty bid id fills rewardVideoHandler, and
     * any other bid id fills bidRewardVideoHandler.
     */
    private var rewardVideoHandler: MBRewardVideoHandler? = null
    private var bidRewardVideoHandler: MBBidRewardVideoHandler? = null

    private var loadHandle: MintegralSdkInitializer.Listener? = null

    override val adapterInfo: MediatedAdapterInfo?
        get() = adapterInfoProvider.getAdapterInfo()

    /**
     * The comparison with true turns a missing handler into false, so this is true only when a
     * handler exists and reports itself ready.
     */
    override val isLoaded: Boolean
        get() = rewardVideoHandler?.isReady == true || bidRewardVideoHandler?.isBidReady == true

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String?>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras map is not passed on; only the context and listener reach the Mintegral token
        // loader.
        bidderTokenLoader.loadBidderToken(context, listener)
    }

    override fun loadRewardedAd(
        context: Context,
        listener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String?>
    ) {
        // The handlers are built with an Activity, so any other context fails at once with an
        // invalid-request error, before anything is parsed.
        if (context !is Activity) {
            listener.onRewardedAdFailedToLoad(
                errorFactory.createInvalidRequestError("Mintegral SDK requires an Activity context to initialize")
            )
            return
        }

        val mediationParams = MintegralMediationDataParser(localExtras, serverExtras)
        // Any exception from parsing or from initialize is reported below as an internal error,
        // not thrown to the caller.
        try {
            val mintegralRequestParams = mediationParams.parseMintegralIdentifiers()
            val userConsent = mediationParams.parseUserConsent()
            val bidId = mediationParams.parseBidId()
            // Null identifiers mean the request cannot be served, so the SDK is never initialized
            // and an invalid-request error is reported.
            if (mintegralRequestParams != null) {
                val rewardListener =
                    MintegralRewardListener(listener, errorFactory)
                val successListener =
                    MintegralRewardLoader(
                        this,
                        context,
                        mintegralRequestParams.placementId,
                        mintegralRequestParams.adUnitId,
                        rewardListener,
                        bidId,
                        listener
                    )
                MintegralSdkInitializer.initialize(
                    context,
                    mintegralRequestParams.appId,
                    mintegralRequestParams.appKey,
                    userConsent,
                    successListener
                )
                // Stored so that onInvalidate can later remove this loader from
                // MintegralSdkInitializer.
                loadHandle = successListener
            } else {
                listener.onRewardedAdFailedToLoad(errorFactory.createInvalidRequestError())
            }
        } catch (e: Exception) {
            // An exception with a null message is reported as "Failed to load ad".
            val message = e.message ?: "Failed to load ad"
            listener.onRewardedAdFailedToLoad(errorFactory.createInternalError(message))
        }
    }

    // Without a bid id the regular handler is used, otherwise the bidding one.
    internal fun loadRewardedAd(
        activity: Activity,
        placementId: String,
        unitId: String,
        rewardListener: MintegralRewardListener,
        bidId: String?
    ) {
        // Both null and "" take the plain branch; a bid id such as "abc" takes the bidding branch
        // and calls loadFromBid("abc").
        if (bidId.isNullOrEmpty()) {
            val handler = MBRewardVideoHandler(activity, placementId, unitId)
            handler.setRewardVideoListener(rewardListener)
            handler.playVideoMute(2)
            handler.load()
            rewardVideoHandler = handler
        } else {
            val handler = MBBidRewardVideoHandler(activity, placementId, unitId)
            handler.setRewardVideoListener(rewardListener)
            handler.playVideoMute(2)
            handler.loadFromBid(bidId)
            bidRewardVideoHandler = handler
        }
    }

    override fun showRewardedAd() {
        // The plain handler is checked first; if neither handler is ready, nothing is shown and no
        // listener is called.
        if (rewardVideoHandler?.isReady == true) {
            rewardVideoHandler?.show()
        } else if (bidRewardVideoHandler?.isBidReady == true) {
            bidRewardVideoHandler?.showFromBid()
        }
    }

    override fun onInvalidate() {
        // Unregisters the pending loader from the initializer; any handler that was already
        // created stays in its field.
        loadHandle?.let { MintegralSdkInitializer.removeListener(it) }
        loadHandle = null
    }
}
