/*
 * Holds an email address, subject and body, all empty by default.
 */
package com.elmezo.tools.qrcreator.domain.model

data class EmailConfig(
    val email: String = "",
    val subject: String = "",
    val body: String = ""
)
