// Stand-in for the AdMob banner ad component: no ad service and no network. The banner is a blank
// view; LoadAd fires AdLoaded at once when an ad unit id is set.
package com.google.appinventor.components.runtime;

import android.view.View;

public class AdMob extends AndroidViewComponent {
    private String adUnitId = "";

    public AdMob(ComponentContainer container) {
        super(container, new View(container.$context()));
    }

    public void AdUnitID(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void LoadAd() {
        if (!adUnitId.isEmpty()) {
            EventDispatcher.dispatchEvent(this, "AdLoaded");
        }
    }
}
