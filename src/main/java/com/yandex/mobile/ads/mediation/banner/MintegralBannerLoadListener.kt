/*
 * Waits in the shared Mintegral setup queue as a load token. Once setup succeeds it starts the
 * banner load through the adapter with the arguments it captured, and if setup fails it reports a
 * failed load.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.mediation.base.MediatedAdLoader
import com.yandex.mobile.ads.mediation.base.MediatedErrorMapper

class MintegralBannerLoadListener(
    private val adapter: MintegralBannerAdapter,
    private val context: Context,
    private val adSize: AdSize,
    private val unitId: String,
    private val bidResponse: String?,
    private val adapterListener: MediatedBannerAdapterListener,
    private val placementId: String?,
) : MediatedAdLoader.Token {

    override fun onInitialized() =
        adapter.loadBanner(context, adSize, placementId, unitId, adapterListener, bidResponse)

    /**
     * A new mapper is built on each call, and the setup message becomes an internal error with
     * code 1.
     */
    override fun onInitFailed(message: String) =
        adapterListener.onAdFailedToLoad(MediatedErrorMapper().map(message))
}
