// Stand-in for the Mintegral SDK's bidding reward video handler (ad services are not rebuilt; no network here).
package com.mbridge.msdk.out

import android.app.Activity

class MBBidRewardVideoHandler(activity: Activity, placementId: String?, unitId: String?) :
    VideoHandler(activity, placementId, unitId) {

    val isBidReady get() = ready

    fun loadFromBid(bid: String) = serve(bid)

    fun showFromBid() = play()
}
