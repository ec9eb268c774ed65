/*
 * Settings screen that connects SettingsViewModel to the list, the two colour pickers and the
 * language dialog. Every change goes through viewModel.onEvent, and the screen reads the result
 * back from uiState; local remembered flags only decide which dialog is open. Picked images are
 * first copied into private storage by ImageSaver, and only the copy's path goes to the view
 * model. A language choice is recorded first and applied with LocaleManager once the state reports
 * it.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.data.local.ImageSaver
import com.elmezo.tools.qrcreator.presentation.ui.components.ColorPickerDialog
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsEvent
import com.elmezo.tools.qrcreator.presentation.viewmodel.SettingsViewModel
import com.elmezo.tools.qrcreator.util.LocaleManager

/** The languages the strings are translated into, in dialog order. */
private val languages = listOf("zh", "zh-TW")

/**
 * 设置界面
 *
 * The rows come from [SettingsLazyContent]; the colour pickers and the language dialog are drawn
 * over them while their flags are set.
 */
@Composable
fun SettingsScreen(
    onNavigateToAbout: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    adMobManager: AdMobManager?,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // collectAsState gives a State that is read through .value below, so each read subscribes the
    // reading scope to updates.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // These flags go into the list so its rows can open the dialogs; the dialogs below clear them
    // on dismiss or selection.
    val showForegroundPicker = remember { mutableStateOf(false) }
    val showBackgroundPicker = remember { mutableStateOf(false) }
    val showLanguageDialog = remember { mutableStateOf(false) }

    // Logo 选择器
    val logoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = copyPickedImage(context, ImageSaver.ImageType.LOGO, R.string.logo_added, R.string.logo_add_failed) {
            // This runs only after a successful copy, and the view model receives the private
            // copy's path, not the picked content URI.
            viewModel.onEvent(SettingsEvent.UpdateLogo(it))
        }
    )

    // 背景图片选择器
    val backgroundPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = copyPickedImage(context, ImageSaver.ImageType.BACKGROUND, R.string.background_added, R.string.background_add_failed) {
            // Same flow as the logo, with BACKGROUND as the storage type.
            viewModel.onEvent(SettingsEvent.UpdateBackgroundImage(it))
        }
    )

    // SettingsLazyContent builds the whole list from the flags, launchers and state passed in
    // here.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = SettingsLazyContent(
            adMobManager = adMobManager,
            showForegroundPicker = showForegroundPicker,
            uiState = uiState,
            showBackgroundPicker = showBackgroundPicker,
            logoPickerLauncher = logoPickerLauncher,
            viewModel = viewModel,
            backgroundPickerLauncher = backgroundPickerLauncher,
            showLanguageDialog = showLanguageDialog,
            onNavigateToAbout = onNavigateToAbout,
            onNavigateToFeedback = onNavigateToFeedback
        )
    )

    // 颜色选择器对话框
    ColorPickerDialog(
        isOpen = showForegroundPicker.value,
        initialColor = Color(uiState.value.foregroundColor),
        title = stringResource(R.string.select_foreground_color),
        onDismiss = { showForegroundPicker.value = false },
        onColorSelected = { color ->
            viewModel.onEvent(SettingsEvent.UpdateForegroundColor(color.toArgb()))
            showForegroundPicker.value = false
        }
    )

    // initialColor turns the stored ARGB Int into a Color. A selection is stored back through
    // toArgb and closes the dialog, while dismissing leaves the colour unchanged; this works the
    // same as the foreground picker above.
    ColorPickerDialog(
        isOpen = showBackgroundPicker.value,
        initialColor = Color(uiState.value.backgroundColor),
        title = stringResource(R.string.select_background_color),
        onDismiss = { showBackgroundPicker.value = false },
        onColorSelected = { color ->
            viewModel.onEvent(SettingsEvent.UpdateBackgroundColor(color.toArgb()))
            showBackgroundPicker.value = false
        }
    )

    // 语言选择对话框: the choice is stored, then applied once the state shows it stored, since the
    // recreated activity applies the stored language.
    val chosenLanguage = remember { mutableStateOf<String?>(null) }
    // The effect runs again each time the stored language changes. It calls setLocale only when
    // the stored value has become the code chosen in this dialog, so a state change that was not
    // chosen here applies nothing.
    LaunchedEffect(uiState.value.selectedLanguage) {
        if (uiState.value.selectedLanguage == chosenLanguage.value) LocaleManager.setLocale(context, chosenLanguage.value!!)
    }
    // The dialog exists in the composition only while the flag is set, so its rows are built again
    // each time it opens.
    if (showLanguageDialog.value) {
        // The choice is recorded before the event is sent, so the effect above can recognise it
        // once the state catches up; the dialog then closes.
        val onLanguageSelected: (String) -> Unit = { code ->
            chosenLanguage.value = code
            viewModel.onEvent(SettingsEvent.UpdateLanguage(code))
            showLanguageDialog.value = false
        }
        // confirmButton is empty because tapping a row already commits the choice, so cancel is
        // the only button.
        AlertDialog(
            onDismissRequest = { showLanguageDialog.value = false },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { showLanguageDialog.value = false }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.settings_language)) },
            text = {
                Column {
                    // Rows follow the order of the languages list, and both the row and its radio
                    // button select the same code.
                    languages.forEach { code ->
                        SettingRow(getLanguageDisplayName(code), selectLanguageFromDialogAction(onLanguageSelected, code)) {
                            // The radio marks the stored language, not the pending choice, so the
                            // mark moves only after the view model's state changes.
                            RadioButton(
                                selected = code == uiState.value.selectedLanguage,
                                onClick = selectLanguageAction(onLanguageSelected, code)
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Copies a picked image into private storage and hands on the copy's path; a toast tells how it
 * went. A cancelled pick (null) does nothing.
 */
private fun copyPickedImage(
    context: Context,
    imageType: ImageSaver.ImageType,
    addedText: Int,
    failedText: Int,
    onCopied: (String) -> Unit
): (Uri?) -> Unit = { uri ->
    uri?.let {
        // copyImageToPrivateStorage returns a Result. Success carries the stored path; any failure
        // shows the failed toast, and onCopied is not called.
        ImageSaver.copyImageToPrivateStorage(context, it, imageType)
            .onSuccess { path ->
                onCopied(path)
                // The toast follows onCopied, so the event has already been sent when the user
                // sees it.
                Toast.makeText(context, addedText, Toast.LENGTH_SHORT).show()
            }
            .onFailure { Toast.makeText(context, failedText, Toast.LENGTH_SHORT).show() }
    }
}
