/*
 * Static About page, plus the BackColumn layout it shares with Feedback. BackColumn owns the
 * scrolling, the padding and the back row. The caller's content is appended below in the same
 * Column, so it inherits the 8 dp spacing and scrolls together with the header.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.BuildConfig
import com.elmezo.tools.qrcreator.R

/**
 * 关于界面: the app's name, description, version and maker.
 */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    BackColumn(stringResource(R.string.about), onBack) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.about_description))
        // The version comes from BuildConfig at build time, so it always matches the installed
        // build.
        Text("${stringResource(R.string.version)} ${BuildConfig.VERSION_NAME}")
        // Each string is shown as it stands in bodyMedium, and the order of this list is the order
        // on screen.
        listOf(
            R.string.about_developer,
            R.string.about_email,
            R.string.about_website,
            R.string.about_platform,
            R.string.about_technology,
            R.string.about_copyright
        ).forEach { Text(stringResource(it), style = MaterialTheme.typography.bodyMedium) }
    }
}

/**
 * A scrolling page under a back button and its title; shared by About and Feedback.
 */
@Composable
internal fun BackColumn(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the 16 dp padding is part of the scrolled content
    // and not a fixed frame.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                // AutoMirrored flips the arrow in right-to-left layouts; the back button is the
                // only element here with a content description.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
            }
            Text(title, style = MaterialTheme.typography.titleLarge)
        }
        content()
    }
}
