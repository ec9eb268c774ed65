/*
 * Returns a callback that pushes the About route onto the given controller.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.navigation.NavHostController

internal fun NavigateToAbout(navController: NavHostController): () -> Unit = {
    navController.navigate(Screen.About.route)
}
