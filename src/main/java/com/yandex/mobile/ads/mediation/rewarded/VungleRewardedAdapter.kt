/*
 * Connects Vungle rewarded ads to the mediated rewarded contract; the loaded state sits in the
 * Vungle SDK, keyed by placement id, instead of in an ad object. loadRewardedAd parses identifiers
 * and consent, fails any earlier pending loader, and passes a new VungleRewardLoader to
 * VungleInitializer. The placement id and reward listener are stored afterwards, and isLoaded and
 * showRewardedAd use them with static Vungle calls. onInvalidate only unregisters the pending
 * loader.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory
import com.yandex.mobile.ads.mediation.base.VungleInitializer
import com.yandex.mobile.ads.mediation.base.VungleMediationDataParser
import com.yandex.mobile.ads.mediation.base.VungleSdkWrapper

class VungleRewardedAdapter : MediatedRewardedAdapter() {
    val errorFactory = VungleErrorFactory()
    private val adapterInfoProvider = VungleAdapterInfoProvider()

    private val loader = VungleInitializer(VungleSdkWrapper())
    private var loadHandle: VungleInitializer.Listener? = null

    private var placementId: String? = null
    private var listener: VungleRewardListener? = null

    override val adapterInfo: MediatedAdapterInfo
        get() = adapterInfoProvider.getAdapterInfo()

    /**
     * Without a stored placement id the answer is false and the SDK is not asked.
     */
    override val isLoaded: Boolean
        get() = placementId?.let { Vungle.canPlayAd(it) } ?: false

    override fun shouldTrackImpressionAutomatically(): Boolean = false

    override fun loadRewardedAd(
        context: Context,
        listener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String?>
    ) {
        val mediationParams = VungleMediationDataParser(localExtras, serverExtras)

        try {
            val requestParameters = mediationParams.parseVungleIdentifiers()
            // The result is not used; an exception thrown here still reaches the catch below.
            mediationParams.parseUserConsent()
            if (requestParameters != null) {
                val rewardListener = VungleRewardListener(
                    listener,
                    errorFactory
                )
                val placementId = requestParameters.placementId

                // A load that is still pending is failed with an IllegalStateException before its
                // handle is replaced.
                loadHandle?.onFailure(IllegalStateException("Loading of Rewarded ad was restarted unexpectedly."))

                val successListener = VungleRewardLoader(
                    placementId,
                    rewardListener,
                    listener,
                    this
                )
                // The handle is set before initialize, so it can be removed even if the
                // initializer calls back at once.
                loadHandle = successListener
                loader.initialize(mediationParams, context, successListener)

                // Set only after initialize returns; if initialize throws, these fields keep their
                // earlier values.
                this.placementId = requestParameters.placementId
                this.listener = rewardListener
            } else {
                listener.onRewardedAdFailedToLoad(errorFactory.createInvalidRequestError())
            }
        } catch (exception: Exception) {
            listener.onRewardedAdFailedToLoad(errorFactory.createInternalError(exception))
        }
    }

    override fun showRewardedAd() {
        if (placementId != null && listener != null) {
            // Both properties are mutable, so Kotlin cannot smart-cast them; the null check above
            // is what makes the non-null assertion hold.
            Vungle.playAd(placementId!!, null, listener)
        }
    }

    override fun onInvalidate() {
        // Only the loader is unregistered; the stored placement id and listener stay, so isLoaded
        // can still query the SDK.
        loadHandle?.let(loader::removeListener)
        loadHandle = null
    }
}
