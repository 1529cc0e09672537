/*
 * Stand-in for the Tencent X5 / TBS web SDK (com.tencent.smtt, not served on Maven Central):
 * the document reader view. This stand-in renders plain text and PDF files (PDF pages through
 * android.graphics.pdf.PdfRenderer) in a scrolling column; other formats are refused by preOpen.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;
    private final LinearLayout pages;
    private String fileType;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        ScrollView scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Says whether a file of this extension can be shown, and remembers the type for openFile. */
    public boolean preOpen(String fileExt, boolean downloadIfMissing) {
        String ext = fileExt == null ? "" : fileExt.toLowerCase();
        if (ext.equals("txt") || ext.equals("pdf")) {
            fileType = ext;
            return true;
        }
        fileType = null;
        return false;
    }

    /** Shows the file named by the "filePath" entry. */
    public void openFile(Bundle bundle) {
        pages.removeAllViews();
        String path = bundle.getString("filePath");
        if (path == null || fileType == null) {
            return;
        }
        File file = new File(path);
        try {
            if (fileType.equals("pdf")) {
                showPdf(file);
            } else {
                showText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            showText("无法打开文件: " + file.getName());
        }
    }

    private void showText(String text) {
        TextView textView = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        pages.addView(textView);
    }

    private void showPdf(File file) throws IOException {
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    pages.addView(imageView);
                }
            }
        }
    }

    public void onStop() {
        pages.removeAllViews();
    }
}
