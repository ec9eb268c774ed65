/*
 * Builds the content for the Feedback route, which renders FeedbackScreen and gives it a back
 * callback that pops the shared controller's back stack.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elmezo.tools.qrcreator.presentation.ui.settings.FeedbackScreen

/**
 * The back-stack entry argument is ignored, so this route reads no arguments.
 */
internal fun FeedbackDestinationContent(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    FeedbackScreen(onBack = PopBackFromFeedback(navController))
}
