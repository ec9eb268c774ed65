// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        /**
         * Always an empty request, whereas the real builder also takes keywords.
         */
        fun build() = AdRequest()
    }
}
