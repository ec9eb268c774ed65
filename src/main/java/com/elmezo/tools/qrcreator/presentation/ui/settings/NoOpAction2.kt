package com.elmezo.tools.qrcreator.presentation.ui.settings

/**
 * Another click handler that does nothing when called.
 */
private val noOpAction2: () -> Unit = { }
