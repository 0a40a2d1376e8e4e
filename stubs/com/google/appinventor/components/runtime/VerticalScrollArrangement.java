// Stand-in for App Inventor's VerticalScrollArrangement: a scrolling column of components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class VerticalScrollArrangement extends AndroidViewComponent implements ComponentContainer {
    private final LinearLayout layout;

    public VerticalScrollArrangement(ComponentContainer container) {
        super(container, new ScrollView(container.$context()));
        layout = new LinearLayout(container.$context());
        layout.setOrientation(LinearLayout.VERTICAL);
        ((ScrollView) getView()).addView(layout);
    }

    @Override
    public Activity $context() {
        return container.$context();
    }

    @Override
    public void $add(AndroidViewComponent component) {
        layout.addView(component.getView());
    }
}
