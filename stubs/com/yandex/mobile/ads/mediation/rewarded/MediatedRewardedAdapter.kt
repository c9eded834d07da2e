// Stand-in for the host ad SDK's rewarded adapter base (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo

abstract class MediatedRewardedAdapter {

    abstract val adapterInfo: MediatedAdapterInfo?

    abstract val isLoaded: Boolean

    abstract fun loadRewardedAd(
        context: Context,
        listener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String?>,
    )

    abstract fun showRewardedAd()

    abstract fun onInvalidate()

    /** When false, the adapter reports impressions itself. */
    open fun shouldTrackImpressionAutomatically(): Boolean = true
}
