/*
 * Builds the start screen: it registers its components, defines the screen procedures and starting
 * globals, loads every array of the broad.json asset as a global list, fills the pickers and wires
 * events. Screen state lives in global variables of the form environment, read through global and
 * replaced through define, so the procedures and the compiled block classes share it by symbol.
 * Each listing first resets its target globals and clears its list view, then runs a block step
 * from 1 over the size of a driving list: the downloaded files, the menu or tag_names. Procedure
 * calls land in frame.applyN, which switches on the selector given to each ModuleMethod.
 */
package io.zaldatec.drpeterramsis2007.CopticWeb_Advcance;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Spinner;
import com.google.appinventor.components.runtime.Switch;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen broad, the app's start. Its literals name the globals, procedures, components and
 * properties that the compiled blocks (the broad$frameN classes) read; its module body dispatches
 * the procedures they start.
 */
public class broad extends Form {
    static final SimpleSymbol Lit10 = SimpleSymbol.valueOf("ExpandSwitch");
    static final SimpleSymbol Lit11 = SimpleSymbol.valueOf("CompactSwitch");
    static final SimpleSymbol Lit24 = SimpleSymbol.valueOf("tag_titles");
    static final SimpleSymbol Lit25 = SimpleSymbol.valueOf("item_titles");
    static final SimpleSymbol Lit26 = SimpleSymbol.valueOf("item_ids");
    static final SimpleSymbol Lit28 = SimpleSymbol.valueOf("item_images");
    static final SimpleSymbol Lit30 = SimpleSymbol.valueOf("item_descriptions");
    static final SimpleSymbol Lit31 = SimpleSymbol.valueOf("tag_descriptions");
    static final SimpleSymbol Lit33 = SimpleSymbol.valueOf("item_categories");
    static final SimpleSymbol Lit35 = SimpleSymbol.valueOf("tag_images");
    static final SimpleSymbol Lit36 = SimpleSymbol.valueOf("tag_links");
    static final SimpleSymbol Lit37 = SimpleSymbol.valueOf("tag_dates");
    static final SimpleSymbol Lit38 = SimpleSymbol.valueOf("menu");
    static final SimpleSymbol Lit56 = SimpleSymbol.valueOf("stored_list_code");
    /**
     * Lit60 is both the start and the step of every range this screen runs.
     */
    static final Integer Lit60 = 1;
    static final SimpleSymbol Lit123 = SimpleSymbol.valueOf("boolean");
    static final SimpleSymbol Lit134 = SimpleSymbol.valueOf("Height");
    static final SimpleSymbol Lit136 = SimpleSymbol.valueOf("number");
    static final Integer Lit157 = 3;
    static final SimpleSymbol Lit164 = SimpleSymbol.valueOf("TagArrangement");
    static final SimpleSymbol Lit196 = SimpleSymbol.valueOf("number");
    static final SimpleSymbol Lit210 = SimpleSymbol.valueOf("text");
    static final SimpleSymbol Lit218 = SimpleSymbol.valueOf("open_menu_entry");
    static final SimpleSymbol Lit219 = SimpleSymbol.valueOf("list_code");
    static final SimpleSymbol Lit224 = SimpleSymbol.valueOf("Refresh");
    static final SimpleSymbol Lit225 = SimpleSymbol.valueOf("ScrollToItem");
    static final SimpleSymbol Lit297 = SimpleSymbol.valueOf("add_list_entry");
    static final SimpleSymbol Lit298 = SimpleSymbol.valueOf("TagListView");
    static final SimpleSymbol Lit313 = SimpleSymbol.valueOf("selected_category");
    static final SimpleSymbol Lit321 = SimpleSymbol.valueOf("all_categories");
    static final SimpleSymbol Lit334 = SimpleSymbol.valueOf("DownloadsListView");
    static final SimpleSymbol Lit344 = SimpleSymbol.valueOf("downloaded_categories");
    static final SimpleSymbol Lit345 = SimpleSymbol.valueOf("downloaded_ids");
    static final SimpleSymbol Lit346 = SimpleSymbol.valueOf("shown_ids");
    static final SimpleSymbol Lit347 = SimpleSymbol.valueOf("shown_categories");
    static final SimpleSymbol Lit348 = SimpleSymbol.valueOf("shown_titles");
    static final SimpleSymbol Lit349 = SimpleSymbol.valueOf("shown_images");
    static final SimpleSymbol Lit350 = SimpleSymbol.valueOf("shown_descriptions");
    static final SimpleSymbol Lit353 = SimpleSymbol.valueOf("Downloads");
    static final SimpleSymbol Lit357 = SimpleSymbol.valueOf("file_to_item_id");
    static final SimpleSymbol Lit358 = SimpleSymbol.valueOf("downloaded_file");
    static final SimpleSymbol Lit375 = SimpleSymbol.valueOf("add_lined_up_item");
    static final SimpleSymbol Lit381 = SimpleSymbol.valueOf("downloads_listed");
    static final SimpleSymbol Lit559 = SimpleSymbol.valueOf("item");
    static final SimpleSymbol Lit626 = SimpleSymbol.valueOf("tag_names");
    static final SimpleSymbol Lit833 = SimpleSymbol.valueOf("On");
    static final SimpleSymbol Lit985 = SimpleSymbol.valueOf("tags_listed");
    static final SimpleSymbol Lit992 = SimpleSymbol.valueOf("tagged_links");
    static final SimpleSymbol Lit993 = SimpleSymbol.valueOf("tagged_dates");
    static final SimpleSymbol Lit994 = SimpleSymbol.valueOf("tagged_images");
    static final SimpleSymbol Lit995 = SimpleSymbol.valueOf("tagged_titles");
    static final SimpleSymbol Lit1366 = SimpleSymbol.valueOf("Label");
    static final SimpleSymbol Lit1367 = SimpleSymbol.valueOf("MaxLines");
    static final SimpleSymbol Lit1368 = SimpleSymbol.valueOf("Compact");
    static final SimpleSymbol Lit1369 = SimpleSymbol.valueOf("ShowDescription");
    static final SimpleSymbol Lit1370 = SimpleSymbol.valueOf("Alignment");
    static final SimpleSymbol Lit1371 = SimpleSymbol.valueOf("default_alignment");
    static final SimpleSymbol Lit1379 = SimpleSymbol.valueOf("list_code_stored");
    static final SimpleSymbol Lit1831 = SimpleSymbol.valueOf("tagged_names");
    static final SimpleSymbol Lit1837 = SimpleSymbol.valueOf("tagged_descriptions");
    static final SimpleSymbol Lit1852 = SimpleSymbol.valueOf("Seletced_Tag");
    static final Integer Lit1870 = Component.LENGTH_FILL_PARENT;

