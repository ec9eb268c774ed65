/*
 * Holds name, phone, email and organization text, all empty by default.
 */
package com.elmezo.tools.qrcreator.domain.model

data class ContactConfig(
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val organization: String = ""
)
