package com.elmezo.tools.qrcreator

import android.content.Context
import android.graphics.Color
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import kotlinx.coroutines.runBlocking

/** Puts the settings store back to its defaults: the one store lives as long as the test JVM. */
fun resetStore(context: Context) = runBlocking {
    DataStoreManager(context).run {
        setDefaultForegroundColor(Color.BLACK)
        setDefaultBackgroundColor(Color.WHITE)
        clearLogo()
        clearBackground()
        setLogoSizeRatio(0.22f)
        setSelectedLanguage("")
    }
}
