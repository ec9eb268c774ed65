/*
 * Keeps the settings screen state in step with stored preferences. On creation it collects
 * DataStoreManager's preference flows, merges them into a single SettingsUiState and publishes
 * each result through uiState. The UI sends SettingsEvent values to onEvent, which hands each one
 * to a private handler. Most handlers write the preference in a coroutine and then patch the local
 * state, so the screen changes before any flow emission arrives. Reset writes defaults without
 * touching local state, and the two clear handlers also delete the stored image file.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.data.local.ImageSaver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Only this class writes the mutable state; callers get a read-only view of it.
     */
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    init {
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // combine offers typed overloads only up to five sources, so the six preferences are
            // first grouped into a pair and a triple. combine emits only after every source has
            // emitted once, so until then uiState keeps the initial SettingsUiState().
            val colorsFlow = combine(
                dataStoreManager.defaultForegroundColor,
                dataStoreManager.defaultBackgroundColor
            ) { foreground, background ->
                Pair(foreground, background)
            }

            val imagesFlow = combine(
                dataStoreManager.logoUri,
                dataStoreManager.backgroundUri,
                dataStoreManager.logoSizeRatio
            ) { logo, background, ratio ->
                Triple(logo, background, ratio)
            }

            // Each emission builds a whole new state, so fields that are not passed, such as
            // error, go back to their defaults. If any source throws, catch stores the message and
            // ends the upstream, so later preference changes no longer reach the state from
            // storage.
            combine(
                colorsFlow,
                imagesFlow,
                dataStoreManager.selectedLanguage
            ) { colors, images, language ->
                SettingsUiState(
                    foregroundColor = colors.first,
                    backgroundColor = colors.second,
                    logoUri = images.first,
                    backgroundImageUri = images.second,
                    logoSizeRatio = images.third,
                    selectedLanguage = language,
                    isLoading = false
                )
            }
                .catch { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
                .collect { state ->
                    _uiState.value = state
                }
        }
    }

    /**
     * Each handler except clearError starts its own coroutine, so onEvent returns before the write
     * has finished. The order in which writes from quick successive events complete is not
     * enforced here.
     */
    fun onEvent(event: SettingsEvent) {
        when (event) {
            is SettingsEvent.UpdateForegroundColor -> updateForegroundColor(event.color)
            is SettingsEvent.UpdateBackgroundColor -> updateBackgroundColor(event.color)
            is SettingsEvent.UpdateLogo -> updateLogo(event.uri)
            is SettingsEvent.UpdateBackgroundImage -> updateBackgroundImage(event.uri)
            is SettingsEvent.UpdateLanguage -> updateLanguage(event.languageCode)
            is SettingsEvent.UpdateLogoSize -> updateLogoSize(event.ratio)
            is SettingsEvent.ResetToDefaults -> resetToDefaults()
            is SettingsEvent.ClearLogo -> clearLogo()
            is SettingsEvent.ClearBackground -> clearBackground()
            is SettingsEvent.ClearError -> clearError()
        }
    }

    /**
     * The local copy changes only after the write call returns. If the write throws, the state
     * keeps the old colour.
     */
    private fun updateForegroundColor(color: Int) {
        viewModelScope.launch {
            dataStoreManager.setDefaultForegroundColor(color)
            _uiState.update { it.copy(foregroundColor = color) }
        }
    }

    private fun updateBackgroundColor(color: Int) {
        viewModelScope.launch {
            dataStoreManager.setDefaultBackgroundColor(color)
            _uiState.update { it.copy(backgroundColor = color) }
        }
    }

    private fun updateLogo(uri: String?) {
        viewModelScope.launch {
            dataStoreManager.setLogoUri(uri)
            _uiState.update { it.copy(logoUri = uri) }
        }
    }

    private fun updateBackgroundImage(uri: String?) {
        viewModelScope.launch {
            dataStoreManager.setBackgroundUri(uri)
            _uiState.update { it.copy(backgroundImageUri = uri) }
        }
    }

    private fun updateLanguage(languageCode: String) {
        viewModelScope.launch {
            dataStoreManager.setSelectedLanguage(languageCode)
            _uiState.update { it.copy(selectedLanguage = languageCode) }
        }
    }

    private fun updateLogoSize(ratio: Float) {
        viewModelScope.launch {
            dataStoreManager.setLogoSizeRatio(ratio)
            _uiState.update { it.copy(logoSizeRatio = ratio) }
        }
    }

    /**
     * Writes black, white, no images, a logo ratio of 0.22f and language "zh". Unlike the other
     * handlers it never updates _uiState, so the screen shows these values only if the collected
     * flows emit them.
     */
    private fun resetToDefaults() {
        viewModelScope.launch {
            dataStoreManager.setDefaultForegroundColor(Color.BLACK)
            dataStoreManager.setDefaultBackgroundColor(Color.WHITE)
            dataStoreManager.clearLogo()
            dataStoreManager.clearBackground()
            dataStoreManager.setLogoSizeRatio(0.22f)
            dataStoreManager.setSelectedLanguage("zh")
        }
    }

    /**
     * The URI is read from the current state before it is cleared, because afterwards there would
     * be nothing left to delete. A null logo skips the file deletion, but the preference is still
     * cleared.
     */
    private fun clearLogo() {
        viewModelScope.launch {
            // 删除 logo 图片文件
            val currentLogoUri = _uiState.value.logoUri
            if (currentLogoUri != null) {
                ImageSaver.deleteImage(currentLogoUri)
            }
            // 清除 DataStore
            dataStoreManager.clearLogo()
            _uiState.update { it.copy(logoUri = null) }
        }
    }

    /**
     * Same order as clearLogo: delete the file named by the current state, then clear the stored
     * URI, then null it locally.
     */
    private fun clearBackground() {
        viewModelScope.launch {
            // 删除背景图片文件
            val currentBgUri = _uiState.value.backgroundImageUri
            if (currentBgUri != null) {
                ImageSaver.deleteImage(currentBgUri)
            }
            // 清除 DataStore
            dataStoreManager.clearBackground()
            _uiState.update { it.copy(backgroundImageUri = null) }
        }
    }

    /**
     * Runs at once without a coroutine and touches only local state, since error is never
     * persisted.
     */
    private fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
