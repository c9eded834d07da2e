// Stand-in for the host ad SDK's banner adapter base (the host is its maker's SDK: not used here).
// The host calls the package-private members from its own classes in this package.
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedBannerAdapter {

    public abstract MediatedAdapterInfo getAdapterInfo();

    abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
                             Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    /** When false, the adapter reports impressions itself. */
    public boolean shouldTrackImpressionAutomatically() {
        return true;
    }
}
