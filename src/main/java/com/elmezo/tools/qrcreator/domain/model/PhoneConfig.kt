/*
 * Holds one phone number string, which is empty by default.
 */
package com.elmezo.tools.qrcreator.domain.model

data class PhoneConfig(
    val number: String = ""
)
