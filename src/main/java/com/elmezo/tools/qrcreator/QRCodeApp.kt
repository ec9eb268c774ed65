/*
 * Starts the ads SDK once per process from onCreate, through the singleton AdMobManager that Hilt
 * injects.
 */
package com.elmezo.tools.qrcreator

import com.elmezo.tools.qrcreator.ad.AdMobManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * Hilt_QRCodeApp injects the fields before super.onCreate, so adMobManager is set when this
 * onCreate runs.
 */
@HiltAndroidApp
class QRCodeApp : Hilt_QRCodeApp() {

    @Inject
    lateinit var adMobManager: AdMobManager

    override fun onCreate() {
        super.onCreate()
        adMobManager.initialize()
    }
}
