/*
 * Maps Wi-Fi encryption modes to string values and parses them back.
 */
package com.elmezo.tools.qrcreator.domain.model

enum class WifiEncryption(val value: String) {
    WPA("WPA"),
    WEP("WEP"),
    NONE("nopass");

    companion object {
        fun fromString(value: String): WifiEncryption {
            // Matching ignores case, so "NOPASS" gives NONE; any unmatched string falls back to
            // WPA.
            return entries.find { it.value.equals(value, ignoreCase = true) } ?: WPA
        }
    }
}
