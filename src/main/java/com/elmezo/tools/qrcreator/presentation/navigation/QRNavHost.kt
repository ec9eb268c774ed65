/*
 * Lays out the app shell: a Scaffold whose bottom bar has one item per entry in bottomNavItems,
 * and whose body is a NavHost that starts at Screen.Generate. The bar reads the current route from
 * the back stack to highlight the matching item. Clicks navigate through the same NavController
 * that NavHostGraph receives along with adMobManager.
 */
package com.elmezo.tools.qrcreator.presentation.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.elmezo.tools.qrcreator.ad.AdMobManager

/**
 * The bottom bar over the four tabs and the NavHost of every screen. Switching tabs pops back to
 * Generate, keeping each tab's state, so the back stack never piles up.
 */
@Composable
fun QRNavHost(adMobManager: AdMobManager) {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null until the NavHost has a first entry, and then no item is selected; matching is exact
    // string equality of routes.
    val currentRoute = backStackEntry?.destination?.route

    Scaffold(
        bottomBar = {
            NavigationBar {
                bottomNavItems.forEach { screen ->
                    val selected = currentRoute == screen.route
                    NavigationBarItem(
                        selected = selected,
                        onClick = {
                            navController.navigate(screen.route) {
                                // Pops everything above the graph's start destination and saves
                                // the popped entries' state for when that tab is reopened.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                // Tapping the tab already on top does not push a second copy of
                                // it.
                                launchSingleTop = true
                                // Brings back the state saved when the target tab was last popped.
                                restoreState = true
                            }
                        },
                        // The label names the tab, so the icon has no description.
                        icon = { Icon(if (selected) screen.selectedIcon else screen.unselectedIcon, null) },
                        label = { Text(stringResource(screen.titleResId)) }
                    )
                }
            }
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Screen.Generate.route,
            modifier = Modifier.padding(innerPadding),
            builder = NavHostGraph(adMobManager, navController)
        )
    }
}
