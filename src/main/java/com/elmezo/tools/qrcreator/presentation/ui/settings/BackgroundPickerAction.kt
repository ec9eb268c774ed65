/*
 * Turns a content launcher into a no-argument click action that asks for any image type.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

internal fun backgroundPickerAction(
    backgroundPickerLauncher: ManagedActivityResultLauncher<String, Uri?>
): () -> Unit {
    // The chosen Uri, or null if cancelled, goes to the launcher's registered callback.
    return { backgroundPickerLauncher.launch("image/*") }
}
