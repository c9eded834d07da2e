/*
 * Gives tests one object to pass wherever an adapter expects a host listener, so a whole
 * load-and-show sequence can be checked as a list of strings. Callbacks shared by several formats
 * map to the same words, so the lines do not say which ad format sent them.
 */
package com.yandex.mobile.ads.mediation

import android.view.View
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * The host's side of every listener: each callback becomes one event line, kept in [events] and
 * handed to [onEvent]. Errors read "failed <code> <description>".
 */
class HostListener(private val onEvent: (String) -> Unit = {}) : MediatedBannerAdapterListener,
    MediatedInterstitialAdapterListener, MediatedRewardedAdapterListener, MediatedBidderTokenLoadListener {

    val events = mutableListOf<String>()
    // Holds the last banner view delivered; only a successful banner load sets it, and nothing
    // clears it.
    var bannerView: View? = null

    private fun event(line: String) {
        // The line is appended before onEvent runs, so a hook that reads events already sees its
        // own line.
        events += line
        onEvent(line)
    }

    // For example, code 1 with the description boom gives the line failed 1 boom.
    private fun failed(error: AdRequestError) = event("failed ${error.code} ${error.description}")

    override fun onAdLoaded(view: View) {
        bannerView = view
        event("loaded")
    }

    override fun onAdFailedToLoad(error: AdRequestError) = failed(error)
    override fun onAdClicked() = event("clicked")
    // A single override answers the banner, interstitial and rewarded impression calls alike.
    override fun onAdImpression() = event("impression")
    override fun onInterstitialLoaded() = event("loaded")
    override fun onInterstitialFailedToLoad(error: AdRequestError) = failed(error)
    override fun onInterstitialShown() = event("shown")
    override fun onInterstitialClicked() = event("clicked")
    override fun onInterstitialDismissed() = event("dismissed")
    override fun onRewardedAdLoaded() = event("loaded")
    override fun onRewardedAdFailedToLoad(error: AdRequestError) = failed(error)
    override fun onRewardedAdShown() = event("shown")
    override fun onRewardedAdClicked() = event("clicked")
    override fun onRewarded() = event("rewarded")
    override fun onRewardedAdDismissed() = event("dismissed")
    // Both a successful token and a failure start with the word token, so a test can match that
    // prefix before telling them apart.
    override fun onBidderTokenLoaded(bidderToken: String) = event("token $bidderToken")
    override fun onBidderTokenFailedToLoad(failureReason: String) = event("token failed $failureReason")
}
