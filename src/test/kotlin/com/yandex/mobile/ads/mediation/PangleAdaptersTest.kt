/*
 * Drives the Pangle interstitial and rewarded adapters against the TTAdSdk stubs, records every
 * callback in one HostListener, and idles the main looper after each step so the posted answers
 * arrive. The stub fills a load when a bid payload or a non-empty placement_id is given and
 * answers No fill otherwise. The tests rely on that to make loads succeed or fail on purpose.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.yandex.mobile.ads.mediation.interstitial.PangleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.PangleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PangleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = HostListener()
    private val server = mapOf("app_id" to "5001", "placement_id" to "980")
    /**
     * Keeps the key but empties it, so the request reaches the SDK and gives No fill unless a
     * bid_response is added.
     */
    private val noSlot = server + ("placement_id" to "")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialFromBid() {
        val adapter = PangleInterstitialAdapter()
        // The bid payload loads even though placement_id is empty.
        adapter.loadInterstitial(activity, host, emptyMap(), noSlot + ("bid_response" to "bid"))
        idle()
        adapter.showInterstitial()
        idle()
        assertFalse(adapter.isLoaded())
        adapter.loadInterstitial(activity, host, emptyMap(), server)
        idle()
        // This reload fails with No fill. The isLoaded check after it requires that the ad loaded
        // before is gone too.
        adapter.loadInterstitial(activity, host, emptyMap(), noSlot)
        idle()
        assertFalse(adapter.isLoaded())
        assertEquals(listOf("loaded", "shown", "dismissed", "loaded", "failed 1 No fill"), host.events)
    }

    @Test
    fun rewardedWithCoppa() {
        val adapter = PangleRewardedAdapter()
        adapter.loadRewardedAd(activity, host, mapOf("coppa" to true), server)
        idle()
        adapter.showRewardedAd()
        idle()
        assertFalse(adapter.isLoaded)
        adapter.loadBidderToken(activity, server, host)
        adapter.loadRewardedAd(activity, host, emptyMap(), server)
        idle()
        // Invalidating straight after a load leaves the adapter not loaded.
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded)
        assertEquals(listOf("loaded", "shown", "rewarded", "dismissed"), host.events.take(4))
        // The token comes right after the first four events. It ends in 'coppa=1' only if the
        // adapter turned local coppa=true into 1 for the SDK.
        assertEquals("coppa=1", host.events[4].takeLast(7))
    }

    @Test
    fun bidderToken() {
        PangleInterstitialAdapter().loadBidderToken(activity, server, host)
        PangleRewardedAdapter().loadBidderToken(activity, server, host)
        idle()
        // Stub tokens start with '<package>/<app_id>/', here with app 5001.
        assertEquals(2, host.events.count { it.startsWith("token ${activity.packageName}/5001/") })
    }

    @Test
    fun errors() {
        val rewarded = PangleRewardedAdapter()
        // With no app_id and an empty placement_id the request is invalid, code 2.
        rewarded.loadRewardedAd(activity, host, emptyMap(), noSlot - "app_id")
        rewarded.loadRewardedAd(activity.application, host, emptyMap(), server)
        PangleInterstitialAdapter().loadInterstitial(activity, host, emptyMap(), noSlot)
        rewarded.loadRewardedAd(activity, host, emptyMap(), noSlot)
        idle()
        val noFill = "failed 1 No fill"
        val activityError = "failed 2 Pangle SDK requires an Activity context for fullscreen Ads"
        assertEquals(listOf("failed 2 Invalid request parameters", activityError, noFill, noFill), host.events)
    }
}
