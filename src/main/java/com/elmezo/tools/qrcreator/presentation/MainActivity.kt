/*
 * Hosts the app as one Compose screen. On create it starts a coroutine that reads the stored
 * language once and applies it if set, then draws the themed full-screen surface holding the
 * navigation host. Hilt fills the injected ad manager during super.onCreate, before setContent
 * runs, and the manager is passed down to the host.
 */
package com.elmezo.tools.qrcreator.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.data.local.DataStoreManager
import com.elmezo.tools.qrcreator.presentation.navigation.QRNavHost
import com.elmezo.tools.qrcreator.presentation.ui.theme.QRCodeCreatorTheme
import com.elmezo.tools.qrcreator.util.LocaleManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var adMobManager: AdMobManager

    /**
     * Runs on the main dispatcher, and the SupervisorJob keeps one failed child coroutine from
     * cancelling the others.
     */
    private val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the saved language, if one was chosen
        activityScope.launch {
            val dataStore = DataStoreManager(this@MainActivity)
            // first() suspends until the flow emits and takes only that value, so later language
            // changes are not followed here.
            val savedLanguage = dataStore.selectedLanguage.first()
            if (savedLanguage.isNotEmpty()) {
                LocaleManager.setLocale(this@MainActivity, savedLanguage)
            }
        }

        enableEdgeToEdge()
        setContent {
            QRCodeCreatorTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    QRNavHost(adMobManager = adMobManager)
                }
            }
        }
    }
}
