// Stand-in for App Inventor's HVArrangement (the host is not served): a frame whose first child is
// the LinearLayout that holds the arrangement's contents.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class HVArrangement extends AndroidViewComponent {
    private final FrameLayout frame;

    public HVArrangement(ComponentContainer container) {
        super(container);
        frame = new FrameLayout(container.$context());
        LinearLayout contents = new LinearLayout(container.$context());
        // The contents are always vertical here, while App Inventor's arrangement takes its
        // orientation as a constructor argument.
        contents.setOrientation(LinearLayout.VERTICAL);
        frame.addView(contents, new FrameLayout.LayoutParams(-1, -1));
        container.$form().$add(this);
    }

    @Override
    public View getView() {
        return frame;
    }
}
