// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here: a grey "AD"
// placeholder of banner height that loads nothing from any network.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class AdView(context: Context) : TextView(context) {

    /**
     * Can be reassigned here, whereas the real AdView throws once it is set.
     */
    var adUnitId: String = ""

    init {
        text = "AD"
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setBackgroundColor(Color.LTGRAY)
        setAdSize(AdSize.BANNER)
    }

    fun setAdSize(adSize: AdSize) {
        minHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    /** Nothing to fetch: the placeholder shows as it is. */
    fun loadAd(request: AdRequest) {}

    /**
     * Releases nothing, unlike the real AdView.
     */
    fun destroy() {}
}
