/*
 * Builds a lazy-list item for the foreground color, mirroring the background item. It reads the
 * color from shared state and only raises a flag when tapped.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsUiState

internal fun foregroundColorItem(
    showForegroundPicker: MutableState<Boolean>,
    uiState: State<SettingsUiState>
): @Composable (LazyItemScope.() -> Unit) {
    return {
        ColorSettingItem(
            title = stringResource(R.string.foreground_color),
            color = uiState.value.foregroundColor,
            onClick = { showForegroundPicker.value = true }
        )
    }
}
