/*
 * Switches the app's language at run time: it rewrites the resource configuration held by the
 * application and by the given context, then rebuilds an activity so its screens load strings in
 * the new language.
 */
package com.elmezo.tools.qrcreator.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {

    /**
     * Applies a language tag ("en", "zh-TW", ...) to the context's and the application's resources.
     * An activity already showing it is left alone; one showing another language is recreated, so
     * its UI reads the strings again.
     */
    fun setLocale(context: Context, languageCode: String) {
        val locale = Locale.forLanguageTag(languageCode)
        if (context.resources.configuration.locales[0] == locale) return
        Locale.setDefault(locale)
        // The application's resources and an activity's resources may be separate objects, so both
        // are updated. Strings read through either one then resolve in the new locale.
        for (resources in listOf(context.applicationContext.resources, context.resources)) {
            val config = Configuration(resources.configuration).apply { setLocale(locale) }
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        (context as? Activity)?.recreate()
    }
}
