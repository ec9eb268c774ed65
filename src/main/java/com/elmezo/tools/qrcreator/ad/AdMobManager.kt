/*
 * Wraps the Mobile Ads SDK. initialize starts the SDK with the application context the class was
 * built with, and createBannerAdView builds a standard banner that starts its first request.
 */
package com.elmezo.tools.qrcreator.ad

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/**
 * One per app (AppModule). Each screen that shows a banner asks for its own AdView and destroys it
 * when it leaves.
 */
class AdMobManager(private val context: Context) {

    fun initialize() {
        MobileAds.initialize(context)
    }

    /** A new banner, already asked to load. */
    fun createBannerAdView(context: Context): AdView = AdView(context).apply {
        // The AdView is built on the context argument, not on the application context the class
        // holds, because the parameter shadows the property.
        setAdSize(AdSize.BANNER)
        // The unit id is set before loadAd, as the SDK requires.
        adUnitId = BANNER_AD_UNIT_ID
        loadAd(AdRequest.Builder().build())
    }

    private companion object {
        // The ads SDK's public test banner unit.
        const val BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    }
}
