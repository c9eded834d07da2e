// Stand-in for the Vungle SDK's banner view (ad services are not rebuilt; no network here).
package com.vungle.warren

import android.content.Context
import android.view.View
import android.view.ViewGroup

class VungleBanner(context: Context, size: BannerSize, private var callback: PlayAdCallback?) : View(context) {

    init {
        val density = resources.displayMetrics.density
        minimumWidth = (size.width * density).toInt()
        minimumHeight = (size.height * density).toInt()
        setOnClickListener { callback?.onAdClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        callback?.onAdViewed()
    }

    fun destroyAd() {
        callback = null
        (parent as? ViewGroup)?.removeView(this)
    }
}
