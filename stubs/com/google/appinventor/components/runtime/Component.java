// Stand-in for App Inventor's Component interface (the host is not served).
package com.google.appinventor.components.runtime;

public interface Component {
    int LENGTH_PREFERRED = -1;
    int LENGTH_FILL_PARENT = -2;

    /** The screen the component belongs to, which receives its events. */
    Form $form();
}
