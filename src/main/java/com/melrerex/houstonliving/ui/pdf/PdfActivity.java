/*
 * Downloads a PDF from a URL passed in the launching intent, saves it in the app's external cache,
 * and shows it with a share action once the file exists. onCreate checks the extras and starts
 * downloadPdf. Its OkHttp callback runs off the main thread and writes the body through
 * saveToCache, then returns to the UI thread for loadPdf. The pdfFile field is the shared state:
 * it controls whether the share item is visible and is the file that sharePdf attaches.
 * createIntent builds the intent with the keys that onCreate reads.
 */
package com.melrerex.houstonliving.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.ui.base.LoadingActivity;

import timber.log.Timber;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PdfActivity extends LoadingActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pdfView) PDFView mPDFView;

    String title;
    Uri url;
    OkHttpClient client;

    /**
     * Stays null until a download has been saved. It is written on the OkHttp callback thread and
     * read on the UI thread by the menu and share code.
     */
    File pdfFile;

    /**
     * Runs on the UI thread after pdfFile is set. Invalidating the menu first lets
     * onPrepareOptionsMenu show the share item. The loading indicator started in downloadPdf is
     * dismissed in the load callback or the error callback, not here.
     */
    private void loadPdf() {
        invalidateOptionsMenu();
        PDFView.Configurator configurator = mPDFView.fromFile(pdfFile);
        configurator.spacing(8);
        // pageCount both picks the plural form and fills its placeholder, so a 3-page file selects
        // the plural entry formatted with 3.
        configurator.onLoad(pageCount -> {
            Toast.makeText(PdfActivity.this,
                    getResources().getQuantityString(R.plurals.plural_pdf_loaded, pageCount, pageCount),
                    Toast.LENGTH_SHORT).show();
            dismissLoading();
        });
        // On a render error the activity stays open, and the file can still be shared because
        // pdfFile is already set.
        configurator.onError(t -> {
            Timber.e(t, "Loading PDF file failed.");

            Toast.makeText(PdfActivity.this, R.string.pdf_view_error, Toast.LENGTH_SHORT).show();
            dismissLoading();
        });
        configurator.load();
    }

    /**
     * Shows loading, then fetches url asynchronously. On success the body is written to the cache
     * and rendered; on network failure, a non-success status or a failed save the activity closes.
     */
    private void downloadPdf() {
        showDefaultLoading();

        Request request = new Request.Builder()
                .url(url.toString())
                .tag("REQUEST_TAG")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e);
                runOnUiThread(() -> {
                    Toast.makeText(PdfActivity.this, R.string.connection_error, Toast.LENGTH_SHORT).show();
                    dismissLoading();
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status stops here, before anything is written to the cache, and
                // is handled as a failed download.
                if (!response.isSuccessful()) {
                    // The response is closed here because the early return skips the
                    // try-with-resources below.
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response));
                    return;
                }

                // try-with-resources closes the body, and with it the connection, once saveToCache
                // has read the stream to the end.
                try (ResponseBody body = response.body()) {
                    // The file name is fixed, so each download overwrites the previous cached
                    // copy. saveToCache returns null on any IOException, which the check below
                    // turns into a failure.
                    pdfFile = saveToCache(body.byteStream(), "demographic_profile.pdf");
                }

                if (pdfFile == null) {
                    onFailure(call, new IOException("File creation failed!"));
                    return;
                }

                // loadPdf touches views and configures the viewer, so it has to run on the UI
                // thread.
                runOnUiThread(() -> loadPdf());
            }
        });
    }

    /**
     * Called only from the share item, which onPrepareOptionsMenu hides while pdfFile is null. The
     * cached file is attached as a file URI under EXTRA_STREAM with the PDF MIME type.
     */
    private void sharePdf() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));
        startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);

        // Both extras are required. If either is missing, the error is logged and the activity
        // closes before any toolbar setup or network call.
        title = getIntent().getStringExtra("TITLE");
        if (title == null) {
            Timber.e(new IllegalArgumentException(), "title cannot be null");
            finish();
            return;
        }

        url = getIntent().getParcelableExtra("URL");
        if (url == null) {
            Timber.e(new IllegalArgumentException(), "url cannot be null");
            finish();
            return;
        }

        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);

        client = new OkHttpClient();

        downloadPdf();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_pdf, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                sharePdf();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The share item appears only after a download has been saved, and loadPdf invalidates the
        // menu to refresh it.
        menu.findItem(R.id.menu_share).setVisible(pdfFile != null);
        return true;
    }

    /**
     * The keys must match those read in onCreate. The Uri is stored as a Parcelable, which is why
     * onCreate reads it back with getParcelableExtra.
     */
    public static Intent createIntent(Context context, String title, Uri url) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        return intent;
    }

    /**
     * Copies the stream into the named file in 1 KB chunks and returns that file. Any IOException,
     * including one from opening or closing the file, is logged and turns into a null result. The
     * input stream is left open, and the caller's try-with-resources closes it.
     */
    private File saveToCache(InputStream inputStream, String fileName) {
        try {
            File outputFile = new File(MyApplication.getInstance().getExternalCacheDir(), fileName);

            byte[] buffer = new byte[1024];
            int bytesRead;
            OutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                // The finally block still runs before the file is returned. Closing the
                // BufferedOutputStream flushes the last buffered bytes to disk.
                return outputFile;
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }
}
