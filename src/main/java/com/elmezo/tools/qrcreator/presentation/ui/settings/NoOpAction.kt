/*
 * Holds a shared empty callback for places that need an action but no effect.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

internal val noOpAction: () -> Unit = {}
