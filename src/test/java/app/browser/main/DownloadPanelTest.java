/*
 * Robolectric tests of the download panel against a local HttpServer. /big.bin sends one part,
 * stalls on a latch and breaks off, so a test can pause, open the latch and resume with a Range
 * request; /small.bin sends 1000 bytes at once. Tests wait with await(), which idles the main
 * looper and sleeps so that server and download threads can progress. The target path and the byte
 * count are read from the panel's info label. tearDown opens the latch, cancels any download and
 * stops the server.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.web.browser.common.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class DownloadPanelTest {
    /**
     * The whole body is 300000 bytes, and the first response stops after 65536 of them.
     */
    static final int SIZE = 300_000, PART = 65_536;
    /**
     * Filled with i*31 cast to byte, so each offset has a known value and a resume at the wrong
     * offset fails the byte compare.
     */
    final byte[] body = new byte[SIZE];
    /**
     * Holds the first /big.bin response open until it is counted down once.
     */
    final CountDownLatch gate = new CountDownLatch(1);
    HttpServer server;
    String base;
    WebBrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < SIZE; i++) body[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A pool is needed because the stalled first response blocks its thread while the Range
        // request needs another one.
        server.setExecutor(Executors.newCachedThreadPool());
        // /big.bin: a first request gets PART bytes, then stalls until the gate opens and breaks off;
        // a Range request gets the rest (206)
        server.createContext("/big.bin", ex -> {
            String r = ex.getRequestHeaders().getFirst("Range");
            // Drops every non-digit from the header, so bytes=65536- gives from = 65536.
            int from = r == null ? 0 : Integer.parseInt(r.replaceAll("\\D", ""));
            if (r != null) {
                // For from = 65536 this reads bytes 65536-299999/300000.
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            }
            // The declared length is everything from 'from' onwards, 300000 on a first request, so
            // stopping at PART leaves the response short.
            ex.sendResponseHeaders(r == null ? 200 : 206, SIZE - from);
            try (OutputStream out = ex.getResponseBody()) {
                if (r == null) {
                    out.write(body, 0, PART);
                    out.flush();
                    // Blocks this server thread until the test or tearDown counts down.
                    gate.await();
                    return; // closing short of the length breaks the connection
                }
                out.write(body, from, SIZE - from);
            } catch (Exception ignored) {
            }
        });
        server.createContext("/small.bin", ex -> {
            ex.sendResponseHeaders(200, 1000);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body, 0, 1000);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(WebBrowserActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @After
    public void tearDown() {
        // Releases the stalled handler first so that its thread can end.
        gate.countDown();
        // Cancels any running download so that no thread keeps writing after the test.
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        server.stop(0);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(activity);
        // Restores the flag that pageDownloadTakesBlobBranch clears.
        AppConfig.configEBoolTrue = true;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 passes of 10 ms, about 20 s, each running the main looper so that posted
        // label updates take effect.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    String label() {
        return activity.downloadInfoLabel.getText().toString();
    }

    File file() {
        // The label's first line is the file path; a later line holds the progress as done/total.
        return new File(label().split("\n")[0]);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page's download reaches isDownloadUrl; the blank prefix sends every URL down the blob branch. */
    @Test
    public void pageDownloadTakesBlobBranch() throws Exception {
        android.webkit.WebView inner = activity.webView.getView();
        String url = base + "small.bin";
        // Calls the download listener the activity registered, as a link in a page would.
        shadowOf(inner).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 1000);
        await(() -> "aafeahfgeil".equals(ShadowToast.getTextOfLatestToast()));
        // The blob branch ends by loading the address joined to itself, so base + small.bin
        // appears twice in a row.
        await(() -> (url + url).equals(shadowOf(inner).getLastLoadedUrl()));
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());

        // With configEBoolTrue off, the same kind of call must give the other toast instead.
        AppConfig.configEBoolTrue = false;
        shadowOf(inner).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        await(() -> "cfdjcbhjeer".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The panel downloads, pauses with the part kept, resumes; cancel closes it and keeps the finished file. */
    @Test
    public void panelDownloadsPausesAndResumes() throws Exception {
        AppHelper.startDownload(base + "big.bin", activity);
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        assertFalse(activity.downloadAddButton.isEnabled());
        // Waits until the total is known and exactly PART bytes are on disk, which means the first
        // response has stalled.
        await(() -> label().endsWith("/" + SIZE) && file().length() == PART);
        assertTrue(file().getName(), file().getPath().endsWith("big.bin"));

        // Pausing enables the add button, which resumes, and disables pause.
        click(R.id.mSingleDownloadPauseBtn);
        assertTrue(activity.downloadAddButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
        // Opening the latch lets the first response end short before the resume request is sent.
        gate.countDown();
        // The resume asks from the kept length, so the server answers 206 with bytes 65536-299999.
        click(R.id.mSingleDownloadAddBtn);
        await(() -> label().endsWith("\n" + SIZE + "/" + SIZE));
        // Full byte equality shows that the resumed part was appended at the right offset.
        assertArrayEquals(body, Files.readAllBytes(file().toPath()));
        // Cancelling after completion hides the panel but, unlike a cancel mid-download, keeps the
        // file.
        click(R.id.mSingleDownloadCancelBtn);
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        assertArrayEquals(body, Files.readAllBytes(file().toPath()));
    }

    /** A 404 tells in the label; cancel mid-download deletes the part and hides the panel. */
    @Test
    public void failureTellsAndCancelDeletes() throws Exception {
        AppHelper.startDownload(base + "missing.bin", activity);
        // The server has no context for missing.bin, so it answers 404.
        await(() -> label().contains("404"));

        // A second start reuses the panel after the failure.
        AppHelper.startDownload(base + "big.bin", activity);
        await(() -> label().contains("big.bin") && file().length() == PART);
        File part = file();
        click(R.id.mSingleDownloadCancelBtn);
        // Cancelling while the first response is still stalled deletes the part file at once.
        assertFalse(part.exists());
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        // Releasing the stalled response afterwards must not bring the file back; the sleep gives
        // the download thread time to react.
        gate.countDown();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(part.exists());
    }

    /** NetworkPromptRunnable's dialog, as isDownloadUrl opens it; OK starts the panel's download. */
    @Test
    public void networkPromptStartsDownload() throws Exception {
        String url = base + "small.bin";
        // Posted from another thread, so runInMainThread has to hand the runnable to the main
        // looper.
        new Thread(() -> MainApplication.runInMainThread(new NetworkPromptRunnable(activity, activity, url))).start();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is the URL itself.
        assertEquals(url, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        // Completion shows as 1000/1000 on the label's last line.
        await(() -> label().endsWith("\n1000/1000"));
        assertTrue(Arrays.equals(Arrays.copyOf(body, 1000), Files.readAllBytes(file().toPath())));
    }
}
