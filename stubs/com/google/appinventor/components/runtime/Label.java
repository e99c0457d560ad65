// Stand-in for App Inventor's component of the same name (the host is not served), with the members the screen uses.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Label extends AndroidViewComponent {
    private final TextView view;
    private boolean compact;
    private boolean showDescription = true;
    private String alignment = "LEFT";

    public Label(ComponentContainer container) {
        super(container);
        view = new TextView(container.$context());
        container.$form().$add(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public void MaxLines(int lines) {
        view.setMaxLines(lines);
    }

    public int MaxLines() {
        return view.getMaxLines();
    }

    public void Compact(boolean compact) {
        this.compact = compact;
        int padding = compact ? 0 : 8;
        view.setPadding(padding, padding, padding, padding);
    }

    public boolean Compact() {
        return compact;
    }

    public void ShowDescription(boolean show) {
        showDescription = show;
    }

    public boolean ShowDescription() {
        return showDescription;
    }

    public void Alignment(String alignment) {
        this.alignment = alignment;
        view.setGravity("CENTER".equals(alignment) ? Gravity.CENTER_HORIZONTAL : "RIGHT".equals(alignment) ? Gravity.END : Gravity.START);
    }

    public String Alignment() {
        return alignment;
    }
}
