/*
 * Bridges Pangle rewarded video into the mediated rewarded contract. loadRewardedAd requires an
 * Activity, drops any earlier ad, parses identifiers, COPPA, consent and bid string, and passes a
 * PangleRewardLoader to the shared PangleInitializer. The loaded TTRewardVideoAd comes back
 * through adCallback, which each PangleRewardListener receives. The activity, the ad and the
 * reward listener stay in fields between load and show. showRewardedAd uses up the ad once, and
 * onInvalidate unregisters the loader and clears this state.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.PangleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.PangleBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.PangleErrorFactory
import com.yandex.mobile.ads.mediation.base.PangleInitializer
import com.yandex.mobile.ads.mediation.base.PangleMediationDataParser
import com.yandex.mobile.ads.mediation.base.PangleSdkWrapper

class PangleRewardedAdapter : MediatedRewardedAdapter(),
    MediatedBidderTokenLoader {
    val errorFactory = PangleErrorFactory()
    private val adapterInfoProvider = PangleAdapterInfoProvider()
    private val bidderTokenLoader = PangleBidderTokenLoader()
    /**
     * The same initializer instance serves both bidder token loading and ad loading.
     */
    private val loader = PangleInitializer(PangleSdkWrapper())

    private var loadHandle: PangleInitializer.Listener? = null
    private var activity: Activity? = null
    private var rewardVideoAd: TTRewardVideoAd? = null
    private var rewardListener: PangleRewardListener? = null

    /**
     * Handed to every PangleRewardListener, so a finished load stores its ad on this adapter.
     */
    private val adCallback = object : PangleRewardListener.AdCallback {
        override fun onAdLoaded(rewardVideoAd: TTRewardVideoAd) {
            this@PangleRewardedAdapter.rewardVideoAd = rewardVideoAd
        }
    }

    override val adapterInfo: MediatedAdapterInfo
        get() = adapterInfoProvider.getAdapterInfo()

    /**
     * Only adCallback sets this field. A new load, showing the ad and onInvalidate clear it.
     */
    override val isLoaded: Boolean
        get() = rewardVideoAd != null

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String?>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Passing loader lets token loading go through the same initializer that ad loads use.
        bidderTokenLoader.loadBidderToken(context, extras, listener, loader)
    }

    override fun loadRewardedAd(
        context: Context,
        listener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String?>
    ) {
        // checkActivityContext has already reported the failure to the listener, so the method
        // only returns.
        if (!checkActivityContext(context, listener)) {
            return
        }
        activity = context as Activity
        // Clearing first keeps isLoaded false until adCallback delivers the ad for this request.
        rewardVideoAd = null
        val mediationParams = PangleMediationDataParser(localExtras, serverExtras)

        try {
            val requestParameters = mediationParams.parsePangleIdentifiers()
            if (requestParameters != null) {
                val validCoppa = mediationParams.parseCoppa()
                // setCoppa(1) is called only when the parsed value is true; false or null leave
                // the SDK setting untouched by this call.
                if (validCoppa == true) {
                    TTAdSdk.setCoppa(1)
                }

                val rewardListener = PangleRewardListener(
                    listener,
                    errorFactory,
                    adCallback
                )
                val userConsent = mediationParams.parseUserConsent()
                // The bid string may be null; it is passed on to PangleRewardLoader unchanged.
                val adString = mediationParams.parseBidId()

                val successListener = PangleRewardLoader(
                    context,
                    requestParameters.placementId,
                    adString,
                    rewardListener,
                    listener,
                    this
                )
                loader.initialize(requestParameters.appId, userConsent, context, successListener)
                // Kept so that showRewardedAd can attach it to the ad right before showing.
                this.rewardListener = rewardListener

                loadHandle = successListener
            } else {
                listener.onRewardedAdFailedToLoad(errorFactory.createInvalidRequestError())
            }
        } catch (exception: Exception) {
            // The exception's message may be null and is passed to the error as it is.
            listener.onRewardedAdFailedToLoad(AdRequestError(1, exception.message))
        }
    }

    override fun showRewardedAd() {
        // Without a stored activity nothing happens; the listener is attached just before the ad
        // is shown.
        activity?.let { activity ->
            rewardVideoAd?.setRewardAdInteractionListener(rewardListener)
            rewardVideoAd?.showRewardVideoAd(activity)
            // Dropping the ad after showing makes isLoaded false, so one loaded ad is shown only
            // once.
            rewardVideoAd = null
        }
    }

    override fun onInvalidate() {
        loadHandle?.let(loader::removeListener)
        loadHandle = null
        // Detaches the adapter's listener from the ad and drops the ad and the Activity reference.
        rewardVideoAd?.setRewardAdInteractionListener(null)
        rewardVideoAd = null
        rewardListener = null
        activity = null
    }

    private fun checkActivityContext(
        context: Context,
        listener: MediatedRewardedAdapterListener
    ): Boolean {
        // Returns whether the context is an Activity and, if not, has already reported the
        // failure, so callers only need to stop.
        val isActivityContext = context is Activity
        if (!isActivityContext) {
            val error = AdRequestError(2, "Pangle SDK requires an Activity context for fullscreen Ads")
            listener.onRewardedAdFailedToLoad(error)
        }
        return isActivityContext
    }
}
