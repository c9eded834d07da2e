// Stand-in for the Vungle SDK's banner sizes (ad services are not rebuilt; no network here).
package com.vungle.warren

// Width and height in dp, smallest first.
enum class BannerSize(val width: Int, val height: Int) {
    BANNER_SHORT(300, 50),
    BANNER(320, 50),
    BANNER_LEADERBOARD(728, 90),
}
