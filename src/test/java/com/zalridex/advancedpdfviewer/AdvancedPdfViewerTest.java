/*
 * Robolectric tests for AdvancedPdfViewer placed in an HVArrangement on a resumed Form. Test PDFs
 * are written with PDFBox. Loading decodes on a background thread, so await alternates main-looper
 * time with real sleeps until an event shows up. tap sends real touch events to the view that
 * pdfView finds by walking the layout. Events are recorded as the name, then a space and the first
 * argument if there is one.
 */
package com.zalridex.advancedpdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvancedPdfViewerTest {
    /**
     * The target of the web link on page 1. scrollsTapsAndFollowsLinks also registers a browser
     * for exactly this address.
     */
    private static final String URL = "https://example.org/coptic";

    private final List<String> events = new ArrayList<>();
    private Form form;
    private AdvancedPdfViewer viewer;

    /**
     * setup creates, starts and resumes the activity. Handlers are registered before Initialize so
     * that an error from Initialize is recorded.
     */
    private AdvancedPdfViewer start(Class<? extends Form> type) {
        form = Robolectric.buildActivity(type).setup().get();
        viewer = new AdvancedPdfViewer(form);
        for (String event : new String[] {"ErrorOccurred", "PdfLoaded", "Scrolled", "Tapped", "LinkClicked"}) {
            form.when(event, (component, args) -> events.add(event + (args.length > 0 ? " " + args[0] : "")));
        }
        viewer.Initialize(new HVArrangement(form));
        return viewer;
    }

    /** Three pages; on page 1 a link to URL over its top half and a link to page 3 over its bottom half. */
    static File writePdf(File file) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                document.addPage(new PDPage(PDRectangle.A4));
            }
            // PDF coordinates start at the bottom left. For A4, about 595 by 842 points, half is
            // about 421, so (0, half) covers the top half and (0, 0) the bottom half.
            float width = PDRectangle.A4.getWidth();
            float half = PDRectangle.A4.getHeight() / 2;
            PDAnnotationLink web = new PDAnnotationLink();
            web.setRectangle(new PDRectangle(0, half, width, half));
            PDActionURI uri = new PDActionURI();
            uri.setURI(URL);
            web.setAction(uri);
            PDAnnotationLink jump = new PDAnnotationLink();
            jump.setRectangle(new PDRectangle(0, 0, width, half));
            // Page index 2 is the third page, which is why following this link later reports
            // Scrolled 3.
            PDPageFitDestination page3 = new PDPageFitDestination();
            page3.setPage(document.getPage(2));
            PDActionGoTo goTo = new PDActionGoTo();
            goTo.setDestination(page3);
            jump.setAction(goTo);
            document.getPage(0).getAnnotations().add(web);
            document.getPage(0).getAnnotations().add(jump);
            document.save(file);
        }
        return file;
    }

    /** Runs the main looper until the event arrives; decoding happens on a background thread. */
    private void await(String event) throws InterruptedException {
        // Up to 200 rounds, about 2 s of real sleep and 4 s of looper time. Sleeping lets the
        // decoder thread advance, and idling delivers what it posted.
        for (int i = 0; i < 200 && events.stream().noneMatch(e -> e.startsWith(event)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The failure message lists every event seen, so a wrong or missing event is visible.
        assertTrue(events + " lacks " + event, events.stream().anyMatch(e -> e.startsWith(event)));
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        View pdf = pdfView();
        // Down and up at the same point 10 ms apart make a single short tap.
        pdf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock past the double-tap timeout lets a detector that waits to rule out a
        // second tap report the single one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    private View pdfView() {
        ViewGroup content = form.findViewById(android.R.id.content);
        // The path from the content view through the arrangement to the PDF view relies on this
        // exact nesting. Any change to the Form's or viewer's layout breaks it.
        ViewGroup arrangement = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return ((ViewGroup) ((ViewGroup) arrangement.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void initializeTwiceIsAnError() {
        start(Form.class);
        viewer.Initialize(new HVArrangement(form));
        // The second Initialize only fires this error; the list holds nothing else.
        assertEquals(List.of("ErrorOccurred Advanced pdf viewer is already initialized"), events);
    }

    @Test
    public void loadsByPathFileUrlAndName() throws Exception {
        start(Form.class);
        File pdf = writePdf(new File(form.getCacheDir(), "book.pdf"));
        viewer.LoadPdf(pdf.getPath());
        await("PdfLoaded 3");
        events.clear();
        viewer.LoadPdf("file://" + pdf.getPath());
        await("PdfLoaded 3");
        events.clear();
        File assets = new File(form.getExternalFilesDir(null), "assets");
        assets.mkdirs();
        writePdf(new File(assets, "named.pdf"));
        // A bare name is found here under the assets folder of the app's external files directory.
        viewer.LoadPdf("named.pdf");
        await("PdfLoaded 3");
    }

    @Test
    public void loadsFromAnAsset() throws Exception {
        start(Form.class);
        viewer.LoadPdfFromAsset("sample.pdf");
        // The sample.pdf test asset must have exactly one page for this to pass.
        await("PdfLoaded 1");
    }

    @Test
    public void scrollsTapsAndFollowsLinks() throws Exception {
        start(Form.class);
        // Link taps open their URL. The ResolveInfo below makes the ACTION_VIEW intent for URL
        // resolve to an activity.
        viewer.LaunchUrl(true);
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "org.example.browser";
        browserApp.activityInfo.name = "Browser";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), browserApp);
        viewer.LoadPdf(writePdf(new File(form.getCacheDir(), "book.pdf")).getPath());
        await("PdfLoaded 3");
        View pdf = pdfView();
        // y = 5 sits near the top of page 1, inside the web link's top half.
        tap(pdf.getWidth() / 2f, 5);
        assertTrue(events.contains("Tapped"));
        assertTrue(events.contains("LinkClicked " + URL));
        Intent browser = shadowOf(form).getNextStartedActivity();
        assertEquals(URL, browser.getDataString());
        events.clear();
        viewer.ScrollTo(2);
        await("Scrolled 2");
        assertEquals(2, viewer.GetCurrentPage());
        viewer.ScrollTo(1);
        await("Scrolled 1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This assumes page 1 fills the view's width from the top, so its height in pixels is
        // width × 842 / 595. With a 320 px width that is about 453, and 0.75 of it, about 340,
        // lies in the bottom half, on the page-3 link.
        tap(pdf.getWidth() / 2f, pdf.getWidth() * PDRectangle.A4.getHeight() / PDRectangle.A4.getWidth() * 0.75f);
        await("Scrolled 3");
        assertEquals(3, viewer.GetCurrentPage());
    }

    @Test
    public void invalidBrokenAndMissingFilesAreErrors() throws Exception {
        start(Form.class);
        viewer.LoadPdf("notes.txt");
        // A name that is not a PDF is rejected at once, so the error is present without await.
        assertEquals(List.of("ErrorOccurred Invalid File"), events);
        File broken = new File(form.getCacheDir(), "broken.pdf");
        Files.write(broken.toPath(), "not a pdf at all".getBytes());
        events.clear();
        viewer.LoadPdf(broken.getPath());
        // Bad PDF content fails only once decoding runs, so the error comes asynchronously.
        await("ErrorOccurred");
        events.clear();
        viewer.LoadPdf(new File(form.getCacheDir(), "missing.pdf").getPath());
        await("ErrorOccurred");
        // The error for a missing file names that file.
        assertTrue(events.get(0).contains("missing.pdf"));
    }

    @Test
    public void companionOnlyShowsAToast() throws Exception {
        start(ReplForm.class);
        // Clearing earlier toasts lets the count below include only what LoadPdf shows.
        ShadowToast.reset();
        viewer.LoadPdf(writePdf(new File(form.getCacheDir(), "book.pdf")).getPath());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("This extension does not work in companion", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Advanced Pdf Viewer").stream().noneMatch(log -> log.msg.startsWith("LoadPdf")));
        ViewGroup arrangement = (ViewGroup) ((ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // In the companion nothing is added to the arrangement, nothing is loaded or logged, and
        // no event fires.
        assertEquals(0, ((ViewGroup) arrangement.getChildAt(0)).getChildCount());
        assertTrue(events.isEmpty());
    }
}
