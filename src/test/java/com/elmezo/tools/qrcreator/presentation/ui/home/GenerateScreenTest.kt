/*
 * End-to-end tests of the Generate tab under Robolectric with native graphics. Text is typed into
 * the real fields, and the preview is cut out of a drawn window and decoded with ZXing. Content
 * types, colours, picked logo and background images, saving and sharing are checked against the
 * settings store, toasts, the shadow content resolver and started intents. restart() closes the
 * rule's activity and launches a new one, after which every helper works on the new instance. Each
 * test begins from resetStore's values.
 */
package com.elmezo.tools.qrcreator.presentation.ui.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.presentation.MainActivity
import com.elmezo.tools.qrcreator.presentation.ui.components.decodeQr
import com.elmezo.tools.qrcreator.resetStore
import com.elmezo.tools.qrcreator.screenshot
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GenerateScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * The store is built on the application context, so it stays usable after restart() closes the
     * rule's activity.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = DataStoreManager(app)
    /**
     * Both are set only by restart(). From then on, activity resolves to the relaunched instance,
     * because rule.activity belongs to the closed scenario.
     */
    private var relaunched: ActivityScenario<MainActivity>? = null
    private var top: Activity? = null
    private val activity get() = top ?: rule.activity

    @Before
    fun setUp() {
        resetStore(app)
    }

    @After
    fun tearDown() {
        // Only a relaunched scenario needs closing here; the rule closes its own.
        relaunched?.close()
    }

    private fun s(id: Int) = app.getString(id)
    /**
     * Excludes editable fields, whose label counts as their text, so that only the chip, button or
     * label itself matches.
     */
    private fun node(id: Int) = rule.onNode(hasText(s(id)) and !hasSetTextAction())
    // performScrollTo alone leaves a chip's row hidden when the row is out of the page's view
    private fun click(id: Int, scroll: Boolean = true) =
        node(id).apply { if (scroll) { onParent().performScrollTo(); performScrollTo() } }.performClick()
    /**
     * The opposite match: the text field whose label is the given string. performTextInput adds to
     * any text already in the field.
     */
    private fun type(label: Int, text: String) = rule.onNode(hasSetTextAction() and hasText(s(label))).performTextInput(text)

    // The window drawn and cropped to the preview
    private fun preview(): Bitmap {
        // Scrolls the preview image into view first, then takes its bounds in window pixels.
        val r = rule.onNodeWithContentDescription(s(R.string.generated_qr_code)).performScrollTo().fetchSemanticsNode().boundsInWindow
        // Crops the drawn window to those bounds. Left and top are rounded; width and height are
        // truncated.
        return Bitmap.createBitmap(screenshot(activity), r.left.roundToInt(), r.top.roundToInt(), r.width.toInt(), r.height.toInt())
    }
    private fun qr() = decodeQr(preview()).text
    /**
     * Compares only the newest toast, so earlier toasts in the same test do not matter.
     */
    private fun toast(id: Int) = assertEquals(s(id), ShadowToast.getTextOfLatestToast())
    // The view model's second write of a pair resumes on the main looper
    private fun <T> stored(flow: Flow<T>, ok: (T) -> Boolean): T {
        // Each poll idles the main looper so pending store writes can resume, then reads the
        // flow's current value. It gives up after 5 seconds.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ok(runBlocking { flow.first() }) }
        // Reads once more to hand back the value that satisfied ok.
        return runBlocking { flow.first() }
    }

    // A new process would load everything from the store: a new activity with new view models
    private fun restart() {
        // The old activity is destroyed first, so none of its in-memory state can reach the new
        // one.
        rule.activityRule.scenario.close()
        // onActivity runs on the launched instance and records it in top.
        relaunched = ActivityScenario.launch(MainActivity::class.java).onActivity { top = it }
        rule.waitForIdle()
    }

    /**
     * Writes a one-colour 64×64 PNG into the cache directory for the image pickers to return.
     */
    private fun png(name: String, colour: Int) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun pick(button: Int, file: File) {
        click(button)
        val a = shadowOf(activity)
        // The button must start a GET_CONTENT request for a result. The file URI is then delivered
        // back with RESULT_OK, as if the user had chosen it.
        val request = a.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        a.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    @Test
    fun text() {
        type(R.string.enter_content, "你好 QR 123")
        // Non-ASCII characters and spaces must come through the code unchanged.
        assertEquals("你好 QR 123", qr())
    }

    @Test
    fun url() {
        click(R.string.content_type_url)
        type(R.string.enter_content, "example.com/a")
        assertEquals("https://example.com/a", qr())
        click(R.string.protocol_http)
        assertEquals("http://example.com/a", qr())
    }

    @Test
    fun phone() {
        click(R.string.content_type_phone)
        // +86 is the preselected country code. Choosing the +852 entry further down the list makes
        // the number come out as tel:+852 followed by the digits.
        rule.onNodeWithText("+86").performClick()
        rule.onNodeWithText("香港 +852").performScrollTo().performClick()
        type(R.string.enter_content, "61234567")
        assertEquals("tel:+85261234567", qr())
    }

    @Test
    fun email() {
        click(R.string.content_type_email)
        type(R.string.enter_content, "a@b.cn")
        assertEquals("mailto:a@b.cn", qr())
    }

    @Test
    fun wifi() {
        click(R.string.content_type_wifi)
        type(R.string.wifi_ssid, "Home;1")
        type(R.string.wifi_password, "pa:ss")
        click(R.string.encryption_wep)
        // The ; in the SSID and the : in the password are escaped as in buildWifiString. Switching
        // to no encryption drops the password part.
        assertEquals("WIFI:T:WEP;S:Home\\;1;P:pa\\:ss;;", qr())
        click(R.string.encryption_none)
        assertEquals("WIFI:T:nopass;S:Home\\;1;;", qr())
    }

    @Test
    fun contact() {
        click(R.string.content_type_contact)
        type(R.string.contact_name, "Li Wei")
        type(R.string.contact_phone, "+8613800000000")
        type(R.string.contact_email, "li@b.cn")
        // The card lists FN, TEL and EMAIL in that order, one per line between BEGIN and END.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Li Wei\nTEL:+8613800000000\nEMAIL:li@b.cn\nEND:VCARD", qr())
    }

    @Test
    fun colours() {
        click(R.string.foreground_color)
        // G is not a hex digit, so Apply leaves the dialog open with an error, and the stored
        // foreground stays black.
        type(R.string.enter_hex, "#12345G")
        click(R.string.apply, false)
        rule.onNodeWithText(s(R.string.enter_valid_hex)).assertExists()
        node(R.string.select_foreground_color).assertExists()
        assertEquals(Color.BLACK, runBlocking { store.defaultForegroundColor.first() })
        // The field is cleared first because typing would add to the rejected text.
        rule.onNode(hasSetTextAction() and hasText(s(R.string.enter_hex))).performTextClearance()
        type(R.string.enter_hex, "#0000FF")
        click(R.string.apply, false)
        node(R.string.select_foreground_color).assertDoesNotExist()
        // Swapping exchanges the two colours: the blue foreground becomes the background and the
        // white background becomes the foreground.
        rule.onNodeWithContentDescription(s(R.string.swap_colors)).performScrollTo().performClick()
        // Both writes are awaited so that the restart reads them from the store and not from a
        // surviving view model.
        stored(store.defaultBackgroundColor) { it == Color.BLUE }
        stored(store.defaultForegroundColor) { it == Color.WHITE }
        restart()
        type(R.string.enter_content, "x")
        val image = preview()
        // After the restart the corner shows the blue background. The first non-blue pixel on the
        // diagonal marks a dark module, and 4 pixels further in must be the white foreground.
        assertEquals(Color.BLUE, image.getPixel(2, 2))
        val dark = (0 until image.width).first { image.getPixel(it, it) != Color.BLUE }
        assertEquals(Color.WHITE, image.getPixel(dark + 4, dark + 4))
    }

    @Test
    fun logoAndBackground() {
        type(R.string.enter_content, "logo")
        // A file that does not exist must end with the failure toast rather than an added logo.
        pick(R.string.add_logo, File(app.cacheDir, "missing.png"))
        toast(R.string.logo_add_failed)
        pick(R.string.add_logo, png("l.png", Color.RED))
        toast(R.string.logo_added)
        val logo = stored(store.logoUri) { it != null }!!
        // The store keeps a path to the app's own copy under filesDir, not the picked URI.
        assertTrue(logo.startsWith(app.filesDir.path) && File(logo).exists())
        // Sets the logo size through the slider's SetProgress action with the value 0.3.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        stored(store.logoSizeRatio) { it == 0.3f }
        pick(R.string.add_background, png("b.png", Color.YELLOW))
        toast(R.string.background_added)
        val bg = stored(store.backgroundUri) { it != null }!!
        assertTrue(bg.startsWith(app.filesDir.path) && File(bg).exists())
        // After the restart, logo, size and background can only come from the store.
        restart()
        type(R.string.enter_content, "logo")
        val image = preview()
        assertEquals("logo", decodeQr(image).text)
        // Logo in the centre at the chosen size (0.3 of the width), the background under the code
        assertEquals(Color.RED, image.getPixel(image.width * 63 / 100, image.height / 2))
        assertEquals(Color.YELLOW, image.getPixel(2, 2))
        // Removing both must clear the stored paths and bring back the add buttons.
        click(R.string.remove_logo)
        click(R.string.remove_background)
        stored(store.logoUri) { it == null }
        stored(store.backgroundUri) { it == null }
        node(R.string.add_logo).assertExists()
        node(R.string.add_background).assertExists()
    }

    @Test
    fun logoAndBackgroundRemovedInSettingsLeaveTheCode() {
        type(R.string.enter_content, "logo")
        pick(R.string.add_logo, png("l.png", Color.RED))
        pick(R.string.add_background, png("b.png", Color.YELLOW))
        click(R.string.nav_settings, false)
        // The Settings list is lazy, so each remove button is scrolled into composition first, and
        // click's own scroll steps are skipped.
        for (id in listOf(R.string.remove_logo, R.string.remove_background)) {
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(s(id)))
            click(id, false)
        }
        stored(store.logoUri) { it == null }
        stored(store.backgroundUri) { it == null }
        // Back on Generate, the preview must redraw without either image: the corner is white and
        // the centre is no longer red.
        click(R.string.nav_generate, false)
        val image = preview()
        assertEquals(Color.WHITE, image.getPixel(2, 2))
        assertTrue(image.getPixel(image.width / 2, image.height / 2) != Color.RED)
        node(R.string.add_logo).assertExists()
    }

    @Test
    fun save() {
        // With no content there is nothing to save or share, so both buttons start disabled.
        node(R.string.save).assertIsNotEnabled()
        node(R.string.share).assertIsNotEnabled()
        type(R.string.enter_content, "gallery")
        val out = ByteArrayOutputStream()
        // Registers a stream for the URI that the first MediaStore insert yields, so the PNG the
        // app writes is captured in out.
        shadowOf(rule.activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), out)
        click(R.string.save, false)
        toast(R.string.saved_to_gallery)
        // single() requires exactly one insert for one save, into the external images collection
        // as image/png.
        val insert = shadowOf(rule.activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // The saved bytes must decode to a code holding the typed text.
        assertEquals("gallery", decodeQr(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())).text)
    }

    @Test
    fun share() {
        type(R.string.enter_content, "share me")
        click(R.string.share, false)
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The SEND intent travels inside the chooser as EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The image is shared as a content URI of the app's FileProvider authority, not as a file
        // URI.
        assertEquals("content://com.elmezo.tools.qrcreator.fileprovider", "${uri.scheme}://${uri.authority}")
        // Opening that URI through the resolver shows the provider serves a readable PNG.
        val png = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals("share me", decodeQr(png).text)
    }
}
