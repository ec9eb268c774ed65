/*
 * Returns a callback that pops the top entry and discards popBackStack's Boolean result.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.navigation.NavHostController

internal fun PopBackFromFeedback(navController: NavHostController): () -> Unit = {
    navController.popBackStack()
}
