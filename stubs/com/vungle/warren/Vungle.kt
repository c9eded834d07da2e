// Stand-in for the Vungle SDK's entry point (ad services are not rebuilt; no network here).
package com.vungle.warren

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vungle.warren.error.VungleException

// Answers later on the main looper; a loaded placement plays once.
object Vungle {

    const val VERSION = "6.0.0"

    private var appContext: Context? = null
    private val ready = mutableSetOf<String>()
    var consent: Boolean? = null

    private fun later(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    fun isInitialized() = appContext != null

    fun init(appId: String, context: Context, callback: InitCallback) = later {
        if (appId.isEmpty()) {
            callback.onError(VungleException("Invalid app id"))
        } else {
            appContext = context.applicationContext
            callback.onSuccess()
        }
    }

    /**
     * Loads even before init here, whereas Vungle reports an error for a load while the SDK is not
     * initialized.
     */
    fun loadAd(placementId: String, callback: LoadAdCallback) = later {
        if (placementId.isEmpty()) {
            callback.onError(VungleException("No fill"))
        } else {
            ready += placementId
            callback.onAdLoad(placementId)
        }
    }

    fun loadBanner(placementId: String, size: BannerSize, callback: LoadAdCallback) = loadAd(placementId, callback)

    fun getBanner(placementId: String, size: BannerSize, callback: PlayAdCallback): VungleBanner {
        ready -= placementId
        return VungleBanner(appContext!!, size, callback)
    }

    fun canPlayAd(placementId: String) = placementId in ready

    /**
     * Reports a reward for every placement here, while Vungle rewards only incentivized
     * placements.
     */
    fun playAd(placementId: String, config: Any?, callback: PlayAdCallback?) = later {
        if (ready.remove(placementId)) {
            callback?.onAdStart()
            callback?.onAdViewed()
            callback?.onAdRewarded()
            callback?.onAdEnd()
        } else {
            callback?.onError(VungleException("No ad ready"))
        }
    }
}

interface InitCallback {
    fun onSuccess()
    fun onError(exception: Exception)
}

interface LoadAdCallback {
    fun onAdLoad(placementId: String)
    fun onError(exception: Exception)
}

interface PlayAdCallback {
    fun onAdStart() {}
    fun onAdViewed() {}
    fun onAdClick() {}
    fun onAdRewarded() {}
    fun onAdEnd() {}
    fun onError(exception: Exception)
}