    /** Argument types of the primitive calls: any values. */
    static final LList ANY = LList.list2(SimpleSymbol.valueOf("any"), SimpleSymbol.valueOf("any"));
    /**
     * All these names point at the one ANY list, so a change to it is seen through every alias.
     */
    static final LList Lit359 = ANY, Lit360 = ANY, Lit361 = ANY, Lit362 = ANY, Lit364 = ANY, Lit365 = ANY,
            Lit366 = ANY, Lit367 = ANY, Lit368 = ANY, Lit369 = ANY, Lit370 = ANY, Lit371 = ANY, Lit372 = ANY,
            Lit373 = ANY, Lit374 = ANY, Lit376 = ANY, Lit377 = ANY, Lit378 = ANY, Lit379 = ANY, Lit382 = ANY,
            Lit383 = ANY, Lit386 = ANY, Lit387 = ANY, Lit388 = ANY, Lit389 = ANY, Lit391 = ANY, Lit392 = ANY,
            Lit393 = ANY, Lit394 = ANY, Lit395 = ANY, Lit396 = ANY, Lit397 = ANY, Lit398 = ANY, Lit399 = ANY,
            Lit400 = ANY, Lit401 = ANY, Lit402 = ANY, Lit403 = ANY, Lit404 = ANY, Lit405 = ANY, Lit407 = ANY,
            Lit408 = ANY, Lit1375 = ANY, Lit1376 = ANY, Lit1377 = ANY, Lit1378 = ANY, Lit1383 = ANY,
            Lit1384 = ANY, Lit1385 = ANY, Lit1386 = ANY, Lit1851 = ANY, Lit1853 = ANY, Lit1854 = ANY,
            Lit1855 = ANY, Lit1856 = ANY, Lit1857 = ANY, Lit1858 = ANY, Lit1859 = ANY, Lit1860 = ANY,
            Lit1861 = ANY, Lit1862 = ANY, Lit1863 = ANY, Lit1864 = ANY, Lit1865 = ANY, Lit1866 = ANY,
            Lit1867 = ANY, Lit1868 = ANY, Lit1869 = ANY, Lit1872 = ANY, Lit1874 = ANY, Lit1875 = ANY,
            Lit1876 = ANY, Lit1877 = ANY, Lit1878 = ANY, Lit1879 = ANY, Lit1880 = ANY, Lit1881 = ANY,
            Lit1882 = ANY, Lit1883 = ANY, Lit1884 = ANY, Lit1885 = ANY, Lit1886 = ANY, Lit1887 = ANY,
            Lit1888 = ANY, Lit1889 = ANY, Lit1890 = ANY, Lit1891 = ANY, Lit1893 = ANY;
    /** Argument types of the list components' ScrollToItem: one number. */
    static final LList Lit380 = LList.list1(Lit136), Lit406 = Lit380, Lit1871 = Lit380, Lit1892 = Lit380;

