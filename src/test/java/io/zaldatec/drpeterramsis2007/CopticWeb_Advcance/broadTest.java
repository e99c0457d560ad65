/*
 * Robolectric tests for the broad screen, whose components and global variables are read by name
 * through screen.components and screen.globals. start creates the given empty files in the
 * external files directory before the screen is built, so the screen finds them at startup. pick
 * selects an item on the underlying Android spinner and idles the main looper, which lets the
 * screen's selection handlers run before assertions. List entries are compared as text of the form
 * title | image | description.
 */
package io.zaldatec.drpeterramsis2007.CopticWeb_Advcance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Spinner;
import com.google.appinventor.components.runtime.Switch;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class broadTest {
    private static final String MORNING = "Morning hymn | hymn.png | Sung at dawn";
    private static final String EVENING = "Evening hymn | hymn.png | Sung at dusk";
    private static final String SAINT = "Life of a saint | saint.png | Read on the feast day";

    private broad screen;

    private broad start(String... downloads) throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        for (String name : downloads) {
            // createNewFile returns false if the file already exists, so the assertion confirms
            // each file is new.
            assertTrue(new File(folder, name).createNewFile());
        }
        screen = Robolectric.buildActivity(broad.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private Object component(String name) {
        return screen.components.get(name);
    }

    private void pick(String spinner, int position) {
        ((android.widget.Spinner) ((Spinner) component(spinner)).getView()).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> listed(String listView) {
        return ((ListView) component(listView)).Elements();
    }

    @Test
    public void downloadedItemsAreListedByCategory() throws Exception {
        // 101, 103 and 104 give the three items in that order, and notes.txt adds no entry.
        start("101.pdf", "103.pdf", "104.pdf", "notes.txt");
        assertEquals(Arrays.asList(MORNING, EVENING, SAINT), listed("DownloadsListView"));
        // Position 3 keeps only the saint reading and 1 only the two hymns; 0 lists every
        // downloaded item.
        pick("CategorySpinner", 3);
        assertEquals(Arrays.asList(SAINT), listed("DownloadsListView"));
        pick("CategorySpinner", 1);
        assertEquals(Arrays.asList(MORNING, EVENING), listed("DownloadsListView"));
        pick("CategorySpinner", 0);
        assertEquals(Arrays.asList(MORNING, EVENING, SAINT), listed("DownloadsListView"));
    }

    @Test
    public void menuEntriesOpenAndTheListCodeIsStored() throws Exception {
        start();
        pick("ListCodeSpinner", 1);
        // Opened entries accumulate across picks, and stored_list_code keeps only the latest code.
        assertEquals(Arrays.asList("HYM:1", "HYM:3"), screen.globals.get("opened_menu_entries"));
        assertEquals("HYM", screen.globals.get("stored_list_code"));
        pick("MenuListCodeSpinner", 2);
        assertEquals(Arrays.asList("HYM:1", "HYM:3", "RDG:1", "RDG:3"), screen.globals.get("opened_menu_entries"));
        assertEquals("RDG", screen.globals.get("stored_list_code"));
    }

    @Test
    public void itemsAreStyledFromTheSwitches() throws Exception {
        start();
        Label title = (Label) component("ItemTitleLabel");
        // The defaults before any switch is on: one line, not compact, description shown, left
        // aligned.
        assertEquals(Arrays.asList(1, false, true, "LEFT"),
                Arrays.asList(title.MaxLines(), title.Compact(), title.ShowDescription(), title.Alignment()));
        ((Switch) component("ExpandSwitch")).On(true);
        ((Switch) component("CompactSwitch")).On(true);
        // Both switches are applied to both labels at once, without idling the looper.
        for (String name : new String[] {"ItemTitleLabel", "ItemDescriptionLabel"}) {
            Label label = (Label) component(name);
            assertEquals(Arrays.asList(3, true, false, "CENTER"),
                    Arrays.asList(label.MaxLines(), label.Compact(), label.ShowDescription(), label.Alignment()));
        }
    }

    @Test
    public void taggedItemsAreListedEvenWhenTheLastDoesNotMatch() throws Exception {
        start();
        // Stays no until a tag pick lists at least one item.
        assertEquals("no", screen.globals.get("tags_listed"));
        pick("TagSpinner", 2);
        assertEquals(Arrays.asList("Great Lent | lent.png | Fifty-five days"), listed("TagListView"));
        assertEquals("yes", screen.globals.get("tags_listed"));
        assertEquals(Arrays.asList("03-01"), screen.globals.get("tagged_dates"));
        pick("MoreTagSpinner", 1);
        assertEquals(Arrays.asList("Feast of the Nativity | nativity.png | January 7",
                "Feast of the Resurrection | resurrection.png | Easter Sunday",
                "Feast of the Cross | cross.png | September 27"), listed("TagListView"));
        // Each MoreTagSpinner pick replaces the list instead of adding to it.
        pick("MoreTagSpinner", 3);
        assertEquals(Arrays.asList("Commemoration of saints | saints.png | All year"), listed("TagListView"));
    }

    @Test
    public void downloadWithNoItemIsARuntimeError() throws Exception {
        // 999.pdf has no matching item, so picking its entry fails. The runtime error appears as a
        // toast and the downloads list stays empty.
        start("101.pdf", "999.pdf");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Select list item: Attempt to get item number 0"));
        assertEquals(Arrays.asList(), listed("DownloadsListView"));
    }
}
