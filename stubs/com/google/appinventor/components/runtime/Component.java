// Stand-in for App Inventor's component runtime (served by no registry reached here): Component,
// what every component of a screen is.
package com.google.appinventor.components.runtime;

/**
 * Empty, unlike App Inventor's Component, which declares getDispatchDelegate.
 */
public interface Component {
}
