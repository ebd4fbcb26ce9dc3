/*
 * Launches the app's launcher activity under Robolectric with native graphics so the screen can be
 * drawn into a bitmap. It first applies the -Dconfig pairs to public static AppConfig fields by
 * reflection and, when -Durl is given, turns the launch intent into a VIEW of it. It then runs the
 * main looper for -Dseconds (10 by default) and lays the window out at 1080x1920. Last, it prints
 * the visible view tree and writes the PNG.
 */
package app.browser.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the app as the launcher would,
 * lets the main looper run, prints what is on screen and saves a screenshot to target/screenshot.png.
 * Optional: -Durl=http://... is handed to the launcher activity as the intent's data; -Dconfig=name=value,...
 * sets AppConfig fields as the app's builder would (default: welcome screen, address bar and bottom bar on).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Pairs are split on commas and the name is split from the value on the first '=', so
        // configAeFlag=true sets that boolean field to true.
        for (String pair : System.getProperty("config", "configUuFlag3=true,configFuBool=true,configAeFlag=true").split(",")) {
            String[] nameValue = pair.split("=", 2);
            // getField finds only public fields, and an unknown name throws NoSuchFieldException,
            // which ends the run.
            java.lang.reflect.Field field = AppConfig.class.getField(nameValue[0].trim());
            // Boolean fields get parseBoolean, so any text other than true, in any case, sets
            // false; every other field gets the trimmed string, and a field that is not a String
            // rejects it with IllegalArgumentException.
            field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(nameValue[1].trim()) : nameValue[1].trim());
        }
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        }
        // The class comes from the launcher component, so the run starts whichever activity the
        // manifest marks as the launcher.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Long.getLong reads -Dseconds and falls back to 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 10)));
        View root = activity.getWindow().getDecorView();
        // One fixed size is shared by the layout, the printed bounds and the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Started " + type.getName() + " in " + context.getClass().getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // A view with no positive id prints no name.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            // An id with no resource entry, such as one made at runtime, prints as # followed by
            // the number.
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line gives the class, the id name, the quoted text for a TextView and the bounds
        // relative to the parent as [left,top-right,bottom].
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " [" + view.getLeft() + ","
                + view.getTop() + "-" + view.getRight() + "," + view.getBottom() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
