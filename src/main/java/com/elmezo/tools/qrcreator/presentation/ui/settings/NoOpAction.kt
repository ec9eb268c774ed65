package com.elmezo.tools.qrcreator.presentation.ui.settings

/**
 * Click handler for places that need one but should do nothing.
 */
private val noOpAction: () -> Unit = {}
