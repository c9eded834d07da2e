/*
 * Drives the three Mintegral adapters against the Mintegral SDK stubs and checks, in order, the
 * events the shared HostListener records. Each test passes server extras for either a plain unit
 * or, through bid_response, a bid, and idles the main looper so the posted answers arrive. The
 * adapters share one MBridgeSDK setup, so a successful load earlier in a test is what lets the
 * later token requests succeed.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import com.yandex.mobile.ads.mediation.banner.MintegralBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.MintegralInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class MintegralAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = HostListener()
    private val size = mapOf("width" to 320, "height" to 50)
    private val plain = mapOf("app_id" to "app", "app_key" to "key", "unit_id" to "unit")
    /**
     * The bid map empties unit_id, and the stubs answer No fill for an empty unit, so a load from
     * this map succeeds only if bid_response selects the bid path.
     */
    private val bid = plain + mapOf("unit_id" to "", "bid_response" to "bid")

    /**
     * For the plain extras and then the bid extras, runs load, idle, show and idle on the same
     * adapter, adding 'ready <isLoaded>' between the load and show events. The second pass checks
     * that an adapter whose ad was shown can load again.
     */
    private fun loadAndShow(load: (Map<String, String>) -> Unit, isLoaded: () -> Boolean, show: () -> Unit) {
        for (extras in listOf(plain, bid)) {
            load(extras)
            idleMainLooper()
            host.events += "ready ${isLoaded()}"
            show()
            idleMainLooper()
        }
    }

    @Test
    fun bannerLoadsClicksAndIsReleased() {
        val adapter = MintegralBannerAdapter()
        adapter.loadBanner(activity, host, size, plain)
        idleMainLooper()
        host.bannerView!!.performClick()
        adapter.loadBanner(activity, host, size, bid)
        idleMainLooper()
        // The released view drops its listener, so the click that follows adds no 'clicked'.
        adapter.onInvalidate()
        host.bannerView!!.performClick()
        assertEquals(listOf("loaded", "clicked", "loaded"), host.events)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = MintegralInterstitialAdapter()
        loadAndShow({ adapter.loadInterstitial(activity, host, emptyMap(), it) }, adapter::isLoaded) {
            adapter.showInterstitial()
        }
        val once = listOf("loaded", "ready true", "shown", "dismissed")
        assertEquals(once + once, host.events)
    }

    @Test
    fun rewardedLoadsShowsAndRewards() {
        val adapter = MintegralRewardedAdapter()
        loadAndShow({ adapter.loadRewardedAd(activity, host, emptyMap(), it) }, { adapter.isLoaded }) {
            adapter.showRewardedAd()
        }
        val once = listOf("loaded", "ready true", "shown", "rewarded", "dismissed")
        assertEquals(once + once, host.events)
    }

    @Test
    fun adaptersGiveTheSdkToken() {
        // This load sets up the SDK first. The token embeds that setup, so app 'app', key 'key'
        // and no consent give '<package>.app.key.null'.
        MintegralRewardedAdapter().loadRewardedAd(activity, host, emptyMap(), plain)
        idleMainLooper()
        MintegralBannerAdapter().loadBidderToken(activity, emptyMap(), host)
        MintegralInterstitialAdapter().loadBidderToken(activity, emptyMap(), host)
        MintegralRewardedAdapter().loadBidderToken(activity, emptyMap(), host)
        // No idle follows the token calls, so each token has to arrive within its own call.
        assertEquals(listOf("loaded") + List(3) { "token ${activity.packageName}.app.key.null" }, host.events)
    }

    @Test
    fun badRequestsAndFailedLoadsFail() {
        MintegralBannerAdapter().loadBanner(activity, host, size, plain - "unit_id")
        MintegralRewardedAdapter().loadRewardedAd(activity, host, emptyMap(), plain - "app_key")
        MintegralInterstitialAdapter().loadInterstitial(activity.application, host, emptyMap(), plain)
        MintegralRewardedAdapter().loadRewardedAd(activity.application, host, emptyMap(), plain)
        MintegralInterstitialAdapter().loadInterstitial(activity, host, mapOf("user_consent" to "yes"), plain)
        MintegralRewardedAdapter().loadRewardedAd(activity, host, emptyMap(), plain + ("unit_id" to ""))
        idleMainLooper()
        // Keeps the second word of each event, which is its code: 'failed 2 Invalid request
        // parameters' gives 2. The test expects the missing unit_id, the missing app_key and both
        // Application contexts to give 2, and the last two loads to give 1.
        assertEquals("222211", host.events.joinToString("") { it.split(" ")[1] })
        // The empty unit_id reaches the SDK, which answers No fill.
        assertEquals("failed 1 No fill", host.events.last())
    }
}
