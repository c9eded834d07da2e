// Stand-in for the Mintegral SDK's banner size (ad services are not rebuilt; no network here).
package com.mbridge.msdk.out

class BannerSize(val type: Int, val width: Int, val height: Int)
