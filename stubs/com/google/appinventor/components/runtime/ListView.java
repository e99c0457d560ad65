// Stand-in for App Inventor's component of the same name (the host is not served), with the members the screen uses.
// Each entry is a title, an image and a description; Refresh shows the entries added since.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListView extends AndroidViewComponent {
    private final ScrollView view;
    private final LinearLayout entries;
    private final List<String> elements = new ArrayList<>();

    public ListView(ComponentContainer container) {
        super(container);
        view = new ScrollView(container.$context());
        entries = new LinearLayout(container.$context());
        entries.setOrientation(LinearLayout.VERTICAL);
        view.addView(entries);
        container.$form().$add(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public void AddItem(String title, String image, String description) {
        elements.add(title + " | " + image + " | " + description);
    }

    public void Clear() {
        elements.clear();
        Refresh();
    }

    public void Refresh() {
        entries.removeAllViews();
        for (String element : elements) {
            TextView entry = new TextView(view.getContext());
            entry.setText(element);
            entries.addView(entry);
        }
    }

    public void ScrollToItem(int index) {
        if (index >= 1 && index <= entries.getChildCount()) {
            view.scrollTo(0, entries.getChildAt(index - 1).getTop());
        }
    }

    /** The entries shown, in order. */
    public List<String> Elements() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            shown.add(((TextView) entries.getChildAt(i)).getText().toString());
        }
        return shown;
    }
}
