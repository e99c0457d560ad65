// Stand-in for App Inventor's Form (the host is not served): the Activity that runs a screen. It
// lays out its components' views, holds the screen's globals and components by name, runs its
// initialize listeners once the screen is set up, passes new intents and its destruction to their
// listeners, and hands each dispatched event to the screen's handler for that event name.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Form extends Activity implements Component, ComponentContainer {

    /** A block that handles one event of the screen. */
    public interface EventHandler {
        void handle(Component component, Object... args) throws Throwable;
    }

    private static Form activeForm;

    /** The screen's global variables and components, by name. */
    public final Map<String, Object> globals = new HashMap<>();
    public final Map<String, Component> components = new HashMap<>();

    private final Map<String, EventHandler> handlers = new HashMap<>();
    private final List<OnInitializeListener> onInitialize = new ArrayList<>();
    private final List<OnNewIntentListener> onNewIntent = new ArrayList<>();
    private final List<OnDestroyListener> onDestroy = new ArrayList<>();
    private LinearLayout layout;

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnInitializeListener listener : new ArrayList<>(onInitialize)) {
                    listener.onInitialize();
                }
                dispatchEvent(Form.this, "Initialize");
            }
        });
    }

    /** Creates the screen's components; a compiled screen overrides it. */
    protected void $define() {
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    /** Lays out a visible component's view on the screen. */
    public void $add(AndroidViewComponent component) {
        layout.addView(component.getView());
    }

    /** Sets the screen's handler for an event name. */
    public void when(String eventName, EventHandler handler) {
        handlers.put(eventName, handler);
    }

    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        EventHandler handler = handlers.get(eventName);
        if (handler == null) {
            return false;
        }
        try {
            handler.handle(component, args);
        } catch (YailRuntimeError e) {
            runtimeError(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /** Shows a runtime error of the blocks, as the screen's error notifier does. */
    protected void runtimeError(YailRuntimeError e) {
        Log.e("Form", e.getErrorType() + ": " + e.getMessage());
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    public void registerForOnInitialize(OnInitializeListener listener) {
        onInitialize.add(listener);
    }

    public void registerForOnNewIntent(OnNewIntentListener listener) {
        onNewIntent.add(listener);
    }

    public void registerForOnDestroy(OnDestroyListener listener) {
        onDestroy.add(listener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        for (OnNewIntentListener listener : onNewIntent) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        for (OnDestroyListener listener : onDestroy) {
            listener.onDestroy();
        }
        super.onDestroy();
    }

    public void AskForPermission(String permission) {
        // The name goes to Android as given, and no result event follows here. App Inventor adds
        // the android.permission prefix to a short name and raises PermissionGranted or
        // PermissionDenied.
        requestPermissions(new String[] {permission}, 1);
    }
}
