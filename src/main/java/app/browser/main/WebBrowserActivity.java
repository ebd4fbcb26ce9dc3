/*
 * Runs a configurable browser screen on top of the Tencent X5 WebView. onCreate reads AppConfig
 * flags to pick the orientation, the window mode, which toolbars show, which of two WebViews
 * shows, and which ad, tip, menu and VIP prompts appear. It then shows either a consent panel or a
 * welcome screen with a 3-second countdown. init wires the chosen WebView's settings and listeners
 * and loads the launch URI or the configured start URL. File-chooser results return through
 * onActivityResult to whichever pending callback is set, while EventBus messages and the back key
 * drive URL loading, ad timers, full-screen exit and the exit prompt.
 */
package app.browser.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import appkit.client.service.prompt.PermissionPrompt;
import app.web.browser.dialog.InterstitialPrompt;
import appkit.client.service.prompt.TipLoader;
import appkit.client.service.prompt.MessageLoader;
import appkit.client.service.prompt.VipGuard;
import app.web.browser.webview.WebViewController;
import app.web.browser.webview.TwoHeadWebView;
import app.mobile.client.scan.activity.CameraChecker;
import app.mobile.client.scan.activity.CaptureActivity;
import app.web.browser.common.EventBus;
import app.web.browser.common.AppHelper;
import app.web.browser.common.PermissionHelper;
import app.web.browser.common.BasePage;
import app.web.browser.common.AppUtils;
import app.web.browser.common.SplashPage;
import app.web.browser.common.ToastUtil;
import app.web.browser.common.ApiResult;
import app.web.browser.common.ConfigStore;
import app.web.browser.common.ExpressAdCache;
import app.web.browser.common.PermissionUtil;
import app.web.browser.common.DialogUtils;
import app.web.browser.common.RegisterHelper;
import app.web.browser.common.PrefsUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qw.download.manager.DownloadManager;
import com.qw.download.manager.DownloadWatcher;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.codec.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The browser activity; most of its behaviour is chosen by static AppConfig flags read at the
 * moment each method runs.
 */
public class WebBrowserActivity extends Activity {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    private static final String TAG = "==";
    private static final int OVERLAY_DELAY = 14;
    private static final int PROGRESS_MAX = 100;
    public static final int REQUEST_FILE_CHOOSER = 10000;
    /**
     * Time of the last back press that armed exit(). It is static and set at class load, so a back
     * press within two seconds of loading counts as the second press.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    View downloadLayout;
    Button downloadAddButton;
    Button pauseButton;
    private Button cancelButton;
    TextView downloadInfoLabel;

    RelativeLayout addLayout;
    ImageView welcomeImage;
    WebView websiteWebView;
    FrameLayout lawFrame;
    TextView disagreeText;
    TextView agreeText;
    ViewGroup websiteLayout;
    FrameLayout websiteFrame;
    TextView countdownText;
    ViewGroup welcomeLayout;
    TextView adInfoText;
    private LinearLayout videoContainer;

    EditText searchText;
    private ImageView qrCodeIcon;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton exitButton;
    private ImageButton homeButton;
    private ImageButton moreButton;
    private ProgressBar progressBar = null;
    /**
     * Built at construction with this activity; registered with DownloadManager only between
     * onResume and onPause.
     */
    private DownloadWatcher downloadWatcher = new DownloadWatcherImpl(this);

    BasePage nativeAdLoader; // 显示欢迎界面广告Layout
    private TwoHeadWebView primaryWebView;

    private boolean fullScreenMode = false; // 是否全屏
    public WebViewController webViewHelper;

    /**
     * Alpha values for the back and forward buttons: 255 when navigation in that direction is
     * possible, 120 otherwise.
     */
    private final int disabledAlpha = 120;
    private final int enabledAlpha = 255;
    private final int defaultAlpha = 0;

    /**
     * Single-URI chooser callback answered for request code 0; releaseUplaod hands it an empty
     * parsed Uri rather than null.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Multi-URI chooser callback; answered by the camera request (11) or by onActivityResultAboveL
     * for REQUEST_FILE_CHOOSER, then cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-URI chooser callback answered by the camera request or the file chooser when
     * filePathCallback is not set.
     */
    public ValueCallback<Uri> fileCallback;
    public Activity activity;
    boolean flagPending;
    /**
     * Holds the launch intent's data as a URL; stays null when the intent has no data or it does
     * not parse, and init then loads startUrl instead.
     */
    private URL launchUrl; // 打开浏览器的url
    String startUrl = "";
    Uri imageUri;

