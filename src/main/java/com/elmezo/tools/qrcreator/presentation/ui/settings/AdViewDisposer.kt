/*
 * Releases an ad view when the disposable effect that returned this object leaves composition.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.google.android.gms.ads.AdView

internal class AdViewDisposer(private val adViewState: MutableState<AdView?>) : DisposableEffectResult {
    override fun dispose() {
        // Destroys first and then clears the state, so a second dispose finds null and does
        // nothing.
        adViewState.value?.destroy()
        adViewState.value = null
    }
}
