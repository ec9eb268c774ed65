/*
 * Builds the settings screen's scrolling list by appending rows to a LazyListScope, and is handed
 * to the list as its content function. Screen state and callbacks come in through the constructor.
 * Colour and image rows read the current settings from uiState, and some of their actions go to
 * the view model as SettingsEvent values. Toggling a MutableState flag asks the screen to show a
 * picker or dialog, and the navigation lambdas are passed straight through to their rows.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsEvent
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsUiState
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsViewModel

/**
 * Because it implements Function1<LazyListScope, Unit>, an instance fits wherever a
 * LazyListScope.() -> Unit content lambda is expected.
 */
internal class SettingsLazyContent(
    private val adMobManager: AdMobManager?,
    private val showForegroundPicker: MutableState<Boolean>,
    private val uiState: State<SettingsUiState>,
    private val showBackgroundPicker: MutableState<Boolean>,
    private val logoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val viewModel: SettingsViewModel,
    private val backgroundPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val showLanguageDialog: MutableState<Boolean>,
    private val onNavigateToAbout: () -> Unit,
    private val onNavigateToFeedback: () -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * The items appear on screen in the order these calls are made.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Static items come from the shared singletons beside SettingsScreen
        lazyListScope.item(
            content = ComposableSingletonsSettingsScreenKt.qrStyleHeader
        )

        lazyListScope.item(
            content = foregroundColorItem(
                showForegroundPicker = showForegroundPicker,
                uiState = uiState
            )
        )

        lazyListScope.item(
            content = backgroundColorItem(
                showBackgroundPicker = showBackgroundPicker,
                uiState = uiState
            )
        )

        lazyListScope.item(
            content = ComposableSingletonsSettingsScreenKt.imagesHeader
        )

        lazyListScope.item(
            content = logoItem(
                uiState = uiState,
                logoPickerLauncher = logoPickerLauncher,
                viewModel = viewModel
            )
        )

        // uiState.value is read inside the item's composable lambda, so when the background image
        // URI changes, this row recomposes with the new image.
        lazyListScope.item {
            ImageSettingItem(
                title = stringResource(id = R.string.background_image),
                imageUri = uiState.value.backgroundImageUri,
                addText = stringResource(id = R.string.add_background),
                removeText = stringResource(id = R.string.remove_background),
                onAddClick = backgroundPickerAction(backgroundPickerLauncher),
                onRemoveClick = { viewModel.onEvent(SettingsEvent.ClearBackground) }
            )
        }

        lazyListScope.item(
            content = ComposableSingletonsSettingsScreenKt.generalHeader
        )

        lazyListScope.item {
            ClickableSettingItem(
                title = stringResource(id = R.string.settings_language),
                subtitle = getLanguageDisplayName(uiState.value.selectedLanguage),
                onClick = remember(showLanguageDialog) { { showLanguageDialog.value = true } }
            )
        }

        lazyListScope.item(
            content = ComposableSingletonsSettingsScreenKt.aboutFeedbackHeader
        )

        lazyListScope.item {
            ClickableSettingItem(
                title = stringResource(id = R.string.settings_about),
                onClick = onNavigateToAbout
            )
        }

        lazyListScope.item {
            ClickableSettingItem(
                title = stringResource(id = R.string.settings_feedback),
                onClick = onNavigateToFeedback
            )
        }

        // The ad row is added only when a manager is supplied, and a null manager leaves it out.
        // Because adMobManager is a private val, the null check smart-casts it for the call below.
        if (adMobManager != null) {
            lazyListScope.item {
                SettingsAdSection(adMobManager = adMobManager)
            }
        }

        // The spacer is appended last, so it stays at the end of the list whether or not the ad
        // row is present.
        lazyListScope.item(
            content = ComposableSingletonsSettingsScreenKt.bottomSpacer
        )
    }
}
