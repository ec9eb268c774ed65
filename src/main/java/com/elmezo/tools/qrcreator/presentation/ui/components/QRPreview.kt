/*
 * Turns text into a QR bitmap and shows it. generateQrBitmap encodes with ZXing's QRCodeWriter and
 * paints the module matrix into pixels. Only when a logo or background image is given does it
 * compose a second bitmap on a Canvas. rememberQrBitmapPainter caches that result across
 * recompositions, keyed on every input, and QRPreview displays whatever bitmap it is handed, or a
 * hint when there is none.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.domain.model.ErrorCorrectionLevel
import com.elmezo.tools.qrcreator.domain.model.QRCodeConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as ZxingErrorCorrectionLevel

/**
 * 预览：有二维码时显示图片，否则提示输入内容
 */
@Composable
fun QRPreview(qrBitmap: Bitmap?, backgroundColor: Color) {
    FormCard {
        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
            if (qrBitmap != null) {
                Image(
                    qrBitmap.asImageBitmap(),
                    stringResource(R.string.generated_qr_code),
                    Modifier.size(240.dp).background(backgroundColor)
                )
            } else {
                Text(
                    stringResource(R.string.enter_content_preview),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * The QR bitmap for data, rebuilt only when an argument changes; null for blank data.
 */
@Composable
fun rememberQrBitmapPainter(
    data: String,
    size: Int,
    foregroundColor: Color,
    backgroundColor: Color,
    margin: Int,
    logoBitmap: Bitmap?,
    backgroundBitmap: Bitmap?,
    logoSizeRatio: Float
): Bitmap? = remember(data, size, foregroundColor, backgroundColor, margin, logoBitmap, backgroundBitmap, logoSizeRatio) {
    // remember runs the whole encode again whenever any key differs from the last composition, so
    // each colour change or slider step costs one full generation.
    generateQrBitmap(data, size, foregroundColor, backgroundColor, margin, logoBitmap, backgroundBitmap, logoSizeRatio)
}

/**
 * Encodes data with ZXing and draws it: background colour, the background image, the modules
 * (only the dark ones over an image), then the logo on a rounded pad in the centre. A logo raises
 * error correction to HIGH so the covered modules can be recovered.
 */
internal fun generateQrBitmap(
    data: String,
    size: Int,
    foregroundColor: Color,
    backgroundColor: Color,
    margin: Int,
    logoBitmap: Bitmap?,
    backgroundBitmap: Bitmap?,
    logoSizeRatio: Float
): Bitmap? {
    // Whitespace-only text counts as blank and gives null before the encoder is called; QRPreview
    // shows that null as the input hint.
    if (data.isBlank()) return null
    val config = QRCodeConfig()
    // Without a logo the level comes from a default QRCodeConfig; with one it is HIGH whatever the
    // config says.
    val level = if (logoBitmap != null) ErrorCorrectionLevel.HIGH else config.errorCorrectionLevel
    val hints = mapOf(
        EncodeHintType.MARGIN to margin,
        EncodeHintType.CHARACTER_SET to "UTF-8",
        // ZXing declares L, M, Q, H in the order of ErrorCorrectionLevel.level
        EncodeHintType.ERROR_CORRECTION to ZxingErrorCorrectionLevel.entries[level.level]
    )
    // The writer scales the code to at least size pixels on a side, or larger if the code needs
    // more modules than that, so width and height below are read from the matrix instead of taken
    // from size.
    val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints)
    val width = matrix.width
    val height = matrix.height
    val dark = foregroundColor.toArgb()
    // Over a background image the light modules are transparent so the image shows through;
    // otherwise they carry the background colour directly.
    val light = if (backgroundBitmap == null) backgroundColor.toArgb() else Color.Transparent.toArgb()
    // The array is row-major: index i is column i % width of row i / width, e.g. with width 300, i
    // = 601 is column 1 of row 2.
    val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) dark else light }
    val modules = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    // In the plain case the module bitmap already holds both colours, so it is returned without a
    // second pass.
    if (backgroundBitmap == null && logoBitmap == null) return modules

    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    // The paint order is colour fill, then the image stretched to the full square, then the
    // modules. Dark modules therefore always sit on top, and the colour shows only where the image
    // is transparent.
    canvas.drawColor(backgroundColor.toArgb())
    backgroundBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
    canvas.drawBitmap(modules, 0f, 0f, null)
    logoBitmap?.let {
        // Logo side in pixels: width 600 with ratio 0.2 gives 120, and left and top are both (600
        // - 120) / 2 = 240, which centres it.
        val logoSize = width * logoSizeRatio
        val left = (width - logoSize) / 2f
        val top = (height - logoSize) / 2f
        // The pad reaches logoPadding beyond the logo on every side and is filled with
        // logoBackgroundColor, hiding the modules beneath. Pad and corner radius are in bitmap
        // pixels.
        val pad = config.logoPadding
        val padPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = config.logoBackgroundColor.toArgb() }
        canvas.drawRoundRect(
            RectF(left - pad, top - pad, left + logoSize + pad, top + logoSize + pad),
            config.logoCornerRadius, config.logoCornerRadius, padPaint
        )
        // A null source rect takes the whole logo and scales it into the square;
        // FILTER_BITMAP_FLAG smooths that scaling.
        canvas.drawBitmap(it, null, RectF(left, top, left + logoSize, top + logoSize), Paint(Paint.FILTER_BITMAP_FLAG))
    }
    return result
}
