/*
 * Shows one chip per QRContentType constant, in declaration order. Each chip is labelled from
 * displayNameResId and gets an icon looked up from its icon key. Tapping a chip reports that type
 * through onContentTypeChange.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.elmezo.tools.qrcreator.domain.model.QRContentType

// QRContentType.icon 的键对应的图标
private fun contentTypeIcon(key: String): ImageVector = when (key) {
    "link" -> Icons.Filled.Link
    "phone" -> Icons.Filled.Phone
    "email" -> Icons.Filled.Email
    "wifi" -> Icons.Filled.Wifi
    "contact" -> Icons.Filled.Person
    else -> Icons.Filled.TextFields
}

/**
 * 内容类型选择：每个 QRContentType 一个选项
 */
@Composable
fun EntryCard(selectedType: QRContentType, onContentTypeChange: (QRContentType) -> Unit) {
    FormCard {
        // A chip is checked when it equals selectedType; an icon key other than link, phone,
        // email, wifi or contact gets the text-fields icon.
        ChipRow(
            QRContentType.entries,
            selectedType,
            { it.displayNameResId },
            onContentTypeChange,
            icon = { contentTypeIcon(it.icon) }
        )
    }
}
