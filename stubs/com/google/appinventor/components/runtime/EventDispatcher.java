// Stand-in for App Inventor's EventDispatcher (the host is not served): hands an event to the
// screen of the component that raised it.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        return component.$form().dispatchEvent(component, eventName, args);
    }
}
