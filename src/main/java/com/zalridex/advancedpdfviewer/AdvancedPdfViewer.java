/*
 * An App Inventor component that shows a PDF from a file, from a path under the app's external
 * files, or from an asset, inside an arrangement the user supplies. Initialize must run first to
 * place the viewer's layout into that arrangement. LoadPdf or LoadPdfFromAsset then builds a
 * PDFView configuration from the current property fields and loads it. PDFView's listener
 * callbacks return to this class and become ErrorOccurred, PdfLoaded, Scrolled, Tapped and
 * LinkClicked events, with zero-based pages shifted to one-based ones. In the companion,
 * Initialize and loading are refused; otherwise the constructor starts the purchase check.
 */
package com.zalridex.advancedpdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.PropertyTypeConstants;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.google.appinventor.components.runtime.ReplForm;
import com.dravotro.verification.Verification;

import java.io.File;

public class AdvancedPdfViewer extends
        AndroidNonvisibleComponent implements Component,
        OnDestroyListener, OnErrorListener, OnPageErrorListener,
        OnLoadCompleteListener, OnPageChangeListener, OnDrawListener,
        OnRenderListener, OnTapListener {
    private final String TAG = "Advanced Pdf Viewer";
    private final Context context;
    /**
     * Wrapper around pdfView and the view that Initialize adds to the arrangement.
     */
    private final LinearLayout container;
    private final PDFView pdfView;
    private final Activity activity;

    /**
     * True inside the companion (ReplForm), where Initialize and both loaders only show a toast.
     */
    private final boolean isCompanion;

    /**
     * spacing, defaultPage, doubleTap, enableSwipe and isHorizontal are read only when a document
     * loads, so changing them affects the next load, not the page on screen.
     */
    private int spacing;
    private int bgColor;
    /**
     * One-based page to open first; load subtracts one before passing it to PDFView.
     */
    private int defaultPage = 1;

    private boolean isCreated = false;

    private boolean doubleTap, enableSwipe;
    private boolean isHorizontal, launchUrl;

    public AdvancedPdfViewer(ComponentContainer container) {
        super(container.$form());
        context = container.$context();
        activity = container.$context();
        isCompanion = container.$form() instanceof ReplForm;

        this.container = new LinearLayout(context);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        pdfView = new PDFView(context, null);
        pdfView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.container.addView(pdfView);
        // Registering for destroy lets onDestroy recycle pdfView when the form goes away.
        form.registerForOnDestroy(this);

        // Calls the setters so the fields start at the designer defaults; Color.LTGRAY is the same
        // 0xFFCCCCCC that the BackgroundColor default names.
        Spacing(10);
        DoubleTap(true);
        EnableSwipe(true);
        BackgroundColor(Color.LTGRAY);
        Horizontal(false);
        LaunchUrl(false);

        Log.i(TAG, "Extension Initialized");

        if (isCompanion) {
            Toast.makeText(context, "This extension does not work in companion", Toast.LENGTH_SHORT).show();
        }

        if(isCompanion) {
            Log.i(TAG, "AdvancedPdfViewer: Skipping verification because of companion");
        }else {
            // Runs only outside the companion; Verification records the result, and nothing in
            // this class reads it.
            Verification.init(activity,"pdf-viewer");
        }
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void Horizontal(boolean value) {
        isHorizontal = value;
    }

    @SimpleProperty
    public boolean Horizontal() {
        return isHorizontal;
    }

    @DesignerProperty(defaultValue = "1", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void DefaultPage(int pageNumber) {
        defaultPage = pageNumber;
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void LaunchUrl(boolean value) {
        launchUrl = value;
    }

    @SimpleProperty
    public boolean LaunchUrl() {
        return launchUrl;
    }

    @SimpleEvent
    public void ErrorOccurred(String message) {
        Log.e(TAG, "ErrorOccurred: " + message);
        EventDispatcher.dispatchEvent(this,"ErrorOccurred",message);
    }

    @SimpleEvent
    public void PdfLoaded(int pageCount) {
        EventDispatcher.dispatchEvent(this,"PdfLoaded",pageCount);
    }

    @SimpleEvent
    public void Scrolled(int page) {
        EventDispatcher.dispatchEvent(this,"Scrolled",page);
    }

    @SimpleEvent
    public void Tapped() {
        EventDispatcher.dispatchEvent(this,"Tapped");
    }

    @SimpleEvent
    public void LinkClicked(String url) {
        EventDispatcher.dispatchEvent(this,"LinkClicked",url);
    }

    @SimpleFunction
    public void Initialize(final HVArrangement arrangement) {
        if(isCompanion) {
            Toast.makeText(context, "This extension does not work in companion", Toast.LENGTH_SHORT).show();
            return;
        }

        // A view can have only one parent, so adding the container twice would fail. isCreated
        // prevents that, and it is set only after addView succeeds, so a failed attempt can be
        // retried.
        if(isCreated) {
            ErrorOccurred("Advanced pdf viewer is already initialized");
            return;
        }

        arrangement.Height(LENGTH_FILL_PARENT);
        arrangement.Width(LENGTH_FILL_PARENT);

        try {

            // Expects the arrangement's view to be a ViewGroup whose first child is a
            // LinearLayout; any other layout throws here and becomes ErrorOccurred.
            ViewGroup rootView = (ViewGroup) arrangement.getView();
            LinearLayout child = (LinearLayout) rootView.getChildAt(0);
            child.addView(container);

            isCreated = true;
            Log.i(TAG, "Initialize: PDF Viewer created and added to " + arrangement);
        }catch (Exception e) {
            ErrorOccurred(e.getMessage());
        }
    }

    @SimpleFunction
    public void LoadPdf(String pathOrUrl) {
        if(isCompanion) {
            Toast.makeText(context, "This extension does not work in companion", Toast.LENGTH_SHORT).show();
            return;
        }

        // Accepts any string that contains .pdf anywhere, such as "doc.pdf?x=1", whereas
        // LoadPdfFromAsset requires the name to end in .pdf.
        if(!pathOrUrl.contains(".pdf")) {
            ErrorOccurred("Invalid File");
            return;
        }

        String path = getPath(pathOrUrl);
        Log.i(TAG, "LoadPdf: path = "+ path);
        load(getConfigurator(false, null, new File(path)));
    }

    @SimpleFunction
    public void LoadPdfFromAsset(String assetName) {
        if(isCompanion) {
            Toast.makeText(context, "This extension does not work in companion", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!assetName.endsWith(".pdf")) {
            ErrorOccurred("Invalid File");
            return;
        }
        Log.i(TAG, "LoadPdf: assetName = " + assetName);
        load(getConfigurator(true, assetName, null));
    }

    @SimpleFunction
    public int GetCurrentPage() {
        // PDFView counts pages from zero, so index 0 is reported as page 1.
        return pdfView.getCurrentPage() + 1;
    }

    @SimpleFunction
    public void ScrollTo(int page) {
        // Converts back to zero-based, so ScrollTo(3) jumps to index 2 with animation.
        pdfView.jumpTo(page - 1, true);
    }

    @DesignerProperty(defaultValue = "&HFFCCCCCC", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void BackgroundColor(int color) {
        bgColor = color;
        // Unlike the other properties, the colour is applied to pdfView straight away.
        pdfView.setBackgroundColor(color);
    }

    @SimpleProperty
    public int BackgroundColor() {
        return bgColor;
    }

    @DesignerProperty(defaultValue = "True", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void DoubleTap(boolean value) {
        doubleTap = value;
    }

    @SimpleProperty
    public boolean DoubleTap() {
        return doubleTap;
    }

    @DesignerProperty(defaultValue = "True", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void EnableSwipe(boolean value) {
        enableSwipe = value;
    }

    @SimpleProperty
    public boolean EnableSwipe() {
        return enableSwipe;
    }

    @DesignerProperty(defaultValue = "10", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void Spacing(int spacing) {
        this.spacing = spacing;
    }

    @SimpleProperty
    public int Spacing() {
        return spacing;
    }

    private void load(PDFView.Configurator config) {
        // Routes every listener back to this object; pages always fit the view's width, with
        // annotations and antialiasing on.
        config
                .defaultPage(defaultPage - 1)
                .onPageChange(this)
                .linkHandler(new DefaultLinkHandler())
                .enableAnnotationRendering(true)
                .onLoad(this)
                .swipeHorizontal(isHorizontal)
                .spacing((int) dp2px(spacing))
                .enableSwipe(enableSwipe)
                .enableAntialiasing(true)
                .enableDoubletap(doubleTap)
                .onTap(this)
                .onPageError(this)
                .onError(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .onDraw(this)
                .load();
    }

    private PDFView.Configurator getConfigurator(boolean fromAsset, @Nullable String assetName, @Nullable File pdf) {
        // Uses exactly one source: the asset name when fromAsset is true, otherwise the File.
        return fromAsset ? pdfView.fromAsset(assetName) : pdfView.fromFile(pdf);
    }

    private String getPath(String input) {
        String output = input;
        if(input.startsWith("file://")) {
            output = input.substring(7);
        }else if(!input.startsWith("/")) {
            output = context.getExternalFilesDir(null).getPath() + "/assets/" +input;
        }
        return output;
    }

    private float dp2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale);
    }

    @Override
    public void onError(Throwable t) {
        ErrorOccurred(t.getMessage());
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfLoaded(nbPages);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onInitiallyRendered(int nbPages) {

    }

    @Override
    public void onPageChanged(int displayedPage, int pageCount) {
        // Scrolled reports one-based pages, so displayed index 0 raises Scrolled(1).
        Scrolled(displayedPage + 1);
    }

    @Override
    public void onDestroy() {
        // Releases the document that PDFView holds once the form is destroyed.
        pdfView.recycle();
    }

    @Override
    public void onPageError(int page, Throwable t) {
        ErrorOccurred(t.getMessage());
    }

    @Override
    public boolean onTap(MotionEvent e) {
        Tapped();
        return false;
    }

    /**
     * Handles taps on links in the document; a non-empty URI takes precedence over an internal
     * page target.
     */
    public class DefaultLinkHandler implements LinkHandler {

        @Override
        public void handleLinkEvent(LinkTapEvent event) {
            String uri = event.getLink().getUri();
            Integer page = event.getLink().getDestPageIdx();
            if (uri != null && !uri.isEmpty()) {
                handleUri(uri);
            } else if (page != null) {
                handlePage(page);
            }
        }

        private void handleUri(String uri) {
            // LinkClicked fires whether or not LaunchUrl is set; the URI is opened only when it is
            // set.
            LinkClicked(uri);
            if(LaunchUrl()) {
                Uri parsedUri = Uri.parse(uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);

                // The intent is started only when some activity can handle it, which avoids
                // ActivityNotFoundException; otherwise a warning is logged.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Log.w(TAG, "No activity found for URI: " + uri);
                }
            }
        }

        private void handlePage(int page) {
            // Passes the link's destination index straight to jumpTo, without the one-based shift
            // used by ScrollTo.
            pdfView.jumpTo(page);
        }
    }
}
