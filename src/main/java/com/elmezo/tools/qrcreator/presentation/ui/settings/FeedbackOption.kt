/*
 * Bundles an icon, title and description into one feedback option compared by value.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.ui.graphics.vector.ImageVector

data class FeedbackOption(
    val icon: ImageVector,
    val title: String,
    val description: String
)
