// Stand-in for the host ad SDK's adapter info (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.mediation.base

data class MediatedAdapterInfo(
    val networkName: String,
    val adapterVersion: String,
    val networkSdkVersion: String,
)
