/*
 * Holds the settings list's section headers and closing row as composable lambdas stored in
 * properties, so the same instances are reused instead of new lambdas on every recomposition. Each
 * header goes through the private SectionHeader, which applies the shared style and padding.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.R

/**
 * Shared, capture-free static rows used by [SettingsLazyContent]: the section headers and the
 * closing row.
 */
internal object ComposableSingletonsSettingsScreenKt {
    /**
     * The LazyItemScope receiver lets each value be passed directly as a lazy list item's content.
     */
    val qrStyleHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.settings_qr_style))
    }

    // Logo and background image share one header.
    val imagesHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("${stringResource(R.string.logo)} / ${stringResource(R.string.background_image)}")
    }

    val generalHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.settings_general))
    }

    // About and Feedback share one header; it differs from the settings_about row's text.
    val aboutFeedbackHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("${stringResource(R.string.about)} / ${stringResource(R.string.feedback)}")
    }

    // Leaves room below the last row.
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
private fun SectionHeader(title: String) {
    // With 16 dp of padding at the start and top but only 4 dp below, each header sits close to
    // the rows after it.
    Text(
        text = title,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp)
    )
}
