// Stand-in for the AdMob interstitial ad component: no ad service and no network. LoadAd fires
// AdLoaded at once when an ad unit id is set; ShowInterstitialAd shows a blank full-screen dialog.
package com.google.appinventor.components.runtime;

import android.app.Dialog;

public class AdMobInterstitial implements Component {
    private final ComponentContainer container;
    private String adUnitId = "";

    public AdMobInterstitial(ComponentContainer container) {
        this.container = container;
    }

    public void AdUnitID(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void LoadAd() {
        if (!adUnitId.isEmpty()) {
            EventDispatcher.dispatchEvent(this, "AdLoaded");
        }
    }

    public void ShowInterstitialAd() {
        new Dialog(container.$context(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
    }
}
