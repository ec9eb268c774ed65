/*
 * Drives MainActivity under Robolectric and checks several things: the start screen and bottom
 * bar, switching between the four tabs, a language saved in the store being applied when the
 * activity is created again, and exactly one visible banner.
 */
package com.elmezo.tools.qrcreator.presentation

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elmezo.tools.qrcreator.QRCodeApp
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.adViews
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.presentation.navigation.bottomNavItems
import com.elmezo.tools.qrcreator.resetStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Strings are looked up through the activity, so they come out in whatever locale the activity
     * currently uses.
     */
    private fun text(id: Int) = rule.activity.getString(id)

    /**
     * The reset runs both before and after each test because the store outlives each test's
     * activity. A language left stored would change the strings every later test looks for.
     */
    @Before
    fun setUp() = resetStore(rule.activity)

    @After
    fun tearDown() = resetStore(rule.activity)

    @Test
    fun startInjectsAndShowsGenerateTabWithBottomBar() {
        // One singleton AdMobManager in both: the app and the activity were injected by one component.
        assertSame((rule.activity.application as QRCodeApp).adMobManager, rule.activity.adMobManager)
        // Every entry of bottomNavItems must be visible by its label, so a tab added without a
        // shown title is caught here.
        bottomNavItems.forEach { rule.onNodeWithText(text(it.titleResId)).assertIsDisplayed() }
        rule.onNodeWithText(text(R.string.enter_content_preview)).assertExists()
    }

    @Test
    fun eachTabShowsItsScreen() {
        rule.onNodeWithText(text(R.string.nav_scan)).performClick()
        rule.onNodeWithText(text(R.string.scan_coming_soon)).assertIsDisplayed()
        rule.onNodeWithText(text(R.string.nav_history)).performClick()
        rule.onNodeWithText(text(R.string.history_coming_soon)).assertIsDisplayed()
        rule.onNodeWithText(text(R.string.nav_settings)).performClick()
        rule.onNodeWithText(text(R.string.settings_qr_style)).assertIsDisplayed()
        rule.onNodeWithText(text(R.string.nav_generate)).performClick()
        rule.onNodeWithText(text(R.string.enter_content_preview)).assertExists()
    }

    @Test
    fun savedLanguageIsAppliedAtNextStart() {
        // The language is written straight to the store. The activity is then recreated so that
        // the new instance reads it during start-up.
        runBlocking { DataStoreManager(rule.activity).setSelectedLanguage("zh-TW") }
        rule.activityRule.scenario.recreate()
        // Polls for up to 5 seconds until the activity's first locale reads zh-TW, instead of
        // assuming recreate() returns with the locale already applied.
        rule.waitUntil(5_000) { rule.activity.resources.configuration.locales[0].toLanguageTag() == "zh-TW" }
        rule.waitForIdle()
        // This instance is kept to compare with rule.activity once the screen has settled; any
        // further recreation would make the two differ.
        val shown = rule.activity
        rule.onNodeWithText("設定").assertIsDisplayed()
        // Applying the language it already shows must not start the activity again.
        rule.waitForIdle()
        assertSame(shown, rule.activity)
    }

    @Test
    fun bannerPlaceholderShowsInBottomBar() {
        // Searches the whole window: exactly one AdView must exist, it must be shown, and it must
        // have a real height rather than merely being attached.
        val ads = adViews(rule.activity.window.decorView)
        assertEquals(1, ads.size)
        assertTrue(ads[0].isShown && ads[0].height > 0)
    }

}
