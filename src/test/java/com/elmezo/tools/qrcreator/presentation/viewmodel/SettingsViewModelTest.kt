/*
 * Tests SettingsViewModel against a real DataStoreManager. Events go in through onEvent, and the
 * main looper is idled until uiState shows the expected value. Every setting is then read back
 * from the store. The tests cover loaded defaults, updating every field, clearing images together
 * with their files, resetting, and clearing an error.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel

import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.resetStore
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val store = DataStoreManager(context)
    private lateinit var vm: SettingsViewModel

    @Before
    fun setUp() {
        resetStore(context)
        // Each test gets a new view model over the reset store. It starts out loading and is only
        // compared once isLoading is false.
        vm = SettingsViewModel(store)
        until { !vm.uiState.value.isLoading }
    }

    private fun <T> read(flow: Flow<T>) = runBlocking { flow.first() }

    /** Idles the main looper (Dispatchers.Main) until cond holds, 5 s at most. */
    private fun until(cond: () -> Boolean) {
        // Uses a wall-clock deadline. Each round runs queued main-looper work, then sleeps 5 ms so
        // work on other threads can finish.
        val end = System.currentTimeMillis() + 5_000
        while (!cond()) {
            // The failure message includes the last state, which shows what never arrived.
            check(System.currentTimeMillis() < end) { "timed out: ${vm.uiState.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * The order follows SettingsUiState's first six fields, so whole lists can be compared at
     * once.
     */
    private fun stored() = listOf(
        read(store.defaultForegroundColor), read(store.defaultBackgroundColor), read(store.logoUri),
        read(store.backgroundUri), read(store.logoSizeRatio), read(store.selectedLanguage)
    )

    /**
     * Creates real files under filesDir, because clearing an image must delete its file.
     */
    private fun file(name: String) = File(context.filesDir, name).apply { writeText("x") }.path

    /**
     * A getter, so each use rewrites both files and builds a state in which every field differs
     * from the defaults.
     */
    private val custom get() = SettingsUiState(Color.RED, Color.BLUE, file("l.png"), file("b.png"), 0.3f, "zh-TW", false)

    /**
     * Sends one event per field, in order. Callers then wait for the state to catch up.
     */
    private fun setAll(s: SettingsUiState) = listOf(
        SettingsEvent.UpdateForegroundColor(s.foregroundColor), SettingsEvent.UpdateBackgroundColor(s.backgroundColor),
        SettingsEvent.UpdateLogo(s.logoUri), SettingsEvent.UpdateBackgroundImage(s.backgroundImageUri),
        SettingsEvent.UpdateLogoSize(s.logoSizeRatio), SettingsEvent.UpdateLanguage(s.selectedLanguage)
    ).forEach(vm::onEvent)

    @Test
    fun freshStoreGivesDefaults() {
        // A fresh store reads black on white, no images, ratio 0.22 and an empty language, as
        // written by resetStore.
        assertEquals(listOf(Color.BLACK, Color.WHITE, null, null, 0.22f, ""), stored())
        // The loaded state carries the store's empty language explicitly; every other field equals
        // SettingsUiState's own defaults.
        assertEquals(SettingsUiState(selectedLanguage = "", isLoading = false), vm.uiState.value)
    }

    @Test
    fun updatesReachStoreAndState() {
        val want = custom
        setAll(want)
        until { vm.uiState.value == want }
        // A matching state is not enough: the store must hold the same six values.
        with(want) { assertEquals(listOf(foregroundColor, backgroundColor, logoUri, backgroundImageUri, logoSizeRatio, selectedLanguage), stored()) }
    }

    @Test
    fun clearLogoAndBackgroundDeleteTheFiles() {
        val want = custom
        setAll(want)
        until { vm.uiState.value == want }
        vm.onEvent(SettingsEvent.ClearLogo)
        vm.onEvent(SettingsEvent.ClearBackground)
        // Only the two image fields change; colours, size and language stay as set.
        until { vm.uiState.value == want.copy(logoUri = null, backgroundImageUri = null) }
        assertNull(read(store.logoUri))
        assertNull(read(store.backgroundUri))
        assertFalse(File(want.logoUri!!).exists())
        assertFalse(File(want.backgroundImageUri!!).exists())
    }

    @Test
    fun resetToDefaultsRestoresStoreAndStateFollows() {
        val want = custom
        setAll(want)
        until { vm.uiState.value == want }
        vm.onEvent(SettingsEvent.ResetToDefaults)
        until { vm.uiState.value == SettingsUiState(isLoading = false) }
        // After a reset the store holds black, white, no images, 0.22 and language zh, unlike
        // resetStore's empty language. The state equals SettingsUiState's defaults with loading
        // off.
        assertEquals(listOf(Color.BLACK, Color.WHITE, null, null, 0.22f, "zh"), stored())
    }

    @Test
    fun clearErrorClearsAtOnce() {
        @Suppress("UNCHECKED_CAST")
        val state = SettingsViewModel::class.java.getDeclaredField("_uiState").apply { isAccessible = true }
            .get(vm) as MutableStateFlow<SettingsUiState>
        state.value = state.value.copy(error = "read failed")
        vm.onEvent(SettingsEvent.ClearError)
        // There is no waiting: ClearError must update the state within the onEvent call.
        assertNull(vm.uiState.value.error)
    }
}
