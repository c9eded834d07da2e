// Stand-in for the host ad SDK's rewarded listener (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.mediation.rewarded

import com.yandex.mobile.ads.common.AdRequestError

interface MediatedRewardedAdapterListener {

    fun onRewardedAdLoaded()

    fun onRewardedAdFailedToLoad(error: AdRequestError)

    fun onRewardedAdShown()

    fun onRewardedAdClicked()

    fun onRewarded()

    fun onRewardedAdDismissed()

    fun onAdImpression()
}
