/*
 * Forwards Mintegral interstitial callbacks to the host: load success and failure, show, and
 * close. A failure message becomes an internal error, code 1, through the mapper.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener
import com.yandex.mobile.ads.mediation.base.MediatedErrorMapper

class MintegralInterstitialEventListener(
    private val adapterListener: MediatedInterstitialAdapterListener,
    private val errorMapper: MediatedErrorMapper,
) : InterstitialVideoListener {

    override fun onLoadSuccess() = adapterListener.onInterstitialLoaded()

    override fun onLoadFailed(message: String) =
        adapterListener.onInterstitialFailedToLoad(errorMapper.map(message))

    override fun onShow() = adapterListener.onInterstitialShown()

    override fun onClose() = adapterListener.onInterstitialDismissed()
}
