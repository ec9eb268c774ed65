/*
 * History tab that shows only the history_coming_soon text through the shared ComingSoonScreen.
 */
package com.elmezo.tools.qrcreator.presentation.ui.history

import androidx.compose.runtime.Composable
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.presentation.ui.scan.ComingSoonScreen

@Composable
fun HistoryScreen() {
    ComingSoonScreen(R.string.history_coming_soon)
}
