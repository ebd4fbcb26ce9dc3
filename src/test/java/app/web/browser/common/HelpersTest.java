/*
 * Unit tests, on the Robolectric application context, for the common helpers. They cover
 * ConfigStore's in-memory cache over its persistent store, and AppHelper's download names and
 * activity launching. They also cover FileUtils sizes, both toast helpers, PermissionUtils, and
 * RegisterHelper's hex helpers and registration dialog. Each test is independent; the registration
 * test starts a full browser activity and unregisters it from EventBus so it does not receive
 * events in later tests.
 */
package app.web.browser.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.browser.main.R;
import app.browser.main.WebBrowserActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configStoreKeepsStringsAndLongsAcrossStarts() {
        // SetConfig fills both the cache and the store. After the cache is cleared, a plain get
        // returns the default "d" until GetAllConfig reloads everything.
        ConfigStore.SetConfig(context, "s", "v");
        ConfigStore.SetConfig(context, "n", 5L);
        ConfigStore.cache.clear();
        assertEquals("d", ConfigStore.GetConfig(context, "s", "d"));
        ConfigStore.GetAllConfig(context); // as AppHelper.initApp does at start
        assertEquals("v", ConfigStore.GetConfig(context, "s"));
        // The long comes back as a long; the 0L default picks the long overload.
        assertEquals(5L, ConfigStore.GetConfig(context, "n", 0L));
        ConfigStore.ClearConfig(context, "s"); // that key alone, from the cache and the store
        // A cleared key reads as "", not null.
        assertEquals("", ConfigStore.GetConfig(context, "s"));
        ConfigStore.cache.clear();
        ConfigStore.GetAllConfig(context);
        // Reloading after the clear shows the store dropped "s" too, while "n" survives.
        assertEquals("", ConfigStore.GetConfig(context, "s"));
        assertEquals(5L, ConfigStore.GetConfig(context, "n", 0L));
    }

    @Test
    public void localNameKeepsTheFirstNameGiven() {
        // The stored name is the quoted filename "a.apk", without the trailing quote and bracket;
        // the second call for the same URL does not replace it.
        AppHelper.putEndLocalName("http://h/get?id=1", "attachment; filename=\"a.apk\"]");
        AppHelper.putEndLocalName("http://h/get?id=1", "b.apk");
        AppHelper.putEndLocalName("http://h/c", "c.zip");
        assertEquals("a.apk", AppHelper.getLocalName("http://h/get?id=1"));
        assertEquals("c.zip", AppHelper.getLocalName("http://h/c"));
    }

    @Test
    public void goActivityStartsANewTaskUnlessTold() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        AppHelper.goActivity(a, WebBrowserActivity.class);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), i.getComponent().getClassName());
        // By default exactly NEW_TASK and CLEAR_TASK are set; passing false sets no flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
        AppHelper.goActivity(a, WebBrowserActivity.class, false);
        assertEquals(0, shadowOf(a).getNextStartedActivity().getFlags());
    }

    @Test
    public void fileSizesAndFolders() throws Exception {
        // Sizes are scaled by 1024 with no unit suffix: 2048 gives "2", 3<<19 = 1572864 =
        // 1.5·1048576 gives "1.5", and 3<<30 gives "3". Zero gives "".
        assertEquals("", FileUtils.formatFileSize(0));
        assertEquals("5", FileUtils.formatFileSize(5));
        assertEquals("2", FileUtils.formatFileSize(2048));
        assertEquals("1.5", FileUtils.formatFileSize(3 << 19));
        assertEquals("3", FileUtils.formatFileSize(3L << 30));
        File root = new File(context.getCacheDir(), "f");
        File sub = new File(root, "g");
        sub.mkdirs();
        Files.write(new File(root, "x").toPath(), new byte[3]);
        Files.write(new File(sub, "y").toPath(), new byte[4]);
        // Sizes are summed recursively: 3 bytes in root plus 4 in the nested folder make 7, and a
        // missing path gives 0.
        assertEquals(7, FileUtils.getFolderSize(root.getPath()));
        assertEquals(0, FileUtils.getFolderSize(new File(root, "none").getPath()));
    }

    @Test
    public void toastsShowTheirText() {
        ToastUtil.showToast(context, Toast.LENGTH_LONG, "hi", Gravity.TOP, 40);
        Toast t = ShadowToast.getLatestToast();
        // ToastUtil inflates its own view with the text in toast_name and applies the given
        // gravity and y offset.
        assertEquals("hi", ((TextView) t.getView().findViewById(R.id.toast_name)).getText().toString());
        assertEquals(Gravity.TOP, t.getGravity());
        assertEquals(40, t.getYOffset());
        CustomToast.showToast(context, "yo", 0);
        assertEquals("yo", ShadowToast.getTextOfLatestToast());
        CustomToast custom = new CustomToast(context);
        custom.setText("z");
        // setText writes through to messageView.
        assertEquals("z", custom.messageView.getText().toString());
    }

    @Test
    public void permissionsSkipBlankNames() {
        // Blank names are skipped, but a list of only blank names still yields false. One granted
        // name makes the check true, and any name not granted makes it false.
        assertFalse(PermissionUtils.isHasPermisssions(context, new String[]{""}));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        assertTrue(PermissionUtils.isHasPermisssions(context, new String[]{"", "android.permission.CAMERA"}));
        assertFalse(PermissionUtils.isHasPermisssions(context, new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}));
    }

    @Test
    public void registrationAcceptsNoCodeItsHelpersDoNotValidate() {
        // Encoding 30 and decoding it gives 30 back; "2b3" and "zz" both decode to -1.
        assertEquals(30, RegisterHelper.hexDecode(RegisterHelper.hexEncode(30)));
        assertEquals(-1, RegisterHelper.hexDecode("2b3"));
        assertEquals(-1, RegisterHelper.hexDecode("zz"));
        Activity a = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(a); // statics outlive the test: no stray subscriber
        RegisterHelper.showRegister(a, "id", "name");
        AlertDialog register = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout form = (LinearLayout) shadowOf(register).getView();
        ((EditText) form.getChildAt(form.getChildCount() - 1)).setText("abcdef" + RegisterHelper.hexEncode(30));
        register.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work that replaces the form with the answer dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // the fingerprint's digest name is blank: no code passes, the answer only offers exit
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(register, answer);
        // The negative button is hidden, and the preferences file read here stays empty, so
        // nothing was saved.
        assertEquals(View.GONE, answer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertTrue(a.getSharedPreferences("", 0).getAll().isEmpty());
    }
}
