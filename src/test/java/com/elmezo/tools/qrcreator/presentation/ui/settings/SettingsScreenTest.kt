/*
 * UI tests of the Settings tab in MainActivity. They cover hex colours entered in dialogs, picking
 * and removing the logo and background, applying a language while IO threads are busy, the About
 * and Feedback pages, and the banner row. Results are checked through the settings store, drawn
 * pixels, toasts, started intents and activity lifecycle callbacks. Store writes are awaited by
 * idling the main looper until the flow shows the wanted value.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.elmezo.tools.qrcreator.BuildConfig
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.presentation.MainActivity
import com.elmezo.tools.qrcreator.adViews
import com.elmezo.tools.qrcreator.resetStore
import com.elmezo.tools.qrcreator.screenshot
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Both are getters because the activity can be recreated; the store manager is built from the
     * current instance on each access.
     */
    private val act get() = rule.activity
    private val store get() = DataStoreManager(act)

    private fun s(id: Int) = act.getString(id)
    private fun <T> read(flow: Flow<T>) = runBlocking { flow.first() }
    // The store runs its edits on the caller's dispatcher (main looper), so idle that while waiting.
    private fun <T> waitFor(flow: Flow<T>, value: T) =
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); read(flow) == value }

    /**
     * Runs before and after each test on the application context, so no stored language or colour
     * outlives the test.
     */
    @Before @After
    fun reset() = resetStore(act.applicationContext)

    /** Taps the text, scrolling the list to it first when it is not composed yet. */
    private fun tap(id: Int) {
        // If nothing with that text is composed yet, it lies in the unmaterialised part of the
        // lazy list, so the list is scrolled until it appears.
        if (rule.onAllNodesWithText(s(id)).fetchSemanticsNodes().isEmpty()) {
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(s(id)))
        }
        rule.onNodeWithText(s(id)).performClick()
        // Idling after the click makes sure the screen it opens is composed before the next step.
        rule.waitForIdle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun coloursAreStoredAndShownByGenerate() {
        tap(R.string.nav_settings)
        // Each row opens a hex dialog, where the value is typed and applied in turn.
        for ((row, hex) in listOf(R.string.foreground_color to "#F44336", R.string.background_color to "#2196F3")) {
            tap(row)
            rule.onNode(hasSetTextAction()).performTextInput(hex)
            rule.onNodeWithText(s(R.string.apply)).performClick()
            rule.waitForIdle()
        }
        // The store keeps colours as opaque ARGB ints, so 0xFFF44336.toInt() is the expected red.
        // Both writes are awaited before switching tabs.
        waitFor(store.defaultForegroundColor, 0xFFF44336.toInt())
        waitFor(store.defaultBackgroundColor, 0xFF2196F3.toInt())
        tap(R.string.nav_generate)
        val bitmap = screenshot(act)
        // Converts dp to pixels with the screen density. Each sample is taken 20 dp right of the
        // label's left edge, at its vertical centre.
        val dp = act.resources.displayMetrics.density
        fun swatch(id: Int) = rule.onNodeWithText(s(id)).fetchSemanticsNode().boundsInWindow.let {
            bitmap.getPixel((it.left + 20 * dp).toInt(), it.center.y.toInt())
        }
        // The swatches on Generate must show exactly the colours set on Settings.
        assertEquals(0xFFF44336.toInt(), swatch(R.string.foreground_color))
        assertEquals(0xFF2196F3.toInt(), swatch(R.string.background_color))
    }

    /** Picks the PNG through the add button's GetContent launcher, then removes it and the app's copy. */
    private fun pickAndRemove(add: Int, remove: Int, added: Int, flow: Flow<String?>, png: File) {
        tap(add)
        // The add button must start a GET_CONTENT request; answering it with a file URI stands for
        // the user's choice.
        val request = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        rule.waitForIdle()
        assertEquals(s(added), ShadowToast.getTextOfLatestToast())
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); read(flow) != null }
        // The stored value is a file path. An equal length to the source shows the copy is
        // complete.
        val copy = File(read(flow)!!)
        assertEquals(png.length(), copy.length())
        // An image described as current appears only while one is set.
        rule.onNodeWithContentDescription(s(R.string.current)).assertExists()
        tap(remove)
        waitFor(flow, null)
        rule.onNodeWithContentDescription(s(R.string.current)).assertDoesNotExist()
        // Removal deletes the copy on disk as well as clearing the stored path.
        assertFalse(copy.exists())
    }

    @Test
    fun logoAndBackgroundArePickedAndRemoved() {
        val png = File(act.cacheDir, "pick.png")
        // The PNG is a blank 8×8 bitmap; only the copying of the file is checked.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(R.string.nav_settings)
        pickAndRemove(R.string.add_logo, R.string.remove_logo, R.string.logo_added, store.logoUri, png)
        pickAndRemove(R.string.add_background, R.string.remove_background, R.string.background_added, store.backgroundUri, png)
    }

    @Test
    fun languageIsAppliedAtOnceAndStored() {
        // The stored language starts as zh, so the pick has to change it to zh-TW.
        runBlocking { store.setSelectedLanguage("zh") }
        // The Settings label resolved in zh-TW without touching the activity, used to wait until
        // the switched screen shows.
        val tw = act.createConfigurationContext(Configuration().apply { setLocale(Locale.forLanguageTag("zh-TW")) })
            .getString(R.string.nav_settings)
        tap(R.string.nav_settings)
        tap(R.string.settings_language)
        // Slow storage: every IO thread busy for a while, so the store's write waits.
        val io = maxOf(64, Runtime.getRuntime().availableProcessors())
        val busy = CountDownLatch(io)
        repeat(io) { CoroutineScope(Dispatchers.IO).launch { busy.countDown(); Thread.sleep(500) } }
        // await returns once every task has started, so all IO threads are taken before the click.
        busy.await()
        // What each activity created from here on finds stored (MainActivity applies it at start).
        val seen = mutableListOf<String>()
        val created = ActivityLifecycleCallback { a, stage ->
            if (stage == Stage.CREATED) seen += read(DataStoreManager(a).selectedLanguage)
        }
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(created)
        rule.onNodeWithText(s(R.string.traditional_chinese)).performClick()
        waitFor(store.selectedLanguage, "zh-TW")
        rule.waitUntil(5_000) { rule.onAllNodesWithText(tw).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("zh-TW", act.resources.configuration.locales[0].toLanguageTag())
        // Exactly one activity was created after the click, and it already found zh-TW stored. The
        // language must be written before the activity restarts, even while IO is held up.
        assertEquals(listOf("zh-TW"), seen)
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(created)
    }

    @Test
    fun aboutShowsVersionAndGoesBack() {
        tap(R.string.nav_settings)
        tap(R.string.settings_about)
        // The version line is the version label, a space, and BuildConfig.VERSION_NAME.
        rule.onNodeWithText("${s(R.string.version)} ${BuildConfig.VERSION_NAME}").assertExists()
        rule.onNodeWithContentDescription(s(R.string.back)).performClick()
        rule.onNodeWithText(s(R.string.settings_language)).assertExists()
    }

    @Test
    fun feedbackRefusesEmptyTextAndSendsEmail() {
        tap(R.string.nav_settings)
        tap(R.string.settings_feedback)
        // Sending with an empty field must only show a toast and start nothing.
        rule.onNodeWithText(s(R.string.send)).performScrollTo().performClick()
        assertEquals(s(R.string.content_required), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(act).nextStartedActivity)
        rule.onNode(hasSetTextAction()).performTextInput("很好用")
        rule.onNodeWithText(s(R.string.send)).performScrollTo().performClick()
        val intent = shadowOf(act).nextStartedActivity
        // Expects a mailto SENDTO intent whose body starts with the typed text and whose only
        // recipient is about_email, followed by a confirmation toast.
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto", intent.data?.scheme)
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("很好用"))
        assertEquals(listOf(s(R.string.about_email)), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(s(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun adRowShowsBanner() {
        tap(R.string.nav_settings)
        // Scrolls the list to index 11 so that the banner row gets composed.
        rule.onNode(hasScrollAction()).performScrollToIndex(11)
        rule.waitForIdle()
        // single() requires exactly one AdView in the whole window.
        val ad = adViews(act.window.decorView).single()
        assertEquals("AD", ad.text)
        assertTrue(ad.isShown)
    }
}
