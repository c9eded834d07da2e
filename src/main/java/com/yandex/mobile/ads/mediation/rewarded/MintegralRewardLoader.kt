/*
 * Waits on the shared Mintegral setup as a plain listener. On success it starts the rewarded load
 * through the adapter, with the reward listener receiving its result. On failure it reports a
 * failed load using the adapter's error factory.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer

class MintegralRewardLoader(
    private val adapter: MintegralRewardedAdapter,
    private val activity: Activity,
    private val placementId: String,
    private val unitId: String,
    private val rewardListener: MintegralRewardListener,
    private val bidId: String?,
    private val listener: MediatedRewardedAdapterListener,
) : MintegralSdkInitializer.Listener {

    override fun onInitialized() = adapter.loadRewardedAd(activity, placementId, unitId, rewardListener, bidId)

    override fun onInitFailed(message: String) =
        listener.onRewardedAdFailedToLoad(adapter.errorFactory.createInternalError(message))
}