    /**
     * One module body serves every procedure; the ModuleMethod selector, not the instance, decides
     * which case of applyN runs.
     */
    static final frame $instance = new frame();
    /**
     * Selectors 1 to 8 forward their single argument to compiled block lambdas; lambda$Fn180 and
     * lambda$Fn186 are the second passes of listDownloads.
     */
    static final ModuleMethod lambda$Fn180 = new ModuleMethod($instance, 1, null, 4097);
    static final ModuleMethod lambda$Fn181 = new ModuleMethod($instance, 2, null, 4097);
    static final ModuleMethod lambda$Fn182 = new ModuleMethod($instance, 3, null, 4097);
    static final ModuleMethod lambda$Fn186 = new ModuleMethod($instance, 4, null, 4097);
    static final ModuleMethod lambda$Fn187 = new ModuleMethod($instance, 5, null, 4097);
    static final ModuleMethod lambda$Fn188 = new ModuleMethod($instance, 6, null, 4097);
    static final ModuleMethod lambda$Fn878 = new ModuleMethod($instance, 7, null, 4097);
    static final ModuleMethod lambda$Fn882 = new ModuleMethod($instance, 8, null, 4097);

    /** Runs each procedure of the screen by its selector. */
    static class frame extends ModuleBody {
        @Override
        @SuppressWarnings("unchecked")
        public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
            // Selectors 9 to 16 belong to the procedures defined in $define, so a new procedure
            // needs both a fresh selector there and a case here.
            switch (proc.selector) {
                case 1: return broad$frame2.lambda181(args[0]);
                case 2: return broad$frame2.lambda182(args[0]);
                case 3: return broad$frame2.lambda183(args[0]);
                case 4: return broad$frame3.lambda187(args[0]);
                case 5: return broad$frame3.lambda188(args[0]);
                case 6: return broad$frame3.lambda189(args[0]);
                case 7: return broad$frame14.lambda879(args[0]);
                case 8: return broad$frame15.lambda883(args[0]);
                case 9: // downloaded_file(Downloads, n): the n-th downloaded file
                    return primitive(runtime.yail$Mnlist$Mnget$Mnitem, args[0], args[1]);
                case 10: // file_to_item_id(file): its name without folder and ".pdf", the id of its item
                    // Any value is turned into its displayed text before it is read as a path;
                    // "/files/17.pdf" gives the name "17.pdf" and the result "17", while
                    // "notes.txt" comes back whole.
                    String name = new File(runtime.getDisplayRepresentation(args[0])).getName();
                    // The suffix test is case-sensitive, so "17.PDF" keeps its extension.
                    return name.endsWith(".pdf") ? name.substring(0, name.length() - 4) : name;
                case 11: // add_lined_up_item(target, source, n): the source item lined up with shown id n
                    // The lookup has two steps: shown_ids gives the id at position n, then that
                    // id's position in item_ids picks the entry of source, so source must run
                    // parallel to item_ids. Example: shown_ids [7, 3], item_ids [3, 5, 7] and n 1
                    // give id 7 at index 3, and source's third entry is appended to target.
                    Object id = primitive(runtime.yail$Mnlist$Mnget$Mnitem, global(Lit346), args[2]);
                    Object index = primitive(runtime.yail$Mnlist$Mnindex, id, global(Lit26));
                    return primitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, args[0],
                            primitive(runtime.yail$Mnlist$Mnget$Mnitem, args[1], index));
                case 12: // add_list_entry(list component, n, titles, images, descriptions)
                    // AddItem receives the title, image and description at position n of the three
                    // parallel lists, each typed as text through Lit210, so all three lists must
                    // be at least n long.
                    return runtime.callComponentMethod(args[0], SimpleSymbol.valueOf("AddItem"), Arrays.asList(
                            primitive(runtime.yail$Mnlist$Mnget$Mnitem, args[2], args[1]),
                            primitive(runtime.yail$Mnlist$Mnget$Mnitem, args[3], args[1]),
                            primitive(runtime.yail$Mnlist$Mnget$Mnitem, args[4], args[1])),
                            Arrays.asList(Lit210, Lit210, Lit210));
                case 13: // open_menu_entry(list code, n): opens main menu entry n of that list
                    ((List<Object>) global(SimpleSymbol.valueOf("opened_menu_entries"))).add(args[0] + ":" + args[1]);
                    // Returns no value, like a procedure without a result.
                    return Values.empty;
                case 14: // downloads_listed(): how many downloaded items are listed
                    // Counts shown_categories, which listDownloads empties before each listing.
                    return primitive(runtime.yail$Mnlist$Mnlength, global(Lit347));
                case 15: // default_alignment()
                    return "LEFT";
                case 16: // list_code_stored(): the list code now stored
                    // Reads the global at call time, so it reflects the latest define of
                    // stored_list_code.
                    return global(Lit56);
                default:
                    return super.applyN(proc, args);
            }
        }

        /**
         * Wraps one YAIL primitive call: the arguments become a list, ANY gives their types and
         * the primitive's own text serves as its name.
         */
        private static Object primitive(ModuleMethod prim, Object... args) {
            return runtime.callYailPrimitive(prim, Arrays.asList(args), ANY, prim.toString());
        }
    }

    /**
     * Reads a global of the current form's environment, giving the runtime's null value when the
     * name was never defined.
     */
    static Object global(SimpleSymbol name) {
        return runtime.lookupGlobalVarInCurrentFormEnvironment(name, runtime.$Stthe$Mnnull$Mnvalue$St);
    }

    /**
     * Adds or replaces a global; the listings pass fresh lists here to reset state rather than
     * clearing the old lists.
     */
    static void define(SimpleSymbol name, Object value) {
        runtime.addGlobalVarToCurrentFormEnvironment(name, value);
    }

    /**
     * The switches raise Changed, which restyles the item labels.
     */
    private Switch expandSwitch;
    private Switch compactSwitch;
    private Spinner categorySpinner;
    private Spinner listCodeSpinner;
    private Spinner menuListCodeSpinner;
    private Spinner tagSpinner;
    private Spinner moreTagSpinner;
    private ListView downloadsListView;
    private ListView tagListView;
    /**
     * The labels that styleItems styles together, title first and description second.
     */
    private final List<Label> itemLabels = new ArrayList<>();

    /**
     * Order matters: components and procedures come first, then the starting globals, then
     * loadData, whose keys may replace those globals, then the picker elements, which read globals
     * that only loadData provides.
     */
    @Override
    protected void $define() {
        expandSwitch = add(Lit10, new Switch(this));
        compactSwitch = add(Lit11, new Switch(this));
        categorySpinner = add(SimpleSymbol.valueOf("CategorySpinner"), new Spinner(this));
        listCodeSpinner = add(SimpleSymbol.valueOf("ListCodeSpinner"), new Spinner(this));
        menuListCodeSpinner = add(SimpleSymbol.valueOf("MenuListCodeSpinner"), new Spinner(this));
        tagSpinner = add(SimpleSymbol.valueOf("TagSpinner"), new Spinner(this));
        moreTagSpinner = add(SimpleSymbol.valueOf("MoreTagSpinner"), new Spinner(this));
        itemLabels.add(add(SimpleSymbol.valueOf("ItemTitleLabel"), new Label(this)));
        itemLabels.add(add(SimpleSymbol.valueOf("ItemDescriptionLabel"), new Label(this)));
        downloadsListView = add(Lit334, new ListView(this));
        // TagArrangement keeps no field; it is only registered and sized to its preferred height.
        add(Lit164, new HVArrangement(this)).Height(Component.LENGTH_PREFERRED);
        tagListView = add(Lit298, new ListView(this));

        // Each procedure symbol is bound to a ModuleMethod whose selector, 9 to 16, is matched in
        // frame.applyN.
        define(Lit358, new ModuleMethod($instance, 9, Lit358, 8194));
        define(Lit357, new ModuleMethod($instance, 10, Lit357, 4097));
        define(Lit375, new ModuleMethod($instance, 11, Lit375, 12291));
        define(Lit297, new ModuleMethod($instance, 12, Lit297, 20485));
        define(Lit218, new ModuleMethod($instance, 13, Lit218, 8194));
        define(Lit381, new ModuleMethod($instance, 14, Lit381, 0));
        define(Lit1371, new ModuleMethod($instance, 15, Lit1371, 0));
        define(Lit1379, new ModuleMethod($instance, 16, Lit1379, 0));
        define(SimpleSymbol.valueOf("opened_menu_entries"), new ArrayList<>());
        // tags_listed starts as "no", and both all_categories and selected_category start as
        // "All".
        define(Lit985, "no");
        define(Lit321, "All");
        define(Lit313, "All");
        try {
            // A missing asset, malformed JSON or a top-level value that is not an array stops the
            // screen with IllegalStateException.
            loadData();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the data file broad.json", e);
        }
        // No statement here defines categories, list_codes or tags, so they must be keys of
        // broad.json holding arrays; each cast then sees the ArrayList loadData built.
        categorySpinner.Elements((List<?>) global(SimpleSymbol.valueOf("categories")));
        listCodeSpinner.Elements((List<?>) global(SimpleSymbol.valueOf("list_codes")));
        // Both list code pickers get the same list, as do both tag pickers.
        menuListCodeSpinner.Elements((List<?>) global(SimpleSymbol.valueOf("list_codes")));
        tagSpinner.Elements((List<?>) global(SimpleSymbol.valueOf("tags")));
        moreTagSpinner.Elements((List<?>) global(SimpleSymbol.valueOf("tags")));

        // Handlers are keyed by event name alone, so each handler tells components apart itself.
        when("Initialize", (component, args) -> {
            // Downloads are listed before the labels are styled.
            listDownloads(true);
            styleItems(true);
        });
        when("Changed", (component, args) -> styleItems(false));
        when("AfterSelecting", (component, args) -> {
            // Components are compared by identity: the category picker stores its choice in
            // selected_category before relisting, the two list code pickers differ only in which
            // block frame runs, and every other picker is handled as a tag picker.
            if (component == categorySpinner) {
                define(Lit313, args[0]);
                listDownloads(false);
            } else if (component == listCodeSpinner || component == menuListCodeSpinner) {
                processMenu(component == listCodeSpinner, args[0]);
            } else {
                listTagged(component == tagSpinner, args[0]);
            }
        });
    }

    /**
     * Registers under the symbol's name, replacing any earlier component of that name, and returns
     * the same object so a field can keep it.
     */
    private <T extends Component> T add(SimpleSymbol name, T component) {
        components.put(name.getName(), component);
        return component;
    }

    /** The item lists, the menu and the choices of the pickers, from the data file. */
    private void loadData() throws Exception {
        // The asset is read whole as UTF-8, and try-with-resources closes it even when parsing
        // fails.
        try (InputStream in = getAssets().open("broad.json")) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getJSONArray throws for a key whose value is not an array, so every top-level
                // value must be one.
                JSONArray array = data.getJSONArray(key);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Elements are copied as stored, so nested objects and arrays stay JSONObject
                    // and JSONArray values inside the list.
                    list.add(array.get(i));
                }
                // A key that matches a global defined earlier in $define replaces that global.
                define(SimpleSymbol.valueOf(key), list);
            }
        }
    }

    /** The .pdf files in the app's external files folder, by name. */
    private List<Object> downloads() {
        List<Object> files = new ArrayList<>();
        // Only names ending in ".pdf" are kept, case-sensitive; listFiles gives null when the
        // folder cannot be listed, and that yields an empty list.
        File[] found = getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".pdf"));
        if (found != null) {
            // Sorting by path fixes the order, so position n names the same file in every pass;
            // "10.pdf" sorts before "9.pdf".
            Arrays.sort(found);
            for (File file : found) {
                // Full paths are kept; file_to_item_id strips them back to ids.
                files.add(file.getPath());
            }
        }
        return files;
    }

    /** The downloaded items of the selected category, listed in DownloadsListView. */
    private void listDownloads(boolean initialize) {
        // Fresh empty lists replace the seven download globals, so relisting after a new category
        // never adds to the previous listing.
        for (SimpleSymbol list : new SimpleSymbol[] {Lit344, Lit345, Lit346, Lit347, Lit348, Lit349, Lit350}) {
            define(list, new ArrayList<>());
        }
        // The view is cleared before the passes add entries.
        downloadsListView.Clear();
        List<Object> downloads = downloads();
        if (initialize) {
            // The first pass runs over the files, and the file list is handed to the frame before
            // its step runs.
            broad$frame2 frame = new broad$frame2();
            frame.$Downloads = downloads;
            runtime.yailForRange(frame.lambda$Fn179, Lit60, downloads.size(), Lit60);
            // The second pass's size is read after the first pass returns, so it covers whatever
            // downloaded_ids holds by then; if that is two ids, this pass runs for 1 and 2.
            runtime.yailForRange(lambda$Fn180, Lit60, ((List<?>) global(Lit345)).size(), Lit60);
        } else {
            // A category choice uses frame3 and lambda$Fn186 in place of frame2 and lambda$Fn180,
            // with the same two-pass shape.
            broad$frame3 frame = new broad$frame3();
            frame.$Downloads = downloads;
            runtime.yailForRange(frame.lambda$Fn185, Lit60, downloads.size(), Lit60);
            runtime.yailForRange(lambda$Fn186, Lit60, ((List<?>) global(Lit345)).size(), Lit60);
        }
    }

    /** The menu entries of the picked list code. */
    private void processMenu(boolean first, Object listCode) {
        // The step is chosen by picker, frame12 for the first and frame13 for the second, and each
        // frame gets the picked list code before running.
        ModuleMethod step;
        if (first) {
            broad$frame12 frame = new broad$frame12();
            frame.$list_code = listCode;
            step = frame.lambda$Fn579;
        } else {
            broad$frame13 frame = new broad$frame13();
            frame.$list_code = listCode;
            step = frame.lambda$Fn583;
        }
        // Runs one step per entry of the menu global, counting from 1.
        runtime.yailForRange(step, Lit60, ((List<?>) global(Lit38)).size(), Lit60);
    }

    /** Each item label styled from the two switches. */
    private void styleItems(boolean initialize) throws Throwable {
        // The static style procedures of frame12 and frame13 take the label as their argument, so
        // both labels get the same style, in list order.
        for (Label label : itemLabels) {
            if (initialize) {
                broad$frame12.lambda579proc(label);
            } else {
                broad$frame13.lambda583proc(label);
            }
        }
    }

    /** The items with the picked tag, gathered into six lists and listed in TagListView. */
    private void listTagged(boolean first, Object tag) {
        // The six tagged globals are replaced by empty lists before each listing.
        for (SimpleSymbol list : new SimpleSymbol[] {Lit1831, Lit995, Lit1837, Lit992, Lit993, Lit994}) {
            define(list, new ArrayList<>());
        }
        tagListView.Clear();
        ModuleMethod step;
        if (first) {
            broad$frame14 frame = new broad$frame14();
            frame.$Seletced_Tag = tag;
            step = frame.lambda$Fn877;
        } else {
            broad$frame15 frame = new broad$frame15();
            frame.$Seletced_Tag = tag;
            step = frame.lambda$Fn881;
        }
        // Runs over tag_names, so the step count is the number of known tags, not the number of
        // matches.
        runtime.yailForRange(step, Lit60, ((List<?>) global(Lit626)).size(), Lit60);
    }
}
