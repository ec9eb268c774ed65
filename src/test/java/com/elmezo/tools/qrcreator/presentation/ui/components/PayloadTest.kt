/*
 * Checks the QR component helpers directly: the Wi-Fi and vCard payload builders with their
 * escaping, hex colour parsing, and generated bitmaps. The bitmaps are decoded back with ZXing to
 * prove they stay readable with a logo or a background image, and to read the error-correction
 * level chosen.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.elmezo.tools.qrcreator.domain.model.WifiEncryption
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Decodes the QR code in a bitmap (shared with GenerateScreenTest). */
internal fun decodeQr(b: Bitmap): Result {
    // getPixels fills the array row by row with stride b.width, which is the ARGB layout
    // RGBLuminanceSource expects.
    val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
    val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))
    // ZXing throws when no code can be found or read, so any unreadable bitmap fails the calling
    // test.
    return QRCodeReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true))
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayloadTest {
    @Test
    fun wifiPayload() {
        // Semicolon, comma, colon, backslash and double quote each get a backslash, in both SSID
        // and password; for example "a;b,c" becomes a\;b\,c. The record ends with two semicolons.
        assertEquals("WIFI:T:WPA;S:a\\;b\\,c;P:p\\:q\\\\r\\\";;", buildWifiString("a;b,c", "p:q\\r\"", WifiEncryption.WPA))
        assertEquals("WIFI:T:WEP;S:Home;P:k;;", buildWifiString("Home", "k", WifiEncryption.WEP))
        // With no encryption the password is dropped entirely and the type becomes nopass.
        assertEquals("WIFI:T:nopass;S:Home;;", buildWifiString("Home", "ignored", WifiEncryption.NONE))
        // A blank SSID gives an empty payload whatever the password is.
        assertEquals("", buildWifiString(" ", "k", WifiEncryption.WPA))
    }

    @Test
    fun vCard() {
        // In the name, commas, semicolons and backslashes are escaped, and the CR LF pair becomes
        // a backslash followed by n. The blank phone leaves out the TEL line altogether.
        assertEquals(
            "BEGIN:VCARD\nVERSION:3.0\nFN:Li\\, Wei\\;\\\\x\\nY\nEMAIL:a@b.cn\nEND:VCARD",
            buildVCard("Li, Wei;\\x\r\nY", " ", "a@b.cn")
        )
        // When every field is blank the result is an empty string, not an empty card.
        assertEquals("", buildVCard("", " ", ""))
    }

    @Test
    fun hexColour() {
        // The leading # is optional and whitespace is trimmed. Six digits get full alpha; eight
        // digits are read as AARRGGBB, so #800000FF is blue with alpha 0x80.
        assertEquals(Color(0xFFFF0000), parseHexColor("#FF0000"))
        assertEquals(Color(0xFF00FF00), parseHexColor(" 00ff00 "))
        assertEquals(Color(0x800000FF), parseHexColor("#800000FF"))
        // Wrong lengths, non-hex digits, inner spaces and a 0x prefix all give null. Each input
        // doubles as its assertion message.
        listOf("", "#FFF", "#12345", "#1234567", "GG0000", "#FF 000", "0xFF00").forEach { assertNull(it, parseHexColor(it)) }
    }

    @Test
    fun qrBitmap() {
        fun gen(logo: Bitmap? = null, bg: Bitmap? = null, ratio: Float = 0.22f) =
            generateQrBitmap("https://example.com/a", 512, Color.Blue, Color.White, 1, logo, bg, ratio)
        // Blank content yields null instead of a bitmap.
        assertNull(generateQrBitmap(" ", 512, Color.Black, Color.White, 1, null, null, 0.22f))
        fun solid(c: Int) = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }
        val plain = gen()!!
        assertEquals("M", decodeQr(plain).resultMetadata[ResultMetadataType.ERROR_CORRECTION_LEVEL])
        // Without a logo the code uses error-correction level M, and pixel (2,2) in the top-left
        // corner takes the background colour.
        assertEquals(Color.White.toArgb(), plain.getPixel(2, 2))
        // A logo at the largest size stays readable: error correction goes up to H
        val withLogo = gen(solid(android.graphics.Color.RED), ratio = 0.3f)!!
        val read = decodeQr(withLogo)
        assertEquals("https://example.com/a", read.text)
        assertEquals("H", read.resultMetadata[ResultMetadataType.ERROR_CORRECTION_LEVEL])
        // At ratio 0.3 the logo spans about 154 of the 512 pixels, 77 on each side of the centre.
        // A point 70 pixels right of centre therefore still falls on the red logo.
        assertEquals(android.graphics.Color.RED, withLogo.getPixel(256 + 70, 256))
        // The background image shows through the light modules, the dark ones keep their colour
        val withBg = gen(bg = solid(android.graphics.Color.YELLOW))!!
        assertEquals("https://example.com/a", decodeQr(withBg).text)
        assertEquals(android.graphics.Color.YELLOW, withBg.getPixel(2, 2))
        // Walks the diagonal to the first pixel that differs from the corner, which is the edge of
        // a dark module. Two pixels further along still lies in that module, which keeps the
        // foreground colour over the background image.
        val dark = (0 until 512).first { plain.getPixel(it, it) != plain.getPixel(2, 2) }
        assertEquals(Color.Blue.toArgb(), withBg.getPixel(dark + 2, dark + 2))
    }
}
