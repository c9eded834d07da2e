/*
 * Forwards Mintegral rewarded-video callbacks to the host, including the reward itself. A load
 * failure message becomes an internal error with code 1.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.mbridge.msdk.out.RewardVideoListener
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory

class MintegralRewardListener(
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: MintegralErrorFactory,
) : RewardVideoListener {

    override fun onLoadSuccess() = listener.onRewardedAdLoaded()

    override fun onLoadFailed(message: String) =
        listener.onRewardedAdFailedToLoad(errorFactory.createInternalError(message))

    override fun onShow() = listener.onRewardedAdShown()

    /**
     * The reward is passed on with no amount and no type.
     */
    override fun onReward() = listener.onRewarded()

    override fun onClose() = listener.onRewardedAdDismissed()
}
