// Stand-in for App Inventor's component of the same name (the host is not served), with the members the screen uses.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.CompoundButton;

public class Switch extends AndroidViewComponent {
    private final android.widget.Switch view;

    public Switch(ComponentContainer container) {
        super(container);
        view = new android.widget.Switch(container.$context());
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                EventDispatcher.dispatchEvent(Switch.this, "Changed");
            }
        });
        container.$form().$add(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public boolean On() {
        return view.isChecked();
    }

    public void On(boolean on) {
        view.setChecked(on);
    }
}
