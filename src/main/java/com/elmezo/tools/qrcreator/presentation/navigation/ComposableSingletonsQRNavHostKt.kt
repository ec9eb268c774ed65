/*
 * Keeps the scan and history destination bodies as single shared lambda instances. Each ignores
 * its back-stack entry and draws its screen with no arguments.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.elmezo.tools.qrcreator.presentation.ui.history.HistoryScreen
import com.elmezo.tools.qrcreator.presentation.ui.scan.ScanScreen

/**
 * Shared, capture-free destination contents used by [QRNavHost].
 */
internal object ComposableSingletonsQRNavHostKt {
    /**
     * The NavBackStackEntry parameter is unused, so route arguments never reach ScanScreen.
     */
    val scanContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ScanScreen()
    }

    val historyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HistoryScreen()
    }
}
