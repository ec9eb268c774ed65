package com.elmezo.tools.qrcreator.domain.model

import androidx.compose.ui.graphics.Color

/**
 * Defaults give black-on-white with medium error correction and empty content, and a logo size
 * that is a fraction of the QR code.
 */
data class QRCodeConfig(
    val contentType: QRContentType = QRContentType.TEXT,
    val content: String = "",
    val foregroundColor: Color = Color.Black,
    val backgroundColor: Color = Color.White,
    val logoResId: Int? = null,
    val logoSize: Float = 0.25f, // Logo size relative to the QR code
    val logoPadding: Float = 8f, // Padding around logo
    val logoBackgroundColor: Color = Color.White, // Logo background color
    val logoCornerRadius: Float = 8f, // Logo corner radius
    val backgroundImageUri: String? = null, // Background image URI
    val backgroundImagePadding: Float = 0f, // Background image padding
    val errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.MEDIUM
)
