// Stand-in for the Pangle SDK's rewarded video ad (ad services are not rebuilt; no network here).
package com.bytedance.sdk.openadsdk

import android.app.Activity

class TTRewardVideoAd internal constructor() {
    private var listener: RewardAdInteractionListener? = null
    private var shown = false

    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdClicked()
        fun onRewardVerify()
        fun onAdClose()
    }

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener?) {
        this.listener = listener
    }

    /**
     * Ignores activity, unlike Pangle, which opens the ad from it.
     */
    fun showRewardVideoAd(activity: Activity) {
        if (shown) return
        shown = true
        TTAdSdk.later {
            listener?.onAdShow()
            listener?.onRewardVerify()
            listener?.onAdClose()
        }
    }
}
