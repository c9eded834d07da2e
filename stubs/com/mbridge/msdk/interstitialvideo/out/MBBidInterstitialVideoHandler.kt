// Stand-in for the Mintegral SDK's bidding interstitial video handler (ad services are not rebuilt; no network here).
package com.mbridge.msdk.interstitialvideo.out

import android.app.Activity
import com.mbridge.msdk.out.VideoHandler

class MBBidInterstitialVideoHandler(activity: Activity, placementId: String?, unitId: String?) :
    VideoHandler(activity, placementId, unitId) {

    val isBidReady get() = ready

    fun loadFromBid(bid: String) = serve(bid)

    fun showFromBid() = play()
}
