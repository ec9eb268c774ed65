/*
 * Shared helpers for the Robolectric tests: one puts the persisted settings back to fixed values,
 * one renders an activity's window into a bitmap, and one collects every AdView in a view
 * hierarchy.
 */
package com.elmezo.tools.qrcreator

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.runBlocking

/** Puts the settings store back to its defaults: the one store lives as long as the test JVM. */
fun resetStore(context: Context) = runBlocking {
    // Each value is written explicitly, so nothing a test changed leaks into the next one. Black
    // on white, no images, ratio 0.22 and an empty language are what the other tests read back as
    // a fresh store.
    DataStoreManager(context).run {
        setDefaultForegroundColor(Color.BLACK)
        setDefaultBackgroundColor(Color.WHITE)
        clearLogo()
        clearBackground()
        setLogoSizeRatio(0.22f)
        setSelectedLanguage("")
    }
}

/** The window drawn into a bitmap: captureToImage times out under Robolectric. */
fun screenshot(activity: Activity): Bitmap = activity.window.decorView.let { v ->
    Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
}

/** The banner views in a view tree. */
fun adViews(view: View): List<AdView> = when (view) {
    is AdView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
    else -> emptyList()
}