    int clickCounter = 0;
    String id = StringDecoder.decodePayload("");
    /**
     * Shared handler taken from the application object rather than created per activity.
     */
    Handler mainHandler = MainApplication.getHandler();
    @SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Orientation is fixed by configuration; onKeyDown restores this same value when video
        // full screen ends.
        this.setRequestedOrientation(AppConfig.configFuFlag ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int flags = getIntent().getFlags();
        // An intent that only brought an existing task to the front finishes this new instance at
        // once, before any layout or registration happens.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        String oldhis=ConfigStore.GetConfig(this, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
        boolean permissionFlag=false;
        // The permission and welcome path is taken when the stored config still equals its
        // default; a false configUuFlag3 forces it as well.
        if(oldhis.equals(StringDecoder.decodePayload(""))){
            permissionFlag=true;
        }
        if(!AppConfig.configUuFlag3)
            permissionFlag=true;

        if(permissionFlag){
            givePermissionEx();
        }
        if(AppConfig.configBoolFlagA) {
            // These window changes run before setContentView, because requestWindowFeature has to
            // be called before content is added.
            getWindow().setFormat(PixelFormat.TRANSPARENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        MainApplication.setStatusBarColor(this, Color.parseColor(AppConfig.configStatusBarColor));
        setContentView(R.layout.bihajebhegt);
        // startUrl is the page init loads when no launch URL was given.
        startUrl=AppConfig.configAdValue;
        // 订阅EventBus
        EventBus.register(this);
        // 获取完整的带有协议的地址
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // When the intent has no data, getData() returns null and toString throws; the
                // empty generic catch leaves launchUrl null.
                launchUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
        }

        // 开启硬件加速
        try {
            // Build.VERSION.SDK is the API level as a string; hardware acceleration is requested
            // from level 11 up.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        adInfoText = findViewById(R.id.txtAdInfo);

        // 主布局
        welcomeLayout = findViewById(R.id.divWelcome);
        websiteLayout = findViewById(R.id.divWebsite);
        primaryWebView = findViewById(R.id.webview1);

        if (!AppConfig.configUFlag2) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 禁止截屏
        }
        // Must run before init and changGoForwardButton, which use the buttons and search field
        // found here.
        initBtnListenser(); //加载顶部工具栏 底部工具栏
        PtrClassicFrameLayout ptrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // configUFlag3 picks the pull-to-refresh frame over the plain webview1; init makes the
        // same choice of webview2 or webview1, so the loaded view is the visible one.
        primaryWebView.setVisibility(AppConfig.configUFlag3 ? View.GONE : View.VISIBLE);
        ptrFrame.setVisibility(AppConfig.configUFlag3 ? View.VISIBLE : View.GONE);
        ptrFrame.setLastUpdateTimeRelateObject(WebBrowserActivity.this);


        ptrFrame.setPtrHandler(new PullRefreshHandler(WebBrowserActivity.this, ptrFrame));

        // delayHandler is a field initialiser, so it already exists here although it is declared
        // later; message 1 is delivered after 10 ms.
        delayHandler.sendEmptyMessageDelayed(1, 10L);

        if (AppConfig.configFFlag) {
            ExpressAdCache.getInstance().getAd(WebBrowserActivity.this, AppConfig.configUdValue3);
        }
        //显示插屏广告
        if (!"".equals(AppConfig.configCdValue)) {
            InterstitialPrompt.show(WebBrowserActivity.this, AppConfig.configCdValue);
        }
        //广告业务
        if (AppConfig.configCBoolEnabled) {
            if (!"".equals(AppConfig.configCaValue)) {
                TipLoader.show(WebBrowserActivity.this, AppConfig.configCaValue);
            } else {
                DialogUtils.show(WebBrowserActivity.this, AppConfig.configCbValue, AppConfig.configEValue, AppConfig.configUFlag);
            }
        }
        //显示消息内容
        if (!"".equals(AppConfig.configCfValue)) {
            MessageLoader.show(WebBrowserActivity.this, AppConfig.configCfValue);
        }
        //功能菜单
        if (AppConfig.configBaEnabled) {
            if (!"".equals(AppConfig.configUdValue)) {
                PermissionPrompt.show(WebBrowserActivity.this, AppConfig.configUdValue);
            } else {
                AppUtils.show(WebBrowserActivity.this, AppConfig.configBbValue, AppConfig.configUbFlag);
            }
        }
        //提示VIP
        if (AppConfig.configCbFlag) {
            if (!"".equals(AppConfig.configAaValue)) {
                VipGuard.show(this, AppConfig.configAaValue);
            } else {
                RegisterHelper.show(this);
            }
        }
        // configValueA must parse as an integer (minutes between video ads); zero or a negative
        // value starts no timer.
        if (Integer.parseInt(AppConfig.configValueA) > 0) {  //广告播放间隔（分钟）
            PopVideoAd();
        }
        // configUuFlag3 alone decides whether the welcome layout is shown at all.
        welcomeLayout.setVisibility(AppConfig.configUuFlag3 ? View.VISIBLE : View.GONE);//是否显示欢迎界面 配置里定义
        EditText urlText = new EditText(WebBrowserActivity.this);
        urlText.setOnTouchListener(new EditTouchListener(WebBrowserActivity.this));

        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadLayout = findViewById(R.id.divDownload);

        if (!AppConfig.configUFlag2) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 禁止截屏
        }

        addLayout = findViewById(R.id.rl_add);   //广告TTNativeExpressAd


        welcomeImage = findViewById(R.id.iv_welcome);  //欢迎页面
        websiteWebView = findViewById(R.id.eggbffdbeep);    //广告   浏览器对象

        lawFrame = findViewById(R.id.iv_Law);  //法律声明 点同意跳转
        disagreeText = findViewById(R.id.tv_disagree);  //拒绝点击
        agreeText = findViewById(R.id.tv_agree);  //同意点击

        websiteFrame = findViewById(R.id.frmWebsite);  //网址容器
        countdownText = findViewById(R.id.counterDown);  //广告倒计时

        // The consent panel is shown only when no permission path was taken and configUeFlag is
        // set; in every other case the welcome screen and its ad are prepared.
        if (!permissionFlag && AppConfig.configUeFlag) {
            if (null != countdownText) {
                countdownText.setVisibility(View.GONE);
            }
            if (null != lawFrame) {  //显示法律声明  同意 拒绝
                lawFrame.setVisibility(View.VISIBLE);
            }
        } else {  //显示欢迎界面 广告 跳转 倒计时
            if (null != lawFrame) {
                lawFrame.setVisibility(View.GONE);
            }
            initWelcome();
        }

        // Both consent listeners are attached even when the panel is hidden; their handlers live
        // in separate classes.
        disagreeText.setOnClickListener(new ShowToastClickListener(WebBrowserActivity.this));  //拒绝点击
        agreeText.setOnClickListener(new ConsentClickListener(WebBrowserActivity.this));//同意点击

        //点欢迎页
        welcomeImage.setOnClickListener(new WelcomeClickListener(WebBrowserActivity.this, permissionFlag));

        //倒计时按钮
        countdownText.setOnClickListener(new WelcomeClickListener(WebBrowserActivity.this, permissionFlag));

        findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkListener(WebBrowserActivity.this));  //法律声明
        findViewById(R.id.linkPrivate).setOnClickListener(new ReloadClickListener(WebBrowserActivity.this));  //隐私链接
        //关闭网页
        findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebListener(WebBrowserActivity.this));

        countdownText.setVisibility(View.VISIBLE);
        // With && binding before ||, this is the exact negation of the consent-panel test above,
        // so the countdown (3000 ms, ticking each 1000 ms) runs only when the consent panel is not
        // shown.
        if (AppConfig.configUeFlag && permissionFlag || !AppConfig.configUeFlag) { //true显示广告 false显示法律声明
            new CountdownTextTimer(this, 3000, 1000).start();  //计数时器，欢迎页面广告时间
        }
    }

    public void hideWelcome(){
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel and wires the add button with the blob, then clicks it
     * programmatically so the download starts without a user tap; cancel and pause are wired after
     * that click.
     */
    public void down(String blob) {
        {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadAddButton.setOnClickListener(new DownloadAddListener(WebBrowserActivity.this, blob));
            downloadAddButton.performClick();
            cancelButton.setOnClickListener(new DownloadCancelListener(WebBrowserActivity.this));
            pauseButton.setOnClickListener(new DownloadPauseListener(WebBrowserActivity.this));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler delayHandler = new ReloadHandler(this);
    /**
     * Runs only on the welcome path. With configUeFlag set and a stored value other than the
     * default, it restarts this activity and finishes the current one before any ad loads.
     */
    private void initWelcome() {

        if (AppConfig.configUeFlag) {
            //如果用户同意了隐私合规政策则直接读缓存
            String cache=ConfigStore.GetConfig(this, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
            if (!cache.equals(StringDecoder.decodePayload(""))) {
                //没有同意 重新打开
                Intent homeIntent = new Intent(this, WebBrowserActivity.class);
                startActivity(homeIntent);
                WebBrowserActivity.this.finish();
                return;
            }
        }
        //如果开启广告
        if (AppConfig.configFFlag) {
            // The splash ad fills addLayout only when ads are enabled; nativeAdLoader stays null
            // otherwise.
            nativeAdLoader = new SplashPage(this);  //加载广告
            nativeAdLoader.load(addLayout);
        }
    }
    private void jump() {
        welcomeLayout.setVisibility(View.GONE);
    }

    VideoAdCountdownTimer videoAdTimer;
    /**
     * Restarts the video-ad countdown from configValueA minutes, ticking each second. For example
     * 5 gives 5*1000*60 = 300000 ms. The int product wraps for values above 35791. Any running
     * timer is cancelled first, so repeated EventBus calls restart the countdown rather than stack
     * timers.
     */
    private void PopVideoAd() {

        if (AppConfig.configAaFlag2) {
            adInfoText.setVisibility(View.VISIBLE);
        }
        int adTime = Integer.parseInt(AppConfig.configValueA) * 1000 * 60;
        if (videoAdTimer != null) {
            videoAdTimer.cancel();
        }
        videoAdTimer = new VideoAdCountdownTimer(this, adTime, 1000);
        videoAdTimer.start();     //每秒更新
    }

    @SuppressLint("DefaultLocale")
    public String formatLongToTimeStr(Long msec) {
        int hour = 0;
        int minute = 0;
        int second = msec.intValue();
        if (second > 60) {
            minute = second / 60;         //转换分钟
            second = second % 60;         //剩余秒数
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? (hour + StringDecoder.decodePayload("")) : "") + (minute > 0 ? (minute + StringDecoder.decodePayload("")) : "") + second + StringDecoder.decodePayload("");
    }

    /**
     * Asks for permissions, then immediately offers the camera-or-file dialog without waiting for
     * the permission result.
     */
    public void openImageChooserActivity() {
        PermissionUtil.givePermission(this);
        selectImage();
    }

    Uri cameraUri;
    @SuppressLint("QueryPermissionsNeeded")
    final void openCarcme() {
        String action = StringDecoder.decodePayload("");
        Intent intent = new Intent(action);

        // Target file in the app's private files directory, named by the current time; an existing
        // file of that name is deleted, otherwise the parent directory is created.
        File imgPath = new File(WebBrowserActivity.this.getFilesDir(), System.currentTimeMillis() + StringDecoder.decodePayload(""));
        if (!imgPath.exists()) {
            imgPath.getParentFile().mkdirs();
        } else if (imgPath.exists()) {
            imgPath.delete();
        }
        try {
            Intent intent2 = new Intent(action);
            // FileProvider needs an authority that matches a provider declared in the manifest; it
            // is built from the package name plus a fixed suffix.
            cameraUri = FileProvider.getUriForFile(
                    WebBrowserActivity.this, WebBrowserActivity.this.getPackageName() + StringDecoder.decodePayload(""), imgPath);
            intent2.putExtra(StringDecoder.decodePayload(""), cameraUri);
            // Request code 11 is the camera path that onActivityResult answers with cameraUri.
            startActivityForResult(intent2, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(WebBrowserActivity.this, e.getMessage());
            // A failed camera launch still answers the pending WebView callbacks, so the page's
            // file input is not left waiting.
            releaseUplaod();
        }
    }

    /**
     * 把拍照文件加到图库中去
     */
    private void afterOpenCamera() {
        File f = new File(WebBrowserActivity.this.getFilesDir(), System.currentTimeMillis() + StringDecoder.decodePayload(""));
        addImageGallery(f);
    }

    /**
     * 将本地图片文件添加到相册中去，向媒体库插入一张图片
     */
    @SuppressWarnings("deprecation")
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        String path = file.getAbsolutePath();
        values.put(StringDecoder.decodePayload(""), path);
        values.put(StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
        // Inserts a row pointing at the file's absolute path into the external images collection;
        // the file itself is not copied.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    // 打开文件选择activity
    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decodePayload(""));
        i.addCategory(StringDecoder.decodePayload(""));
        i.setType(StringDecoder.decodePayload("")); // 设置文件类型
        // Result arrives with REQUEST_FILE_CHOOSER and is routed by onActivityResult.
        WebBrowserActivity.this.startActivityForResult(Intent.createChooser(i, StringDecoder.decodePayload("")), REQUEST_FILE_CHOOSER);
    }

    /**
     * 弹出选择框：拍照或选择文件
     */
    protected void selectImage() {
        final String[] items = {getString(R.string.fahjfdigedt), getString(R.string.gjbcageiefl)};
        // The two items come from string resources; ChoiceDialogListener maps the selection and
        // DialogCancelListener handles dismissal.
        new AlertDialog.Builder(this).setItems(items, new ChoiceDialogListener(this)).setOnCancelListener(new DialogCancelListener(this)).show();
    }

    /**
     * 释放资源 回调null给webview
     */
    final void releaseUplaod() {
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(Uri.parse(""));
            fileUploadCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    // 上传时的回调
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, StringDecoder.decodePayload("") + requestCode + StringDecoder.decodePayload("") + resultCode + StringDecoder.decodePayload("") + intent);
        Uri[] results = null;
        // Codes 0 and 11 are handled only on RESULT_OK; any cancel releases all callbacks, which
        // also makes the REQUEST_FILE_CHOOSER branch below return early.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (fileUploadCallback != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    fileUploadCallback.onReceiveValue(result);
                    fileUploadCallback = null;
                }
            } else if (requestCode == 11) {
                if (filePathCallback != null) {
                    // The camera result is the URI prepared in openCarcme, not data from the
                    // returned intent; the multi-URI callback takes priority over the single one.
                    results = new Uri[]{cameraUri};
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(cameraUri);
                    fileCallback = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            releaseUplaod();
        }

        // Checked separately from the branches above, so the file-chooser code runs for both OK
        // and other result codes.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (fileCallback == null && filePathCallback == null)
                return;

            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // Multi-file callbacks go to onActivityResultAboveL; only the single-file callback
            // uses the intent's data here.
            if (filePathCallback != null) {   // 多文件上传
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    /**
     * 多文件上传 文件选择custom
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Collects every clip item when the picker returns several URIs. When the intent also
        // carries a data string, that single URI replaces the clip list. A non-OK result or a null
        // intent delivers null.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null)
            return;
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * 检测是否需要全屏
     */
    public void checkFullScreen() {
        // Restores the saved full-screen preference into fullScreenMode before applying it.
        fullScreenMode = PrefsUtils.getBoolean(this, "", false);
        fullScreen(fullScreenMode);
    }

    public void fullScreen(boolean on) {
        /*开启全屏*/
    }

    /**
     * 切换全屏显示
     */
    @SuppressLint("NewApi")
    public void showFullScreen(boolean on) {
        /*顶部搜索栏*/
        if (AppConfig.configFuBool)
            findViewById(R.id.topSearchBar).setVisibility(on ? View.GONE : View.VISIBLE);
        /*底部导航*/
        if (AppConfig.configAeFlag)
            findViewById(R.id.bottomNavigateBar).setVisibility(on ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBar1).setVisibility(on ? View.GONE : View.VISIBLE);
        setStatusBarVisibility( !on ); // 恢复状态栏
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask: passing 0 clears full screen, passing the
        // flag sets it, and other window flags are left unchanged.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 获取是否是全屏模式
     */
    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    private void initVedioView() {
        // Creates the full-size container once and attaches it to the decor view, so it sits above
        // the activity's own layout.
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            root.addView(videoContainer, params);
        }
    }

    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        // Dims each navigation button to 120 when the WebView cannot move that way, using the
        // WebView's own history state.
        if (view.canGoBack())
            backButton.setAlpha(enabledAlpha);
        else
            backButton.setAlpha(disabledAlpha);
        if (view.canGoForward())
            forwardButton.setAlpha(enabledAlpha);
        else
            forwardButton.setAlpha(disabledAlpha);
    }

    @Override
    public void onBackPressed() {
        // webView is assigned only in init, so before init a back press goes straight to exit().
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else {
            exit();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reached only for changes the manifest routes here; landscape forces full screen and
        // portrait forces the opposite, and other orientations are ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    public void exit() {
        // 禁用返回主页，监控连续点击两次返回按钮时退出应用程序
        boolean skipHome = AppConfig.configBoolFlagB;
        if (!skipHome) {
            //当连续两次返回的时间间距大于两秒的时候  不会关闭app  并给予提示信息
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                Toast.makeText(getApplicationContext(), getString(R.string.cjecfagdedd), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            if (AppConfig.configFFlag) {//是否开启广告
                // May return null when no ad is cached, in which case the plain confirmation
                // dialog is used.
                TTNativeExpressAd ttNativeExpressAd = ExpressAdCache.getInstance().getAd(this, AppConfig.configUdValue3);
                if (ttNativeExpressAd != null) {
                    AdDialog dlg = new AdDialog(this);
                    dlg.setPositiveButton(getString(R.string.eaacaiacedk), new ExitClickListener(this));
                    dlg.setAd(ttNativeExpressAd);
                    dlg.show();
                } else new MessageDialog(this).setTitleEx(activity.getString(R.string.adgdfajdebf)).setMessageEx(getString(R.string.fccafafjefg)).setNegativeButton(activity.getString(R.string.baeeehccejd), new ExitClickListener(this)).setPositiveButton(getString(R.string.ehcfbifaebt), new ExitClickListener(this)).show();  //确定退出
            } else {
                new MessageDialog(this).setTitleEx(activity.getString(R.string.adgdfajdebf)).setMessageEx(getString(R.string.fccafafjefg)).setNegativeButton(activity.getString(R.string.baeeehccejd), new FinishClickListener(this)).setPositiveButton(getString(R.string.ehcfbifaebt), new AdClickListener(this)).show();
            }
        }
    }  //返回

    /**
     * Mirrors the page title into the search field; a title containing any of three markers makes
     * the WebView load a fixed URL instead.
     */
    public void onReceivedTitle(String title) // 获取到url的网页标题
    {
        searchText.setText(title);
        if (title.contains(StringDecoder.decodePayload("")) || title.contains(StringDecoder.decodePayload("")) || title.contains(StringDecoder.decodePayload("")))
            webView.loadUrl(StringDecoder.decodePayload(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeObserver in onPause, so download progress updates reach this screen
        // only while it is in the foreground.
        DownloadManager.addObserver(downloadWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.removeObserver(downloadWatcher);
    }

    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cfdfhbcbeeg));
    }

    /**
     * 清空剪切板
     */
    public void clearClipboard() {
        // The system service name is decoded at run time and the result cast to ClipboardManager;
        // a null service skips clearing.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decodePayload(""));  //剪切板管理工具类
        if (clipboard != null) {
            try {
                // Re-sets the current primary clip and then sets the text to null; any exception
                // from the clipboard is ignored.
                ClipData cd = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(cd);
                clipboard.setText(null);
            } catch (Exception e) {
                //忽略
            }
        }
    }

    /**
     * The WebView actually in use; null until init runs, which is why loadUrl, onBackPressed,
     * onKeyDown and onNewIntent check it.
     */
    TwoHeadWebView webView;

    final void init() {
        // Same configUFlag3 test as onCreate, so the pull-to-refresh view's WebView is used
        // whenever that frame is the visible one.
        webView = findViewById(AppConfig.configUFlag3 ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(param);
        // The long-press consumer and a 2000 ms delayed hide task are installed only when
        // configFbFlag is off.
        if (!AppConfig.configFbFlag) {
            webView.setOnLongClickListener(new LongClickConsumer(WebBrowserActivity.this));   //webview长按
            Handler mHandler = new Handler();
            mHandler.postDelayed(new DelayedHideRunnable(WebBrowserActivity.this, mHandler), 2000);
        }
        initProgressBar();
        webView.setWebViewPage(WebBrowserActivity.this);
        // Download View
        webView.setDownloadListener(new WebDownloadListener(WebBrowserActivity.this));
        // The controller gets the WebView, the progress bar and the activity; onKeyDown later asks
        // it about custom video views.
        webViewHelper = new WebViewController(this, webView, progressBar, activity);
        PermissionUtil.saveBitmap(this, webView);
        initProgressBar();//初始化方法
        webView.setWebViewClient(new WebViewClientImpl(this));
        WebSettings ws = webView.getSettings();
        ws.setAllowFileAccess(true);  //允许加载文件
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //设置布局算法
        ws.setSupportZoom(false); // 不支持缩放
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false); //不显示缩放按钮
        ws.setUseWideViewPort(true); // 支持viewport
        ws.setSupportMultipleWindows(false); // 多窗口
        ws.setAppCacheEnabled(true); // 是否让WebView支持使用HTML5的应用缓存功能
        ws.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        ws.setJavaScriptEnabled(true);  //允许执行JS
        ws.setGeolocationEnabled(true); // 允许定位
        ws.setDisplayZoomControls(false); //不显示缩放按钮
        ws.setUseWideViewPort(true); // 支持viewport
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Long.MAX_VALUE places no size cap on the app cache; cache, database and geolocation data
        // live in private app directories.
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setAppCachePath(this.getDir(StringDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath()); // 设置缓存路径
        ws.setDatabasePath(this.getDir(StringDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
        ws.setGeolocationDatabasePath(this.getDir(StringDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());

        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Measures only the time of the loadUrl call itself, not the page load, and logs it
        // through TbsLog.
        long time = System.currentTimeMillis();
        if(launchUrl == null) {
             webView.loadUrl(startUrl);
        }
        else{
            webView.loadUrl(launchUrl.toString());
        }
        time = System.currentTimeMillis() - time;
        TbsLog.d(StringDecoder.decodePayload(""), StringDecoder.decodePayload("") + time);

        // createInstance has to come before getInstance, which the later sync relies on.
        CookieSyncManager.createInstance(this);
        // 允许X5内核全屏，但是需要Web页面开启对应的权限
        enableX5FullscreenFunc();

        CookieSyncManager.getInstance().sync();
    }

    private void enableX5FullscreenFunc() {
        // Skipped when getX5WebViewExtension returns null; otherwise a bundle of two booleans and
        // one int is passed to the extension's misc method.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decodePayload(""), true);
            data.putBoolean(StringDecoder.decodePayload(""), false);
            data.putInt(StringDecoder.decodePayload(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodePayload(""), data);
        }
    }

    // 打开指定的app
    final void startThirdpartyApp(String url) {
        try {
            Intent intent;
            // Parses an intent: URI. The BROWSABLE category is added and the component and
            // selector are cleared, so the target is found through intent filters rather than a
            // class the URL names. The activity starts only if something resolves, and parse or
            // launch errors are logged.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True when the URL starts with any of four decoded prefixes; a null URL throws.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringDecoder.decodePayload("")) || url.startsWith(StringDecoder.decodePayload("")) ||
                url.startsWith(StringDecoder.decodePayload("")) || url.startsWith(StringDecoder.decodePayload(""));
    }

    /**
     * 初始化按钮event
     */
    private void initBtnListenser() {  //导航按钮
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);
        /*显示搜索栏*/
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.configFuBool ? View.VISIBLE : View.GONE);
        /*显示底部导航*/
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.configAeFlag ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(new BackClickListener(WebBrowserActivity.this));
        // 监控forward更新
        forwardButton.setOnClickListener(new ForwardClickListener(WebBrowserActivity.this));
        searchText.setOnKeyListener(new EnterKeyListener(WebBrowserActivity.this));
        moreButton.setOnClickListener(new MoreClickListener(WebBrowserActivity.this));
        searchText.setOnFocusChangeListener(new UrlFocusListener(WebBrowserActivity.this));
        searchText.addTextChangedListener(new SearchTextWatcher(WebBrowserActivity.this));
        homeButton.setOnClickListener(new HomeClickListener(WebBrowserActivity.this));
        exitButton.setOnClickListener(new ExitButtonListener(WebBrowserActivity.this));
        qrCodeIcon.setOnClickListener(new CameraClickListener(WebBrowserActivity.this));
    }

    final void openCamera() {
        // Opens the QR scanner only when the camera check passes; otherwise a toast explains why.
        if (CameraChecker.isCameraCanUse()) {
            this.startActivity(new Intent(this, CaptureActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.edbbaffbeia), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while a video is full screen. It clears the flag, restores
        // orientation and bars, and then closes the custom video view if one covers the page.
        // Otherwise, when configAbFlag allows, it steps back in history.
        if(keyCode==KeyEvent.KEYCODE_BACK && MainApplication.videoFullScreen){    //点击返回按钮 退出全屏 恢复屏幕方向
            MainApplication.videoFullScreen = false;
            setRequestedOrientation(AppConfig.configFuFlag ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(MainApplication.videoFullScreen);
            if (webViewHelper != null && webViewHelper.inCustomView()) { // the video covers the page: hand it back
                webViewHelper.hideCustomView();
                return true;
            }
            if (AppConfig.configAbFlag && webView != null && webView.canGoBack()) {
                webView.goBack();
                // Build.VERSION.SDK is parsed as the API level; the button alpha refresh runs from
                // level 16 up.
                if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                    changGoForwardButton(webView);
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        else
            return super.onKeyDown(keyCode, event);

    }

    final void requestPermissions(){
        PermissionHelper.requestPermissions(this, new PermissionCallback(this), StringDecoder.decodePayload(""));
    }  //获取权限

    /**
     * Does nothing until init has set webView; the text is normalised by formatUrl before loading.
     */
    public void loadUrl(String url) {

        if(webView == null)
            return;
        webView.loadUrl(formatUrl(url));
        webView.requestFocus();
    }

    public static boolean isNetportUrl(String url)
    {
        boolean ret = false;
        if(null != url && !url.equals(""))
        {
            ret = url.toLowerCase().startsWith(StringDecoder.decodePayload("")) || url.toLowerCase().startsWith(StringDecoder.decodePayload("")) || url.split("\\.").length > 2;
        }
        return ret;
    }

    /**
     * Address-like input has each known prefix or marker stripped with replaceAll, which treats it
     * as a regex, and the result is prefixed again. A leading prefix is added if neither prefix
     * remains. Other non-null input is appended to configUuValue3, and null gives an empty string.
     */
    public String formatUrl(String url) {
        String result = "";
        if(isNetportUrl(url))
        {
            String prefix = StringDecoder.decodePayload("");
            if (url != null && url.contains(prefix))
            {
                String bb = url.replaceAll(prefix, "");
                if(!bb.equals(""))
                    url = prefix + bb;
            }

            String otherPrefix = StringDecoder.decodePayload("");
            if (url != null && url.contains(otherPrefix))
            {
                String bb = url.replaceAll(otherPrefix, "");
                if(!bb.equals(""))
                    url = otherPrefix + bb;
            }

            if (url != null) {
                String marker = StringDecoder.decodePayload("");
                if (url.contains(marker)) {
                    String bb = url.replaceAll(marker, "");
                    // Both marker blocks re-prefix with prefix, not with the marker that was
                    // removed.
                    if (!bb.equals(""))
                        url = prefix + bb;
                }
            }

            if (url != null) {
                String marker = StringDecoder.decodePayload("");
                if (url.contains(marker)) {
                    String bb = url.replaceAll(marker, "");
                    if (!bb.equals(""))
                        url = prefix + bb;
                }
            }
            result = url;
            if (!result.contains(prefix) && !result.contains(otherPrefix))
                result = prefix + result;
        }
        else {
            if (url != null)
                result = AppConfig.configUuValue3 + url;
        }

        return result;
    }

    /**
     * Delivered on the main thread; each code is tested on its own, so an event matching several
     * codes triggers each action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ApiResult<String> event) {
        if (event.getCode() == MainApplication.loadUrlCode) {
            loadUrl(event.getData());   // forward to home content so auto load this url
        }
        // 广告间隔设置
        if (event.getCode() == MainApplication.videoAdIntervalCode) {
            PopVideoAd();
        }
        if (event.getCode() == MainApplication.checkVerticalCode) {
            checkVertical();
        }

    }

    private void checkVertical() {
        // Runs for 1500 ms with a 500 ms interval; the orientation work itself is in
        // OrientationTimer.
        OrientationTimer timer = new OrientationTimer(WebBrowserActivity.this, 1500, 500);
        timer.start();
    }

    @Override
    protected void onNewIntent(@Nullable Intent intent) {
        // Reuses the existing WebView for a new launch URI; setIntent is not called, so
        // getIntent() still returns the original intent.
        if (intent != null && webView != null) {
            if (intent.getData() != null) {
                webView.loadUrl(intent.getData().toString());
            }
        }
    }
    private void downBlobUrl(String webUrl){
        // Only URLs with the decoded scheme prefix are handled. The URL is embedded twice into a
        // script command, which is posted to the WebView so it runs on the view's thread.
        if (webUrl.startsWith(StringDecoder.decodePayload(""))) {
            String part = StringDecoder.decodePayload("") + webUrl + StringDecoder.decodePayload("") + webUrl + StringDecoder.decodePayload("");
            String command = StringDecoder.decodePayload("") + part;
            webView.post(new BlobDownloadRunnable(this, command));
        }
    }

    /**
     * Returns false with a toast when downloads are disabled, and hands the decoded-prefix URLs to
     * downBlobUrl. For other URLs it opens a GET connection and reads the response headers, which
     * performs the request. A missing checked header, one containing the marker, or any network
     * error returns false. Otherwise the name header is recorded and a prompt is queued through
     * runInMainThread.
     */
    public boolean isDownloadUrl(Context context, final String url) {
        if(!AppConfig.configEBoolTrue)
        {
            AppHelper.showToast(context, context.getString(R.string.cfdjcbhjeer));
            return false;
        }
        if (url.startsWith(StringDecoder.decodePayload(""))) {
            AppHelper.showToast(this, context.getString(R.string.aafeahfgeil));
            downBlobUrl(url);
            return true;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            Map<String, List<String>> headerFields = conn.getHeaderFields();

            List<String> checkValues = headerFields.get(StringDecoder.decodePayload(""));
            if (checkValues == null || checkValues.toString().contains(StringDecoder.decodePayload("")))
                return false;

            List<String> nameValues = headerFields.get(StringDecoder.decodePayload(""));
            if (nameValues != null)
                AppHelper.putEndLocalName(url, nameValues.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        MainApplication.runInMainThread(new NetworkPromptRunnable(this, context, url));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped before the WebView is destroyed, so delayed work
        // does not reach a destroyed view; the timer and the bus registration are released before
        // super.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (null != webView) {
            webView.destroy();
        }
        if (videoAdTimer != null) {
            videoAdTimer.cancel();
        }
        EventBus.unregister(this);
        super.onDestroy();
    }


    /**
     * Looks for an installed activity handling the decoded action and category whose label
     * contains one of three markers, and opens the URL there explicitly. The first match wins.
     * With no match, a chooser is shown, but only if some activity resolves the plain intent.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent browserIntent = new Intent(StringDecoder.decodePayload(""), null);
        String category = StringDecoder.decodePayload("");
        browserIntent.addCategory(category);
        List<ResolveInfo> list = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String action = StringDecoder.decodePayload("");
        if (null != list && list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                String name = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (name.contains(StringDecoder.decodePayload("")) || name.contains(StringDecoder.decodePayload("")) || name.contains(StringDecoder.decodePayload(""))) {
                    final Intent intent = new Intent();
                    intent.setAction(action);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    context.startActivity(intent);
                    return;
                }
            }
        }

        final Intent intent = new Intent();
        intent.setAction(action);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.adceiefbeac)));
        }
    }


    final void jumpWithPermission() {
        jump();
    }

    /**
     * Initialises the analytics SDK only when configUuValue is non-empty, and requests permissions
     * only when configFdFlag is set.
     */
    final void givePermissionEx(){
        if(!AppConfig.configUuValue.equals("")) UMConfigure.init(this, 1, null);
        if(AppConfig.configFdFlag) PermissionUtil.givePermission(this, false);
    }
}
