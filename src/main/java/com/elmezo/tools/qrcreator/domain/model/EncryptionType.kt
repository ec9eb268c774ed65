/*
 * Gives each encryption choice a string value; NONE uses nopass, not its name.
 */
package com.elmezo.tools.qrcreator.domain.model

enum class EncryptionType(val value: String) {
    WPA("WPA"),
    WEP("WEP"),
    NONE("nopass")
}
