/*
 * The four destinations shown in the bottom bar; About and Feedback are not included.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

val bottomNavItems = listOf(
    Screen.Generate,
    Screen.Scan,
    Screen.History,
    Screen.Settings
)
