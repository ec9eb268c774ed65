/*
 * Holds a network's name, password and encryption type, defaulting to WPA.
 */
package com.elmezo.tools.qrcreator.domain.model

data class WifiConfig(
    val ssid: String = "",
    val password: String = "",
    val encryptionType: EncryptionType = EncryptionType.WPA
)
