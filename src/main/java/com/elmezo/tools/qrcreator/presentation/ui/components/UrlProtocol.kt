/*
 * Builds the text payloads that get encoded: a URL scheme choice, plus the Wi-Fi and vCard
 * strings. Both builders share one escape helper that puts a backslash before reserved characters,
 * and both return an empty string when there is nothing to encode.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.domain.model.WifiEncryption

/**
 * The scheme that GenerateUiState.qrData puts before the typed address.
 */
enum class UrlProtocol(val value: String, val labelResId: Int) {
    HTTPS("https://", R.string.protocol_https),
    HTTP("http://", R.string.protocol_http)
}

// A backslash before each character the format reserves
private fun String.escape(reserved: String) = buildString {
    // Each reserved character gets exactly one backslash before it, e.g. a;b with ; reserved gives
    // a\;b.
    for (c in this@escape) {
        if (c in reserved) append('\\')
        append(c)
    }
}

/**
 * Wi-Fi payload, e.g. WIFI:T:WPA;S:Home;P:secret;; An open network (nopass) carries no password.
 * A blank SSID gives "" so no QR is drawn for an empty form.
 */
fun buildWifiString(ssid: String, password: String, encryption: WifiEncryption): String {
    if (ssid.isBlank()) return ""
    val reserved = "\\;,:\""
    // NONE drops the P: field entirely. The final semicolon on the next line then closes the
    // payload, giving ...P:secret;; or, with no password, ...S:Home;;.
    val pass = if (encryption == WifiEncryption.NONE) "" else "P:${password.escape(reserved)};"
    return "WIFI:T:${encryption.value};S:${ssid.escape(reserved)};$pass;"
}

/**
 * vCard 3.0 with FN, TEL and EMAIL; empty fields are left out, and an empty form gives "".
 */
fun buildVCard(name: String, phone: String, email: String): String {
    val fields = listOf("FN" to name, "TEL" to phone, "EMAIL" to email)
        .filter { it.second.isNotBlank() }
        .map { (key, value) -> "$key:${value.escape("\\,;").replace("\r\n", "\n").replace("\n", "\\n")}" }
    if (fields.isEmpty()) return ""
    return (listOf("BEGIN:VCARD", "VERSION:3.0") + fields + "END:VCARD").joinToString("\n")
}
