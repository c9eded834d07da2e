/*
 * Loads one mediation adapter, picked by class name at run time, under Robolectric and takes it
 * through a host's whole cycle: load the ad of whichever kind it is, show it if it loaded, ask for
 * a bidder token when the adapter can bid, then invalidate. Every callback goes to one
 * HostListener that prints it. Each step that makes an SDK answer is followed by idle, because the
 * SDKs answer by posting to the main looper and those answers run only when it is idled.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapter
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: does the host's part for the adapter named by -Dadapter, with the extras given by -Dserver and -Dlocal
 * (key=value,...), and prints every callback. Run only when named: see README.
 */
@RunWith(RobolectricTestRunner::class)
class MediationHostExample {

    /**
     * An unset property gives an empty map, items without '=' are dropped, and only the first '='
     * splits, so 'a=1,x,b=c=d' gives a=1 and b=c=d.
     */
    private fun extras(property: String): Map<String, String> =
        System.getProperty(property).orEmpty().split(",").filter { it.contains("=") }
            .associate { it.substringBefore("=") to it.substringAfter("=") }

    /**
     * Invokes the first public method, own or inherited, that has this name and argument count,
     * and throws NoSuchElementException when none does. Banner calls go this way because
     * MediatedBannerAdapter declares loadBanner and onInvalidate package-private in another
     * package.
     */
    private fun Any.call(name: String, vararg args: Any?): Any? =
        javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(this, *args)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = if (System.getProperty("context") == "application") activity.application else activity
        val server = extras("server")
        // Values are typed by their content: exactly 'true' or 'false' becomes a Boolean, a whole
        // number becomes an Int, and anything else stays a String, so coppa=true,width=320 gives
        // true and 320.
        val local: Map<String, Any> = extras("local").mapValues { (_, value) ->
            value.toBooleanStrictOrNull() ?: value.toIntOrNull() ?: value
        }
        val listener = HostListener { println("callback: $it") }
        val adapter = Class.forName(System.getProperty("adapter")).getDeclaredConstructor().newInstance()
        val tracksImpression = adapter.call("shouldTrackImpressionAutomatically") as Boolean
        println("adapter info: ${adapter.call("getAdapterInfo")}")
        println("shouldTrackImpressionAutomatically: $tracksImpression")
        when {
            adapter is MediatedBannerAdapter -> {
                adapter.call("loadBanner", context, listener, local, server)
                idle()
                // Attaching the view lets an adapter that counts its impression on attach report
                // it.
                listener.bannerView?.let { activity.setContentView(it) }
                if (listener.bannerView != null && tracksImpression) println("impression counted by the host")
            }
            adapter is MediatedRewardedAdapter -> {
                adapter.loadRewardedAd(context, listener, local, server)
                idle()
                println("isLoaded: ${adapter.isLoaded}")
                if (adapter.isLoaded) adapter.showRewardedAd()
            }
            else -> {
                // Any adapter that is neither a banner nor a rewarded adapter is driven by name as
                // an interstitial, so one without loadInterstitial throws here.
                adapter.call("loadInterstitial", context, listener, local, server)
                idle()
                println("isLoaded: ${adapter.call("isLoaded")}")
                if (adapter.call("isLoaded") == true) adapter.call("showInterstitial")
            }
        }
        idle()
        if (tracksImpression && "shown" in listener.events) println("impression counted by the host")
        if (adapter is MediatedBidderTokenLoader) {
            adapter.loadBidderToken(context, server, listener)
            idle()
        }
        // Idling after invalidation shows whether any callback still arrives after the adapter is
        // released.
        adapter.call("onInvalidate")
        idle()
        println("invalidated")
    }
}
