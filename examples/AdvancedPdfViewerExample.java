/*
 * Exercises AdvancedPdfViewer on a Robolectric Form. It prints five events, builds a three-page A4
 * PDF with PDFBox whose first page carries a URI link annotation, and loads it. Decoding runs on a
 * background thread, so the helper run alternates short main-looper advances with real sleeps,
 * which lets results posted back be delivered. The example then scrolls, reads the current page
 * and taps the page view, and finally loads a non-PDF path and calls Initialize again on the same
 * arrangement.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.zalridex.advancedpdfviewer.AdvancedPdfViewer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdvancedPdfViewer as blocks would use it, on a plain Form; prints each event with its arguments. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedPdfViewerExample {
    @Test
    public void run() throws Exception {
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        HVArrangement arrangement = new HVArrangement(form);
        AdvancedPdfViewer viewer = new AdvancedPdfViewer(form);
        // Only these five names get printers; events raised under any other name are not printed.
        for (String event : new String[] {"ErrorOccurred", "PdfLoaded", "Scrolled", "Tapped", "LinkClicked"}) {
            form.when(event, (component, args) -> System.out.println(event + Arrays.toString(args)));
        }
        viewer.Initialize(arrangement);

        File pdf = new File(form.getCacheDir(), "book.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                document.addPage(new PDPage(PDRectangle.A4));
            }
            PDAnnotationLink link = new PDAnnotationLink();
            // PDRectangle takes x, y, width and height in PDF points from the lower-left corner,
            // so the link covers x 50 to 350 and y 600 to 700 on the A4 page.
            link.setRectangle(new PDRectangle(50, 600, 300, 100));
            PDActionURI uri = new PDActionURI();
            uri.setURI("https://example.org/coptic");
            link.setAction(uri);
            document.getPage(0).getAnnotations().add(link);
            document.save(pdf);
        }
        viewer.LoadPdf(pdf.getPath());
        run(3000);
        // The viewer itself decides whether page numbers count from 0 or from 1; GetCurrentPage
        // after the wait shows where it landed.
        viewer.ScrollTo(2);
        run(1000);
        System.out.println("GetCurrentPage " + viewer.GetCurrentPage());
        // Walks three ViewGroup levels down from the arrangement's view, taking the first child at
        // each level, so this depends on the layout that Initialize built and breaks with a cast
        // error if that layout changes.
        View view = ((ViewGroup) ((ViewGroup) ((ViewGroup) arrangement.getView()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make a short tap; (10, 10) is in view
        // pixels, not PDF points.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        run(500);
        // notes.txt is a relative path to a file the example never created, so this load takes the
        // viewer's failure path.
        viewer.LoadPdf("notes.txt");
        viewer.Initialize(arrangement);
    }

    /** Runs the main looper for a while; the document is decoded on a background thread. */
    private static void run(long millis) throws InterruptedException {
        // Each step advances the looper clock by 50 ms but sleeps only 10 ms of real time, so
        // run(3000) is 60 steps and about 600 ms of wall time for the decoding thread.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
