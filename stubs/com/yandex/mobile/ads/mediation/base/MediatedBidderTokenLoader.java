// Stand-in for the host ad SDK's bidding interface (the host is its maker's SDK: not used here).
// Java, so that adapters may override it with Map<String, String> or Map<String, String?>.
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import java.util.Map;

public interface MediatedBidderTokenLoader {

    void loadBidderToken(Context context, Map<String, String> extras, MediatedBidderTokenLoadListener listener);
}
