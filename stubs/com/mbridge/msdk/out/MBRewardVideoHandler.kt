// Stand-in for the Mintegral SDK's reward video handler (ad services are not rebuilt; no network here).
package com.mbridge.msdk.out

import android.app.Activity

class MBRewardVideoHandler(activity: Activity, placementId: String?, unitId: String?) :
    VideoHandler(activity, placementId, unitId) {

    val isReady get() = ready

    fun load() = serve(unitId)

    fun show() = play()
}
