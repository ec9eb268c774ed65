/*
 * Binds a code to the selection callback in the same way as selectLanguageAction.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

internal fun selectLanguageFromDialogAction(
    onLanguageSelected: (String) -> Unit,
    code: String
): () -> Unit {
    return { onLanguageSelected(code) }
}
