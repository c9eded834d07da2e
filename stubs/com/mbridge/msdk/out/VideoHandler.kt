// Stand-in for what the Mintegral SDK's video handlers share (ad services are not rebuilt; no network here).
package com.mbridge.msdk.out

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener

/** A [RewardVideoListener] also hears the reward. */
abstract class VideoHandler(activity: Activity, placementId: String?, protected val unitId: String?) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: InterstitialVideoListener? = null
    protected var ready = false

    fun setRewardVideoListener(listener: InterstitialVideoListener) {
        this.listener = listener
    }

    /**
     * Does nothing here, while Mintegral's handlers use it to set whether the video plays muted.
     */
    fun playVideoMute(mute: Int) {}

    protected fun serve(id: String?) {
        handler.post {
            ready = !id.isNullOrEmpty()
            if (ready) listener?.onLoadSuccess() else listener?.onLoadFailed("No fill")
        }
    }

    protected fun play() {
        ready = false
        handler.post {
            listener?.onShow()
            (listener as? RewardVideoListener)?.onReward()
            listener?.onClose()
        }
    }
}

interface RewardVideoListener : InterstitialVideoListener {

    fun onReward()
}
