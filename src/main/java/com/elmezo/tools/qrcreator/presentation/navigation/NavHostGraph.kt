/*
 * Returns a builder block that registers six routes on a NavGraphBuilder when it runs, pairing
 * each Screen route string with its content lambda. Generate and Settings share the ad manager,
 * and Settings, About and Feedback share the one controller.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.elmezo.tools.qrcreator.ad.AdMobManager

internal fun NavHostGraph(
    adMobManager: AdMobManager,
    navController: NavHostController
): NavGraphBuilder.() -> Unit = {
    composable(Screen.Generate.route, content = GenerateDestinationContent(adMobManager))
    composable(Screen.Scan.route, content = ComposableSingletonsQRNavHostKt.scanContent)
    composable(Screen.History.route, content = ComposableSingletonsQRNavHostKt.historyContent)
    composable(Screen.Settings.route, content = SettingsDestinationContent(adMobManager, navController))
    composable(Screen.About.route, content = AboutDestinationContent(navController))
    composable(Screen.Feedback.route, content = FeedbackDestinationContent(navController))
}
