// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads

/** The height in dp. */
class AdSize(val height: Int) {
    /**
     * The real BANNER is 320x50 dp, but only the height is kept here.
     */
    companion object {
        @JvmField
        val BANNER = AdSize(50)
    }
}
