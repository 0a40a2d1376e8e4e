// Stand-in for App Inventor's EventDispatcher: hands a component's event to each form that has
// registered that event under a component name.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
    private record Registration(Form form, String componentName, String eventName) {
    }

    private static final List<Registration> registrations = new ArrayList<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registrations.add(new Registration(form, componentName, eventName));
    }

    public static void unregisterEventForDelegation(Form form, String componentName, String eventName) {
        registrations.remove(new Registration(form, componentName, eventName));
    }

    /** Answers whether any form handled the event. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        // Tries every form registered for the event name, unlike App Inventor, which goes only
        // through the firing component's dispatch delegate.
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.eventName().equals(eventName)) {
                handled |= registration.form().dispatchEvent(component, registration.componentName(), eventName, args);
            }
        }
        return handled;
    }
}
