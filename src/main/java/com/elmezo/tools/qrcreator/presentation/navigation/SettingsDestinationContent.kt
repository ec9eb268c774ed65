/*
 * Builds the content for the Settings route by wiring SettingsScreen to About and Feedback
 * navigation callbacks and to the shared ad manager.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.presentation.ui.settings.SettingsScreen

internal fun SettingsDestinationContent(
    adMobManager: AdMobManager,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    SettingsScreen(
        onNavigateToAbout = NavigateToAbout(navController),
        onNavigateToFeedback = NavigateToFeedback(navController),
        adMobManager = adMobManager
    )
}
