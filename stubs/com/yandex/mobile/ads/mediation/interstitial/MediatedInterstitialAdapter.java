// Stand-in for the host ad SDK's interstitial adapter base (the host is its maker's SDK: not used here).
// The host calls the package-private members from its own classes in this package.
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedInterstitialAdapter {

    public abstract MediatedAdapterInfo getAdapterInfo();

    abstract boolean isLoaded();

    abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                   Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    abstract void showInterstitial();

    /** When false, the adapter reports impressions itself. */
    public boolean shouldTrackImpressionAutomatically() {
        return true;
    }
}
