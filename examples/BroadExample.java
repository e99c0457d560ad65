/*
 * Launches the activity broad under Robolectric after creating three empty PDF files in the app's
 * external files directory. It then drives the screen by setting selections on the underlying
 * Android spinners and turning two switches on. After each spinner change the main looper is
 * drained, so selection callbacks run before the next step. show prints the two list views, the
 * display properties of ItemTitleLabel and two entries of the screen's globals map, with every
 * component looked up by name in screen.components.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Spinner;
import com.google.appinventor.components.runtime.Switch;

import io.zaldatec.drpeterramsis2007.CopticWeb_Advcance.broad;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the screen broad with three downloaded files, picks a category, a list code and a tag as a
 * user would, flips both switches, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadExample {
    private broad screen;

    @Test
    public void run() throws Exception {
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The files exist before the activity starts, so whatever the screen lists at start-up
        // already sees them; createNewFile leaves an existing file as it is.
        for (String name : new String[] {"101.pdf", "102.pdf", "103.pdf"}) {
            new File(downloads, name).createNewFile();
        }
        screen = Robolectric.buildActivity(broad.class).setup().get();
        idle();
        show("started, category All");
        pick("CategorySpinner", 1);
        pick("ListCodeSpinner", 1);
        pick("TagSpinner", 1);
        ((Switch) screen.components.get("ExpandSwitch")).On(true);
        ((Switch) screen.components.get("CompactSwitch")).On(true);
        // No idle follows the switches, so any work they post to the main looper, rather than
        // doing at once, has not run when this is printed.
        show("after picking category Hymns, list code HYM, tag feast and switching both switches on");
    }

    private void pick(String spinner, int position) {
        ((android.widget.Spinner) ((Spinner) screen.components.get(spinner)).getView()).setSelection(position);
        idle();
    }

    private void show(String when) {
        System.out.println("== " + when);
        System.out.println("DownloadsListView: " + ((ListView) screen.components.get("DownloadsListView")).Elements());
        System.out.println("TagListView: " + ((ListView) screen.components.get("TagListView")).Elements());
        Label label = (Label) screen.components.get("ItemTitleLabel");
        System.out.println("items: MaxLines " + label.MaxLines() + ", Compact " + label.Compact()
                + ", ShowDescription " + label.ShowDescription() + ", Alignment " + label.Alignment());
        System.out.println("stored_list_code (Lit56): " + screen.globals.get("stored_list_code"));
        System.out.println("tags_listed (Lit985): " + screen.globals.get("tags_listed"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
