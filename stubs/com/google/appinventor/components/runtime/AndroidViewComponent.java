// Stand-in for App Inventor's base of visible components (the host is not served).
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;

    protected AndroidViewComponent(ComponentContainer container) {
        this.container = container;
    }

    public abstract View getView();

    @Override
    public Form $form() {
        return container.$form();
    }

    public void Width(int width) {
        setSize(width, true);
    }

    public void Height(int height) {
        setSize(height, false);
    }

    private void setSize(int length, boolean width) {
        View view = getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // App Inventor reads lengths of -1000 and below as percents of the screen, but here they
        // go through the density scaling.
        int size = length == LENGTH_FILL_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
                : length == LENGTH_PREFERRED ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (length * view.getResources().getDisplayMetrics().density);
        if (width) {
            params.width = size;
        } else {
            params.height = size;
        }
        view.setLayoutParams(params);
    }
}
