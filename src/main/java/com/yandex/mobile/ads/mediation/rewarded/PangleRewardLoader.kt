/*
 * Waits on the shared Pangle setup. Once setup succeeds it loads the rewarded video with the
 * placement id and the ad string, using the reward listener as the load listener. A setup failure
 * becomes code 1 through the adapter's error factory.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.yandex.mobile.ads.mediation.base.PangleInitializer

class PangleRewardLoader(
    context: Context,
    private val placementId: String,
    private val adString: String?,
    private val rewardListener: PangleRewardListener,
    private val listener: MediatedRewardedAdapterListener,
    private val adapter: PangleRewardedAdapter,
) : PangleInitializer.Listener {

    override fun onInitialized() = TTAdSdk.loadRewardVideoAd(placementId, adString, rewardListener)

    override fun onInitializationFailed(message: String) =
        listener.onRewardedAdFailedToLoad(adapter.errorFactory.sdkError(message))
}
