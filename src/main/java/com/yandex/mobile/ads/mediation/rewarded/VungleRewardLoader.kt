/*
 * Acts as both the setup listener and the load callback for one Vungle rewarded ad. After setup it
 * loads the placement with itself as the callback, and setup errors and load errors both become a
 * failed load through the adapter's error factory.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.vungle.warren.LoadAdCallback
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.VungleInitializer

class VungleRewardLoader(
    private val placementId: String,
    rewardListener: VungleRewardListener,
    private val listener: MediatedRewardedAdapterListener,
    private val adapter: VungleRewardedAdapter,
) : VungleInitializer.Listener, LoadAdCallback {

    override fun onSuccess() = Vungle.loadAd(placementId, this)

    override fun onAdLoad(placementId: String) = listener.onRewardedAdLoaded()

    override fun onError(exception: Exception) = onFailure(exception)

    override fun onFailure(exception: Exception) =
        listener.onRewardedAdFailedToLoad(adapter.errorFactory.createInternalError(exception))
}
