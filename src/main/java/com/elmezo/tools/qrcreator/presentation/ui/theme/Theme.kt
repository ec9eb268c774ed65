/*
 * Maps the app's colour resources onto a Material 3 light scheme and wraps content in
 * MaterialTheme. colorResource reads the colours during composition, so the scheme follows the
 * current resources.
 */
package com.elmezo.tools.qrcreator.presentation.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.elmezo.tools.qrcreator.R

/**
 * A light scheme built from res/values/colors.xml; the roles not set keep Material's defaults.
 */
@Composable
fun QRCodeCreatorTheme(content: @Composable () -> Unit) {
    val colorScheme = lightColorScheme(
        primary = colorResource(R.color.primary),
        primaryContainer = colorResource(R.color.primary_light),
        secondary = colorResource(R.color.secondary),
        secondaryContainer = colorResource(R.color.secondary_light),
        error = colorResource(R.color.accent_red),
        background = colorResource(R.color.gray_50),
        surface = colorResource(R.color.white),
        onBackground = colorResource(R.color.gray_900),
        onSurface = colorResource(R.color.gray_900)
    )
    // There is only this light scheme; it is used whatever the system's dark-mode setting is.
    MaterialTheme(colorScheme = colorScheme, content = content)
}
