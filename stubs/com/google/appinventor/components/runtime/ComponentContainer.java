// Stand-in for App Inventor's ComponentContainer: what holds the views of its components.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Lacks App Inventor's $form and child size setters.
 */
public interface ComponentContainer {
    Activity $context();

    void $add(AndroidViewComponent component);
}
