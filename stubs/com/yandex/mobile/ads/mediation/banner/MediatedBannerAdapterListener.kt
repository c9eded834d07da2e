// Stand-in for the host ad SDK's banner listener (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.yandex.mobile.ads.common.AdRequestError

interface MediatedBannerAdapterListener {

    fun onAdLoaded(view: View)

    fun onAdFailedToLoad(error: AdRequestError)

    fun onAdClicked()

    fun onAdImpression()
}
