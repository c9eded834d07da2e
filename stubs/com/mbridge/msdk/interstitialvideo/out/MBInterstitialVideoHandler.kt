// Stand-in for the Mintegral SDK's interstitial video handler (ad services are not rebuilt; no network here).
package com.mbridge.msdk.interstitialvideo.out

import android.app.Activity
import com.mbridge.msdk.out.VideoHandler

class MBInterstitialVideoHandler(activity: Activity, placementId: String?, unitId: String?) :
    VideoHandler(activity, placementId, unitId) {

    val isReady get() = ready

    fun load() = serve(unitId)

    fun show() = play()
}
