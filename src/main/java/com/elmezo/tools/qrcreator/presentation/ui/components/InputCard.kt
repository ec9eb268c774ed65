/*
 * Routes a QR content type to the matching input form and hands it only the values and change
 * callbacks that form needs. All state stays with the caller, so this composable holds nothing
 * across recompositions. Defaults of empty strings, WPA, HTTPS and no-op lambdas let callers pass
 * only the fields for the types they show.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elmezo.tools.qrcreator.domain.model.QRContentType
import com.elmezo.tools.qrcreator.domain.model.WifiEncryption

/**
 * 输入卡片容器，根据类型显示不同输入表单
 */
@Composable
fun InputCard(
    contentType: QRContentType,
    content: String,
    onContentChange: (String) -> Unit,
    // WiFi fields
    wifiSsid: String = "",
    wifiPassword: String = "",
    wifiEncryption: WifiEncryption = WifiEncryption.WPA,
    onWifiSsidChange: (String) -> Unit = {},
    onWifiPasswordChange: (String) -> Unit = {},
    onWifiEncryptionChange: (WifiEncryption) -> Unit = {},
    // Contact fields
    contactName: String = "",
    contactPhone: String = "",
    contactEmail: String = "",
    onContactNameChange: (String) -> Unit = {},
    onContactPhoneChange: (String) -> Unit = {},
    onContactEmailChange: (String) -> Unit = {},
    // URL protocol
    urlProtocol: UrlProtocol = UrlProtocol.HTTPS,
    onUrlProtocolChange: (UrlProtocol) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Only one branch runs per recomposition. Switching contentType swaps the form, but the caller
    // keeps the values of the other forms, so they reappear when that type is chosen again.
    when (contentType) {
        QRContentType.TEXT -> {
            TextInputCard(content, onContentChange, modifier)
        }
        QRContentType.URL -> {
            // The protocol is passed apart from the content string, so content is not expected to
            // carry its own prefix here.
            UrlInputCard(content, urlProtocol, onContentChange, onUrlProtocolChange, modifier)
        }
        QRContentType.PHONE -> {
            PhoneInputCard(content, onContentChange, modifier)
        }
        QRContentType.EMAIL -> {
            EmailInputCard(content, onContentChange, modifier)
        }
        QRContentType.WIFI -> {
            // The WiFi form reads only the wifi parameters and ignores content and
            // onContentChange.
            WifiInputCard(
                ssid = wifiSsid,
                password = wifiPassword,
                encryptionType = wifiEncryption,
                onSsidChange = onWifiSsidChange,
                onPasswordChange = onWifiPasswordChange,
                onEncryptionTypeChange = onWifiEncryptionChange,
                modifier = modifier
            )
        }
        QRContentType.CONTACT -> {
            // Like WiFi, the contact form uses only its own three fields and never sees content.
            ContactInputCard(
                name = contactName,
                phone = contactPhone,
                email = contactEmail,
                onNameChange = onContactNameChange,
                onPhoneChange = onContactPhoneChange,
                onEmailChange = onContactEmailChange,
                modifier = modifier
            )
        }
        // Other content types have no input form
        else -> {}
    }
}
