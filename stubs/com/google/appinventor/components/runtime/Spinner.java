// Stand-in for App Inventor's component of the same name (the host is not served), with the members the screen uses.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

public class Spinner extends AndroidViewComponent {
    private final android.widget.Spinner view;
    private int selected;

    public Spinner(ComponentContainer container) {
        super(container);
        view = new android.widget.Spinner(container.$context(), android.widget.Spinner.MODE_DROPDOWN);
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                if (position != selected) {
                    selected = position;
                    EventDispatcher.dispatchEvent(Spinner.this, "AfterSelecting", Selection());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        container.$form().$add(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public void Elements(List<?> elements) {
        view.setAdapter(new ArrayAdapter<Object>(view.getContext(), android.R.layout.simple_spinner_item, (List<Object>) elements));
        selected = 0;
    }

    public String Selection() {
        Object item = view.getSelectedItem();
        return item == null ? "" : item.toString();
    }
}
