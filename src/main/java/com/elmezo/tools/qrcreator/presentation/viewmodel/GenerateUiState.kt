/*
 * Holds the screen state for creating a QR code: typed input, colors, optional logo and background
 * images, picker flags and save or error status. The qrData property derives the string to encode
 * from these fields.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import com.elmezo.tools.qrcreator.domain.model.QRContentType
import com.elmezo.tools.qrcreator.domain.model.WifiEncryption
import com.elmezo.tools.qrcreator.presentation.ui.components.UrlProtocol
import com.elmezo.tools.qrcreator.presentation.ui.components.buildVCard
import com.elmezo.tools.qrcreator.presentation.ui.components.buildWifiString

/**
 * Every field has a default, so a fresh instance shows black on white text with no images and
 * isLoading set to true.
 */
data class GenerateUiState(
    val contentType: QRContentType = QRContentType.TEXT,
    val content: String = "",
    val foregroundColor: Color = Color.Black,
    val backgroundColor: Color = Color.White,
    val logoUri: String? = null,
    val backgroundUri: String? = null,
    val logoSizeRatio: Float = 0.22f,
    val logoBitmap: Bitmap? = null,
    val backgroundBitmap: Bitmap? = null,
    val showForegroundColorPicker: Boolean = false,
    val showBackgroundColorPicker: Boolean = false,
    val isLoading: Boolean = true,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null,
    // Smart content helper fields
    val urlProtocol: UrlProtocol = UrlProtocol.HTTPS,
    val wifiSsid: String = "",
    val wifiPassword: String = "",
    val wifiEncryption: WifiEncryption = WifiEncryption.WPA,
    val contactName: String = "",
    val contactPhone: String = "",
    val contactEmail: String = "",
) {
    /**
     * Recomputed on each read, not stored. TEXT, URL, PHONE and EMAIL use only content, while WIFI
     * and CONTACT ignore content and use their own fields.
     */
    val qrData: String get() = when (contentType) {
        QRContentType.TEXT -> content
        QRContentType.URL -> "${urlProtocol.value}$content"
        // For example, content 555 yields tel:555.
        QRContentType.PHONE -> "tel:$content"
        QRContentType.EMAIL -> "mailto:$content"
        QRContentType.WIFI -> buildWifiString(wifiSsid, wifiPassword, wifiEncryption)
        QRContentType.CONTACT -> buildVCard(contactName, contactPhone, contactEmail)
    }
}
