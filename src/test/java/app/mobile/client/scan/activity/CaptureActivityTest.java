/*
 * Drives the scanner the way a user reaches it from the browser. setUp turns on the address bar,
 * starts WebBrowserActivity, taps its QR icon and builds CaptureActivity from the intent that tap
 * started. openCamera replays surface creation so the camera preview runs; tests then feed a drawn
 * NV21 frame, or answer the picture picker with a PNG. await then polls until the scanner
 * finishes, and loaded reads the URL the browser's inner web view last loaded. The beep is
 * observed through the MediaPlayer shadow captured in setUp, and the vibration through the
 * Vibrator shadow.
 */
package app.mobile.client.scan.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import app.browser.main.AppConfig;
import app.browser.main.R;
import app.browser.main.WebBrowserActivity;
import app.mobile.client.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.smtt.sdk.WebView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The QR icon opens the scanner; a camera frame or a picked picture with a code opens in the browser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for BitmapFactory
public class CaptureActivityTest {
    private WebBrowserActivity browser;
    private ActivityController<CaptureActivity> scanner;
    private CaptureActivity a;
    /**
     * Holds the shadow of the most recently created MediaPlayer, so the frame test can check the
     * beep's state.
     */
    private final AtomicReference<ShadowMediaPlayer> beep = new AtomicReference<>();

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer takes the beep only with media info for it
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Each new player replaces the held shadow, so the latest one is the one checked.
        ShadowMediaPlayer.setCreateListener((p, s) -> beep.set(s));
        AppConfig.configFuBool = true; // address bar, where the QR icon is
        browser = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        tapQrIcon();
    }

    @After
    public void tearDown() {
        scanner.pause(); // releases the camera (static in CameraManager)
        EventBus.getDefault().unregister(browser); // the browser is not destroyed here
        // The flag is static, so it is reset to keep later tests on the default.
        AppConfig.configFuBool = false;
    }

    @Test
    public void qrIconOpensScannerWhoseFlashAndCloseWork() {
        // The viewfinder is visible straight after setup, before any surface exists.
        assertTrue(a.findViewById(R.id.viewfinder_content).isShown());
        openCamera();
        View flash = a.findViewById(R.id.rl_middle);
        // The first click turns the flash on and swaps the background; the second turns it off and
        // leaves the camera's flash mode at "off".
        flash.performClick();
        assertTrue(a.flashOn);
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getBackground()).getCreatedFromResId());
        flash.performClick();
        assertFalse(a.flashOn);
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getBackground()).getCreatedFromResId());
        assertEquals("off", CameraManager.getCamera().getParameters().getFlashMode());
        // The left button finishes the scanner.
        a.findViewById(R.id.rl_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraFrameWithCodeBeepsVibratesAndOpensInBrowser() throws Exception {
        openCamera();
        String text = "http://example.com/scan?q=1";
        BitMatrix m = qr(text);
        // NV21 is a 640×480 luma plane followed by interleaved chroma at quarter resolution,
        // 640*480/2 more bytes, for 460800 in all; 128 is neutral chroma, so only luma matters.
        byte[] nv21 = new byte[640 * 480 * 3 / 2]; // the shadow camera's preview size
        java.util.Arrays.fill(nv21, (byte) 128);
        // The 400×400 code is centred: x offset 120 = (640-400)/2 and y offset 40 = (480-400)/2.
        // Dark modules get luma 0 and everything else 255.
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++)
                nv21[y * 640 + x] = (byte) (x >= 120 && x < 520 && y >= 40 && y < 440 && m.get(x - 120, y - 40) ? 0 : 255);
        ShadowCamera camera = shadowOf(CameraManager.getCamera());
        camera.invokePreviewCallback(new byte[nv21.length]); // a frame with no code: the loop asks for the next
        await(() -> camera.invokePreviewCallback(nv21)); // the camera goes on sending frames
        // STARTED shows that the beep was played, and the vibrator ran for 200 ms.
        assertEquals(ShadowMediaPlayer.State.STARTED, beep.get().getState());
        assertEquals(200, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(text, loaded());
    }

    @Test
    public void pickedPictureWithCodeOpensInBrowser() throws Exception {
        pick("HTTP://EXAMPLE.COM/A"); // alphanumeric mode
        // The dialog shown while decoding is dismissed once the code is read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("HTTP://EXAMPLE.COM/A", loaded());
    }

    @Test
    public void pickedPictureWithoutCodeToastsAndFinishes() throws Exception {
        String start = loaded();
        pick(null);
        assertEquals("", ShadowToast.getTextOfLatestToast()); // blank hidden message
        // Without a code, the browser keeps the page it had.
        assertEquals(start, loaded());
    }

    private void tapQrIcon() {
        View icon = browser.findViewById(R.id.QR_code_icon);
        assertTrue(icon.isShown());
        icon.performClick();
        // The started intent is consumed here and reused to build the scanner, so the scanner
        // receives whatever the browser put in it.
        Intent tap = shadowOf(browser).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), tap.getComponent().getClassName());
        scanner = Robolectric.buildActivity(CaptureActivity.class, tap).setup();
        a = scanner.get();
    }

    /** Robolectric does not create the surface: play it to the holder's callbacks. */
    private void openCamera() {
        SurfaceView view = a.findViewById(R.id.scanner_view);
        // Every registered callback gets surfaceCreated, the activity's among them, and that opens
        // the camera and starts the preview.
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
            cb.surfaceCreated(view.getHolder());
        assertTrue(shadowOf(CameraManager.getCamera()).isPreviewing());
    }

    /** The picker's answer: a file Uri of a PNG holding the code (or none). */
    private void pick(String text) throws Exception {
        a.findViewById(R.id.tv_right).performClick();
        // tv_right starts a picker for a result; its intent is kept so the answer can be delivered
        // to it.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // A white 400×400 canvas gets the code's dark modules painted black; with null text it
        // stays blank.
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFFFFFF);
        BitMatrix m = text == null ? null : qr(text);
        for (int y = 0; m != null && y < 400; y++)
            for (int x = 0; x < 400; x++)
                if (m.get(x, y)) b.setPixel(x, y, 0xFF000000);
        File f = new File(a.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the file Uri starts decoding at once, so the progress dialog must already be
        // showing; the empty tick then just waits for the scanner to finish.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> { });
    }

    private static BitMatrix qr(String text) throws Exception {
        // 400×400 matches both the canvas in pick and the square drawn into the frame.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
    }

    private String loaded() {
        // webview1 wraps a platform WebView, reached through getView, whose shadow records the
        // last loadUrl.
        return shadowOf(((WebView) browser.findViewById(R.id.webview1)).getView()).getLastLoadedUrl();
    }

    /** Decoding runs on another thread: idle the main looper until the scanner finishes (30 s at most). */
    private void await(Runnable tick) throws InterruptedException {
        // tick runs before every sleep, so the frame test keeps feeding frames until the scanner
        // finishes.
        for (int i = 0; i < 3000 && !a.isFinishing(); i++) {
            tick.run();
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(a.isFinishing());
    }
}
