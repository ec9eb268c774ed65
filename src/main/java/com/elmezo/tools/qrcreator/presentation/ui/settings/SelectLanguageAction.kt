/*
 * Binds a language code to the selection callback, giving a no-argument click action.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

internal fun selectLanguageAction(
    onLanguageSelected: (String) -> Unit,
    code: String
): () -> Unit {
    return { onLanguageSelected(code) }
}
