/*
 * Holds an empty callback for an image row; it does the same as noOpAction.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

internal val noOpImageRowAction: () -> Unit = { }
