// Stand-in for App Inventor's AndroidViewComponent: a component shown by an Android view, which
// adds itself to its container.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.container = container;
        this.view = view;
        container.$add(this);
    }

    public View getView() {
        return view;
    }

    public void Visible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Width in App Inventor's length codes: -2 fills the parent, -1 is automatic, else pixels. */
    public void Width(int width) {
        // Values at or below -1000 become pixel widths here, unlike App Inventor, which reads them
        // as percentages.
        view.getLayoutParams().width =
                width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : width == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        view.requestLayout();
    }
}
