/*
 * QR scanning screen with two input paths. Live camera frames are decoded through
 * CaptureActivityHandler, which reports back through handleDecode. An image picked from the
 * gallery is decoded on a pool thread by ImageDecodeTask, and its result comes back as a message
 * through messageHandler to handleMsg. The camera opens only when onResume runs and the preview
 * surface exists, which hasSurface tracks; onPause turns off the flash, stops the handler and
 * closes the driver. The small listener classes in this package read and write the package-visible
 * fields flashOn, imagePath and messageHandler.
 */
package app.mobile.client.scan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.main.R;
import app.browser.main.MainApplication;
import app.mobile.client.scan.camera.CameraManager;
import app.mobile.client.scan.decoding.BitmapLuminanceSource;
import app.mobile.client.scan.decoding.CaptureActivityHandler;
import app.mobile.client.scan.view.ViewfinderView;
import app.web.browser.common.EventBus;
import app.web.browser.common.AppHelper;
import app.web.browser.common.TargetHandler;
import app.web.browser.common.MessageHandler;
import app.web.browser.common.ThreadPoolHolder;
import app.web.browser.common.ApiResult;
import app.web.browser.common.UriUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.codec.StringDecoder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageHandler {

    /**
     * Values of Message.what sent by ImageDecodeTask and matched in handleMsg.
     */
    public static final int MESSAGE_DECODE_SUCCEEDED = 101;
    public static final int MESSAGE_DECODE_FAILED = 102;
    /**
     * Request code PickImageClickListener passes to startActivityForResult; onActivityResult acts
     * only on results carrying this code.
     */
    static final int REQUEST_PICK_IMAGE = 100;
    /**
     * Applied to both the left and right channels by MediaPlayer.setVolume, whose scale runs from
     * 0.0 to 1.0.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION_MS = 200L;

    /**
     * Created in initCamera after the camera driver opens, and set to null in onPause after
     * quitSynchronously, so every resume builds a fresh handler.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Only ever set to null here (in onResume), so CaptureActivityHandler always receives null
     * formats and a null character set.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private RelativeLayout leftLayout;
    private TextView pickButton;

    private boolean playBeep;
    private MediaPlayer beepPlayer;
    private boolean vibrate;

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

    private ProgressDialog progressDialog;
    private Bitmap scannedBitmap;
    /**
     * Written on the UI thread in onActivityResult before ImageDecodeTask is submitted, then read
     * by that task on a pool thread.
     */
    String imagePath;
    /**
     * Built with this activity as its MessageHandler; ImageDecodeTask posts its result messages
     * here.
     */
    Handler messageHandler = new TargetHandler(this);
    private RelativeLayout middleLayout;
    /**
     * FlashToggleClickListener flips this before calling light(), which reads it to choose the
     * flash mode.
     */
    boolean flashOn = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_capture);

        // Must run before CameraManager.get() is used in initCamera or onPause.
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_content);
        leftLayout = findViewById(R.id.rl_left);
        middleLayout = findViewById(R.id.rl_middle);
        pickButton = findViewById(R.id.tv_right);

        leftLayout.setOnClickListener(new CloseClickListener(this));
        middleLayout.setOnClickListener(new FlashToggleClickListener(this));
        pickButton.setOnClickListener(new PickImageClickListener(this));

        hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Acts only on a successful pick for REQUEST_PICK_IMAGE; a cancelled picker or any other
        // request goes straight to super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            imagePath = UriUtils.getRealPathFromUri(this, imageReturnedIntent.getData());
            // A single dialog is reused across picks. It cannot be cancelled, so it stays up until
            // handleMsg dismisses it.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(StringDecoder.decodePayload(""));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Decoding runs off the UI thread; the result comes back through messageHandler.
            ThreadPoolHolder.getThreadProxyPool().execute(new ImageDecodeTask(this));
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Decodes a QR code from an image file. It returns null for an empty path or when the reader
     * throws NotFoundException, ChecksumException or FormatException.
     */
    public Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, StringDecoder.decodePayload(""));

        // first read only the image bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills in outWidth and outHeight and returns
        // null, so no pixel memory is used.
        options.inJustDecodeBounds = true;
        scannedBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Scales the image to about 200 pixels high. For example, a 1000-pixel-high image gives
        // ratio 5.0 and inSampleSize 5; an image under 200 pixels high gives 0, which is clamped
        // to 1 (full size). BitmapFactory may round the sample size down to a power of two.
        float ratio = options.outHeight / (float) 200;
        int sampleSize = (int) ratio;
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
        // decode the bitmap scaled down by the sample size
        scannedBitmap = BitmapFactory.decodeFile(path, options);
        // The scaled bitmap is kept in scannedBitmap and wrapped as a luminance source;
        // HybridBinarizer turns it into the black-and-white matrix the QR reader needs.
        BitmapLuminanceSource source = new BitmapLuminanceSource(scannedBitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived since the last pause, the camera opens now; otherwise
        // surfaceCreated opens it once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = getSystemService(AudioManager.class);
        // The beep is muted in silent or vibrate ringer mode; vibration stays on because vibrate
        // is set to true regardless of the mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns the torch off through light() while the camera is still open, so the flag and the
        // icon start in the off state after the next resume.
        if (flashOn) {
            flashOn = !flashOn;
            light();
        }
        if (captureHandler != null) {
            // Stops the decode pipeline before the camera driver is closed below.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The beep player is released only here, so it is kept and reused across pause and resume.
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handles live-camera results: beeps and vibrates, shows a toast for empty text, otherwise
     * publishes the text, and always finishes the activity.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        playBeepSoundAndVibrate();
        String resultString = rawResult.getText();
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(this, StringDecoder.decodePayload(""), Toast.LENGTH_SHORT).show();
        } else {
            // Publish the scan result as an event
            ApiResult<String> event = new ApiResult<>(MainApplication.loadUrlCode);
            event.setData(resultString);
            EventBus.sendEvent(event);
        }
        finish();
    }

    /**
     * If openDriver throws IOException or RuntimeException, this returns without creating a
     * handler, so live decoding stays off until the next resume.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Guards against building a second handler when both onResume and surfaceCreated reach
        // this method.
        if (null == captureHandler) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps repeated callbacks from opening the camera twice while the surface is
        // still alive.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed in onPause.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Null until the camera has opened and again after onPause, so callers must expect null.
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Builds the beep player once, and only while playBeep is true; if loading the sound throws
     * IOException, beepPlayer stays null and no beep plays.
     */
    private void initBeepSound() {
        if (playBeep && null == beepPlayer) {
            // While this screen is shown, the hardware volume keys control the music stream the
            // beep uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has taken it, before the player is
                // prepared.
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && beepPlayer != null) {
            // The beep plays only if playBeep is true and the player was built; vibration runs
            // separately, whether or not the beep plays.
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = getSystemService(Vibrator.class);
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    /**
     * Applies flashOn to both the camera's flash mode and the toggle icon; it fetches the camera
     * directly from CameraManager, so the camera must be open.
     */
    final void light() {
        Camera camera = CameraManager.getCamera();
        if (flashOn) {
            middleLayout.setBackground(getResources().getDrawable(R.drawable.ic_flash_on));
            Camera.Parameters mParameters = camera.getParameters();
            mParameters.setFlashMode(StringDecoder.decodePayload(""));
            camera.setParameters(mParameters);
        } else {
            middleLayout.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
            Camera.Parameters mParameters = camera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(mParameters);
        }
    }

    /**
     * Handle messages from image scanning (MessageHandler interface)
     */
    @Override
    public void handleMsg(Message msg) {
        // One failure text serves both an empty successful result and a failed decode.
        String failureMessage = StringDecoder.decodePayload("");
        switch (msg.what) {
            case MESSAGE_DECODE_SUCCEEDED:
                String recode = (String) msg.obj;
                if (TextUtils.isEmpty(recode)) {
                    Toast.makeText(this, failureMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // Image results are opened directly as a URL, unlike live-camera results,
                    // which handleDecode publishes as an event.
                    AppHelper.openUrl(this, recode);
                }
                // finish() only schedules teardown, so the progress dialog is still dismissed in
                // this same call.
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case MESSAGE_DECODE_FAILED:
                // Scan failed
                Toast.makeText(this, failureMessage, Toast.LENGTH_SHORT).show();
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
