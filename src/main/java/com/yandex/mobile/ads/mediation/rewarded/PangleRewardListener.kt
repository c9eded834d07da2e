/*
 * Serves as both the load listener and the interaction listener for a Pangle rewarded video. The
 * loaded ad goes to the callback before the host hears of the load, and show, click, reward
 * verification and close are forwarded as they come.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.yandex.mobile.ads.mediation.base.PangleErrorFactory

class PangleRewardListener(
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: PangleErrorFactory,
    private val adCallback: AdCallback,
) : TTAdSdk.LoadListener<TTRewardVideoAd>, TTRewardVideoAd.RewardAdInteractionListener {

    interface AdCallback {
        fun onAdLoaded(rewardVideoAd: TTRewardVideoAd)
    }

    override fun onLoaded(ad: TTRewardVideoAd) {
        adCallback.onAdLoaded(ad)
        listener.onRewardedAdLoaded()
    }

    /**
     * This uses the inherited sdkError, so load errors become code 1 with the SDK's message.
     */
    override fun onError(message: String) = listener.onRewardedAdFailedToLoad(errorFactory.sdkError(message))

    override fun onAdShow() = listener.onRewardedAdShown()

    override fun onAdClicked() = listener.onRewardedAdClicked()

    override fun onRewardVerify() = listener.onRewarded()

    override fun onAdClose() = listener.onRewardedAdDismissed()
}
