/*
 * Forwards Mintegral banner callbacks to the host listener. A successful load hands over the view
 * this listener was built with, and a failure message becomes an internal error, code 1, through
 * the mapper.
 */
package com.yandex.mobile.ads.mediation.banner

import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView
import com.yandex.mobile.ads.mediation.base.MediatedErrorMapper

class MintegralBannerEventListener(
    private val view: MBBannerView,
    private val adapterListener: MediatedBannerAdapterListener,
    private val errorMapper: MediatedErrorMapper,
) : BannerAdListener {

    override fun onLoadSuccess() = adapterListener.onAdLoaded(view)

    override fun onLoadFailed(message: String) = adapterListener.onAdFailedToLoad(errorMapper.map(message))

    override fun onClick() = adapterListener.onAdClicked()
}
