/*
 * Builds the content for the Generate route and passes the given ad manager straight through to
 * GenerateScreen.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.presentation.ui.home.GenerateScreen

/**
 * Ignores the back-stack entry, so the ad manager is the screen's only input from here.
 */
internal fun GenerateDestinationContent(adMobManager: AdMobManager): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    GenerateScreen(adMobManager = adMobManager)
}
