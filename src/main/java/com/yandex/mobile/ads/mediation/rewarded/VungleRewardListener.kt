/*
 * Forwards Vungle play events for a rewarded ad to the host: start is reported as shown, viewed as
 * impression, and end as dismissal, while click and reward are passed through. Errors become a
 * failed load with code 1 and the exception's message.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.vungle.warren.PlayAdCallback
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory

class VungleRewardListener(
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : PlayAdCallback {

    override fun onAdStart() = listener.onRewardedAdShown()

    override fun onAdViewed() = listener.onAdImpression()

    override fun onAdClick() = listener.onRewardedAdClicked()

    override fun onAdRewarded() = listener.onRewarded()

    override fun onAdEnd() = listener.onRewardedAdDismissed()

    override fun onError(exception: Exception) =
        listener.onRewardedAdFailedToLoad(errorFactory.createInternalError(exception))
}
