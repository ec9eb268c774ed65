/*
 * Describes a dialing entry with a calling code, name and nameZh.
 */
package com.elmezo.tools.qrcreator.domain.model

interface CountryCode {
    val code: String
    val name: String
    val nameZh: String
}
