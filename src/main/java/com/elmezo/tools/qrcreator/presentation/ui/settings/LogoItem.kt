/*
 * Builds the lazy-list item for the logo image, with add and remove actions. Adding opens a system
 * picker limited to images, whose result goes to the launcher's callback. Removing sends a
 * ClearLogo event to the view model instead of editing state here.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsEvent
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsUiState
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsViewModel

internal fun logoItem(
    uiState: State<SettingsUiState>,
    logoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    viewModel: SettingsViewModel
): @Composable (LazyItemScope.() -> Unit) {
    return {
        ImageSettingItem(
            title = stringResource(R.string.logo),
            imageUri = uiState.value.logoUri,
            addText = stringResource(R.string.add_logo),
            removeText = stringResource(R.string.remove_logo),
            onAddClick = { logoPickerLauncher.launch("image/*") },
            onRemoveClick = { viewModel.onEvent(SettingsEvent.ClearLogo) }
        )
    }
}
