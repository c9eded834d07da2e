// Stand-in for the host ad SDK's bidder token listener (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.mediation.base

interface MediatedBidderTokenLoadListener {

    fun onBidderTokenLoaded(bidderToken: String)

    fun onBidderTokenFailedToLoad(failureReason: String)
}
