/*
 * Builds the content for the About route, which renders AboutScreen and gives it a back callback
 * that pops the shared controller's back stack.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elmezo.tools.qrcreator.presentation.ui.settings.AboutScreen

/**
 * The back-stack entry argument is ignored, so this route reads no arguments.
 */
internal fun AboutDestinationContent(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    AboutScreen(onBack = PopBackFromAbout(navController))
}
