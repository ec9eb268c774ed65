/*
 * Lists the kinds of content a QR code can hold, each pairing a string resource ID for its display
 * name with an icon key.
 */
package com.elmezo.tools.qrcreator.domain.model

import com.elmezo.tools.qrcreator.R

enum class QRContentType(val displayNameResId: Int, val icon: String) {
    TEXT(R.string.content_type_text, "text"),
    URL(R.string.content_type_url, "link"),
    PHONE(R.string.content_type_phone, "phone"),
    EMAIL(R.string.content_type_email, "email"),
    WIFI(R.string.content_type_wifi, "wifi"),
    CONTACT(R.string.content_type_contact, "contact"),
}
