// Stand-in for the Mintegral SDK's interstitial video listener (ad services are not rebuilt; no network here).
package com.mbridge.msdk.interstitialvideo.out

interface InterstitialVideoListener {

    fun onLoadSuccess()

    fun onLoadFailed(message: String)

    fun onShow()

    fun onClose()
}
