/*
 * Keeps the state of the QR generate screen in one StateFlow and changes it only by copying it in
 * the public methods. When the ViewModel is created, it starts a collector that reads the saved
 * colors, the logo and background paths and the logo size from DataStoreManager into that state.
 * The style setters save the new value to DataStore in a coroutine and update the state at once
 * without waiting, so the collector later sends back the same value. Content fields and bitmaps
 * live only in memory, and the bitmaps are recycled when the ViewModel is cleared.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.domain.model.QRContentType
import com.elmezo.tools.qrcreator.domain.model.WifiEncryption
import com.elmezo.tools.qrcreator.presentation.ui.components.UrlProtocol
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GenerateViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the screen observes uiState, which is a read-only
     * view of the same flow.
     */
    private val _uiState = MutableStateFlow(GenerateUiState())
    val uiState: StateFlow<GenerateUiState> = _uiState.asStateFlow()

    init {
        loadSavedSettings()
    }

    /**
     * 从 DataStore 检索上次保存的颜色、logo 和背景设置。
     */
    private fun loadSavedSettings() {
        // The collect never completes by itself, so this coroutine runs until viewModelScope is
        // cancelled.
        viewModelScope.launch {
            // Combine emits only once all five flows have each produced a value, so
            // isLoading stays true until then. The nested Triple packs the five values
            // into one destructurable result.
            combine(
                dataStoreManager.defaultForegroundColor,
                dataStoreManager.defaultBackgroundColor,
                dataStoreManager.logoUri,
                dataStoreManager.backgroundUri,
                dataStoreManager.logoSizeRatio
            ) { fg, bg, logo, bgUri, logoSize ->
                Triple(fg, bg, Triple(logo, bgUri, logoSize))
            }.collect { (fg, bg, images) ->
                val (logo, bgUri, logoSize) = images
                // Every later emission from any of the five flows rewrites all five fields. A
                // local change is therefore echoed back once DataStore stores it, which converges
                // to the same value. A path cleared elsewhere (Settings) drops its bitmap too.
                _uiState.update {
                    // takeIf keeps the bitmap already in memory only while its path is set. For
                    // example, logo = null gives logoBitmap = null, while any non-null path keeps
                    // the current bitmap unchanged.
                    it.copy(
                        foregroundColor = Color(fg),
                        backgroundColor = Color(bg),
                        logoUri = logo,
                        backgroundUri = bgUri,
                        logoBitmap = it.logoBitmap.takeIf { logo != null },
                        backgroundBitmap = it.backgroundBitmap.takeIf { bgUri != null },
                        logoSizeRatio = logoSize,
                        isLoading = false
                    )
                }
            }
        }
    }

    fun updateContentType(type: QRContentType) {
        _uiState.update { it.copy(contentType = type) }
    }

    fun updateContent(content: String) {
        _uiState.update { it.copy(content = content) }
    }

    fun updateForegroundColor(color: Color) {
        // 持久化到 DataStore 以便跨会话记住
        viewModelScope.launch { dataStoreManager.setDefaultForegroundColor(color.toArgb()) }
        // Setting a color also closes the foreground picker in the same update, so no separate
        // dismiss call is needed.
        _uiState.update {
            it.copy(
                foregroundColor = color,
                showForegroundColorPicker = false
            )
        }
    }

    fun updateBackgroundColor(color: Color) {
        // 持久化到 DataStore 以便跨会话记住
        viewModelScope.launch { dataStoreManager.setDefaultBackgroundColor(color.toArgb()) }
        _uiState.update {
            it.copy(
                backgroundColor = color,
                showBackgroundColorPicker = false
            )
        }
    }

    fun showForegroundColorPicker() {
        _uiState.update { it.copy(showForegroundColorPicker = true) }
    }

    fun showBackgroundColorPicker() {
        _uiState.update { it.copy(showBackgroundColorPicker = true) }
    }

    /**
     * Resets both flags no matter which picker is open.
     */
    fun dismissColorPicker() {
        _uiState.update {
            it.copy(showForegroundColorPicker = false, showBackgroundColorPicker = false)
        }
    }

    fun swapColors() {
        // The saved pair and the new state both come from this one snapshot, so black on white
        // becomes white on black in both places; the two writes run in order inside one coroutine.
        val current = _uiState.value
        viewModelScope.launch {
            dataStoreManager.setDefaultForegroundColor(current.backgroundColor.toArgb())
            dataStoreManager.setDefaultBackgroundColor(current.foregroundColor.toArgb())
        }
        _uiState.update {
            it.copy(
                foregroundColor = current.backgroundColor,
                backgroundColor = current.foregroundColor
            )
        }
    }

    fun updateLogoUri(uri: String?) {
        viewModelScope.launch { dataStoreManager.setLogoUri(uri) }
        // Only the path changes here; the bitmap is set separately through updateLogoBitmap, and a
        // null path coming back through the collector also drops it.
        _uiState.update { it.copy(logoUri = uri) }
    }

    fun updateBackgroundUri(uri: String?) {
        viewModelScope.launch { dataStoreManager.setBackgroundUri(uri) }
        _uiState.update { it.copy(backgroundUri = uri) }
    }

    /**
     * Bitmaps are never written to DataStore, so after a restart only the paths are restored and
     * the bitmap has to be supplied again.
     */
    fun updateLogoBitmap(bitmap: Bitmap?) {
        _uiState.update { it.copy(logoBitmap = bitmap) }
    }

    fun updateBackgroundBitmap(bitmap: Bitmap?) {
        _uiState.update { it.copy(backgroundBitmap = bitmap) }
    }

    fun updateLogoSizeRatio(ratio: Float) {
        viewModelScope.launch { dataStoreManager.setLogoSizeRatio(ratio) }
        // The ratio is saved and shown exactly as given, with no range check here.
        _uiState.update { it.copy(logoSizeRatio = ratio) }
    }

    fun clearLogo() {
        viewModelScope.launch { dataStoreManager.clearLogo() }
        // The path and the bitmap are cleared together in the state right away, before the
        // DataStore clear finishes.
        _uiState.update { it.copy(logoUri = null, logoBitmap = null) }
    }

    fun clearBackground() {
        viewModelScope.launch { dataStoreManager.clearBackground() }
        _uiState.update { it.copy(backgroundUri = null, backgroundBitmap = null) }
    }

    fun clearError() {
        // errorMessage is only reset here; no method of this class sets it.
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun setSaveSuccess(success: Boolean) {
        // Only records the flag; the save itself happens outside this class.
        _uiState.update { it.copy(saveSuccess = success) }
    }

    // Content type specific updaters
    fun updateUrlProtocol(protocol: UrlProtocol) {
        // This field and the other content-type fields below are kept only in memory and are never
        // saved to DataStore.
        _uiState.update { it.copy(urlProtocol = protocol) }
    }

    fun updateWifiSsid(ssid: String) {
        _uiState.update { it.copy(wifiSsid = ssid) }
    }

    fun updateWifiPassword(password: String) {
        _uiState.update { it.copy(wifiPassword = password) }
    }

    fun updateWifiEncryption(encryption: WifiEncryption) {
        _uiState.update { it.copy(wifiEncryption = encryption) }
    }

    fun updateContactName(name: String) {
        _uiState.update { it.copy(contactName = name) }
    }

    fun updateContactPhone(phone: String) {
        _uiState.update { it.copy(contactPhone = phone) }
    }

    fun updateContactEmail(email: String) {
        _uiState.update { it.copy(contactEmail = email) }
    }

    override fun onCleared() {
        super.onCleared()
        // 防止预加载的 Bitmap 在失去作用域后持续存在。
        _uiState.value.logoBitmap?.recycle()
        _uiState.value.backgroundBitmap?.recycle()
    }
}
