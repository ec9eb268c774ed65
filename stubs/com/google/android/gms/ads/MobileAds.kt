// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here: there is no
// ad service to start.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context) {}
}
