/*
 * Persists user settings as typed keys in one Preferences DataStore file named "settings", giving
 * each key a read flow and a suspend setter. Every flow is built by read, which maps the shared
 * data flow to one key with its fallback. Every setter goes through put, which writes or removes
 * that key in a single edit transaction. AppModule provides the class as a singleton, and any
 * instance reaches the same DataStore through the top-level delegate.
 */
package com.elmezo.tools.qrcreator.data.local

import android.content.Context
import android.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Top level, so every DataStoreManager shares one DataStore and one file.
private val Context.settingsDataStore by preferencesDataStore(name = "settings")

/**
 * The app's settings. Each flow gives its default until a value is stored, and emits only when
 * its own value changes, so a combine of them never pairs one key's new value with another's old.
 */
class DataStoreManager(context: Context) {

    private val dataStore = context.settingsDataStore

    val defaultForegroundColor: Flow<Int> = read { it[FOREGROUND_COLOR] ?: Color.BLACK }
    val defaultBackgroundColor: Flow<Int> = read { it[BACKGROUND_COLOR] ?: Color.WHITE }
    val logoUri: Flow<String?> = read { it[LOGO_URI] }
    val backgroundUri: Flow<String?> = read { it[BACKGROUND_URI] }
    // Falls back to 0.22f while unset; setLogoSizeRatio takes a non-null Float, so once stored
    // this key is never removed by this class.
    val logoSizeRatio: Flow<Float> = read { it[LOGO_SIZE_RATIO] ?: 0.22f }

    /** "" when no language was chosen. */
    val selectedLanguage: Flow<String> = read { it[SELECTED_LANGUAGE] ?: "" }

    suspend fun setDefaultForegroundColor(color: Int) = put(FOREGROUND_COLOR, color)
    suspend fun setDefaultBackgroundColor(color: Int) = put(BACKGROUND_COLOR, color)
    suspend fun setLogoUri(uri: String?) = put(LOGO_URI, uri)
    suspend fun setBackgroundUri(uri: String?) = put(BACKGROUND_URI, uri)
    suspend fun setLogoSizeRatio(ratio: Float) = put(LOGO_SIZE_RATIO, ratio)
    suspend fun setSelectedLanguage(languageCode: String) = put(SELECTED_LANGUAGE, languageCode)
    // Removing the key makes logoUri emit null again; no image file is touched here.
    suspend fun clearLogo() = setLogoUri(null)
    suspend fun clearBackground() = setBackgroundUri(null)

    // Every flow shares dataStore.data. For example, setting the logo URI makes data emit, but
    // defaultForegroundColor maps to the same Int, so distinctUntilChanged swallows that emission.
    private fun <T> read(value: (Preferences) -> T): Flow<T> = dataStore.data.map(value).distinctUntilChanged()

    /** A null value removes the key, so its flow falls back to the default. */
    private suspend fun <T> put(key: Preferences.Key<T>, value: T?) {
        // edit is one atomic read-modify-write that suspends until written, so a flow read after
        // put returns sees the new value.
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    private companion object {
        val FOREGROUND_COLOR = intPreferencesKey("default_foreground_color")
        val BACKGROUND_COLOR = intPreferencesKey("default_background_color")
        val LOGO_URI = stringPreferencesKey("logo_uri")
        val BACKGROUND_URI = stringPreferencesKey("background_uri")
        val LOGO_SIZE_RATIO = floatPreferencesKey("logo_size_ratio")
        val SELECTED_LANGUAGE = stringPreferencesKey("selected_language")
    }
}
