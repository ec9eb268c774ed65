/*
 * Returns a callback that pushes the Feedback route onto the given controller.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.navigation.NavHostController

internal fun NavigateToFeedback(navController: NavHostController): () -> Unit = {
    navController.navigate(Screen.Feedback.route)
}
