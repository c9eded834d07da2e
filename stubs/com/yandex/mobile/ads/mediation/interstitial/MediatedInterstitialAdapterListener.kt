// Stand-in for the host ad SDK's interstitial listener (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.mediation.interstitial

import com.yandex.mobile.ads.common.AdRequestError

interface MediatedInterstitialAdapterListener {

    fun onInterstitialLoaded()

    fun onInterstitialFailedToLoad(error: AdRequestError)

    fun onInterstitialShown()

    fun onInterstitialClicked()

    fun onInterstitialDismissed()

    fun onAdImpression()
}
