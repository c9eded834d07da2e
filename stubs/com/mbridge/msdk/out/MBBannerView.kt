// Stand-in for the Mintegral SDK's banner view (ad services are not rebuilt; no network here).
package com.mbridge.msdk.out

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

class MBBannerView(context: Context) : View(context) {

    private var unitId: String? = null
    private var listener: BannerAdListener? = null

    init {
        setOnClickListener { listener?.onClick() }
    }

    fun init(size: BannerSize, placementId: String?, unitId: String?) {
        layoutParams = ViewGroup.LayoutParams(size.width, size.height)
        this.unitId = unitId
    }

    fun setBannerAdListener(listener: BannerAdListener) {
        this.listener = listener
    }

    fun load() = serve(unitId)

    fun loadFromBid(bid: String) = serve(bid)

    /** A released view reports nothing more. */
    fun release() {
        listener = null
    }

    private fun serve(id: String?) {
        Handler(Looper.getMainLooper()).post {
            // Any non-empty unit id or bid reports success in this stub, while the real Mintegral
            // banner fills only when its ad server returns an ad.
            if (id.isNullOrEmpty()) listener?.onLoadFailed("No fill") else listener?.onLoadSuccess()
        }
    }
}

interface BannerAdListener {

    fun onLoadSuccess()

    fun onLoadFailed(message: String)

    fun onClick()
}
