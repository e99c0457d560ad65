// Stand-in for App Inventor's ComponentContainer (the host is not served).
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Form $form();

    Activity $context();
}
