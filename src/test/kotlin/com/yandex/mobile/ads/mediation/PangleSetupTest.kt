/*
 * Checks that a failed Pangle setup reaches every request waiting on it, and that a later load
 * with a valid app_id sets up again. The stub's init rejects the empty app id with 'Invalid app
 * id'. Both loads report that as code 1, and the token request reports it as a failed token. After
 * the second idle only the rewarded load answers, because the interstitial was invalidated first.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.yandex.mobile.ads.mediation.interstitial.PangleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.PangleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PangleSetupTest {

    @Test
    fun failedSetupThenInvalidate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val host = HostListener()
        val interstitial = PangleInterstitialAdapter()
        val rewarded = PangleRewardedAdapter()
        val noApp = mapOf("app_id" to "", "placement_id" to "980")
        interstitial.loadInterstitial(activity, host, emptyMap(), noApp)
        rewarded.loadRewardedAd(activity, host, emptyMap(), noApp)
        rewarded.loadBidderToken(activity, noApp, host)
        looper.idle()
        interstitial.loadInterstitial(activity, host, emptyMap(), noApp + ("app_id" to "5002"))
        rewarded.loadRewardedAd(activity, host, emptyMap(), noApp + ("app_id" to "5002"))
        interstitial.onInvalidate()
        looper.idle()
        val failed = "failed 1 Invalid app id"
        assertEquals(listOf(failed, failed, "token failed Invalid app id", "loaded"), host.events)
    }
}
