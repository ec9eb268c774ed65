/*
 * Defines the app's navigation destinations as a closed set of singletons. Each pairs a route
 * string with a title string resource and two icons, one for the selected state and one for the
 * unselected state. Because the class is sealed, every subtype is declared here, so a when over
 * Screen can be exhaustive. The bottom bar lists four of them.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Email as OutlinedEmail
import androidx.compose.material.icons.outlined.History as OutlinedHistory
import androidx.compose.material.icons.outlined.Info as OutlinedInfo
import androidx.compose.material.icons.outlined.QrCode as OutlinedQrCode
import androidx.compose.material.icons.outlined.QrCodeScanner as OutlinedQrCodeScanner
import androidx.compose.material.icons.outlined.Settings as OutlinedSettings
import androidx.compose.ui.graphics.vector.ImageVector
import com.elmezo.tools.qrcreator.R

/**
 * Each instance carries both icons so a caller can pick one by selection state; the six routes are
 * distinct lower-case strings.
 */
sealed class Screen(
    val route: String,
    @StringRes val titleResId: Int,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector
) {
    /**
     * As a data object, each destination prints its own name from toString and has one instance.
     */
    data object Generate : Screen(
        route = "generate",
        titleResId = R.string.nav_generate,
        selectedIcon = Icons.Filled.QrCode,
        unselectedIcon = Icons.Outlined.OutlinedQrCode
    )

    data object Scan : Screen(
        route = "scan",
        titleResId = R.string.nav_scan,
        selectedIcon = Icons.Filled.QrCodeScanner,
        unselectedIcon = Icons.Outlined.OutlinedQrCodeScanner
    )

    data object History : Screen(
        route = "history",
        titleResId = R.string.nav_history,
        selectedIcon = Icons.Filled.History,
        unselectedIcon = Icons.Outlined.OutlinedHistory
    )

    data object Settings : Screen(
        route = "settings",
        titleResId = R.string.nav_settings,
        selectedIcon = Icons.Filled.Settings,
        unselectedIcon = Icons.Outlined.OutlinedSettings
    )

    /**
     * The title uses the plain about string rather than an entry prefixed with nav_ like the bar
     * destinations; Feedback below does the same.
     */
    data object About : Screen(
        route = "about",
        titleResId = R.string.about,
        selectedIcon = Icons.Filled.Info,
        unselectedIcon = Icons.Outlined.OutlinedInfo
    )

    data object Feedback : Screen(
        route = "feedback",
        titleResId = R.string.feedback,
        selectedIcon = Icons.Filled.Email,
        unselectedIcon = Icons.Outlined.OutlinedEmail
    )
}
