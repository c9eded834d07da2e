// Stand-in for the Pangle SDK's full-screen video ad (ad services are not rebuilt; no network here).
package com.bytedance.sdk.openadsdk

import android.app.Activity

class TTFullScreenVideoAd internal constructor() {
    private var listener: FullScreenVideoAdInteractionListener? = null
    private var shown = false

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdClicked()
        fun onAdClose()
    }

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener?) {
        this.listener = listener
    }

    /**
     * Ignores activity, unlike Pangle, which opens the ad from it.
     */
    fun showFullScreenVideoAd(activity: Activity) {
        if (shown) return
        shown = true
        TTAdSdk.later {
            listener?.onAdShow()
            listener?.onAdClose()
        }
    }
}
