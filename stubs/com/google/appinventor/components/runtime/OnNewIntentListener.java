// Stand-in for App Inventor's listener of the same name (the host is not served).
package com.google.appinventor.components.runtime;

import android.content.Intent;

public interface OnNewIntentListener {
    void onNewIntent(Intent intent);
}
