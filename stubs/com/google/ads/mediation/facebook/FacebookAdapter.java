// Stand-in for AdMob's Facebook mediation adapter (com.google.ads.mediation.facebook): only names the network; no ad loads.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookAdapter {

    public static class FacebookExtrasBundleBuilder {

        public Bundle build() {
            return new Bundle();
        }
    }
}
