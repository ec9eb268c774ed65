/*
 * Builds the inner row content for a remove button: a delete icon, a 4 dp gap and the given label,
 * in that order.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun removeTextContent(removeText: String): @Composable (RowScope.() -> Unit) {
    return {
        // A null content description marks the icon as decorative, since the label beside it
        // already says what the button does.
        Icon(Icons.Rounded.Delete, null, Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text(removeText)
    }
}
