package com.elmezo.tools.qrcreator.presentation.ui.settings

/**
 * Another click handler that does nothing when called.
 */
internal val noOpAction2: () -> Unit = { }
