/*
 * Walks the app from its launcher activity as a phone would, under Robolectric with native
 * graphics. Each step builds the activity from the current intent and lets pending replies come
 * back. It prints the visible texts and saves a PNG under target/screens, plus one for a newly
 * shown dialog. The next step takes the activity the screen started or, on a permission screen,
 * the one started after tapping submit and granting. The walk stops after MAX_SCREENS, when
 * nothing new starts, or at an intent with no component.
 */
package teldaren.online.play;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app from its launcher activity as a phone would, lets it
 * settle against the server stand-in, follows each screen it opens, saves a PNG of each under
 * target/screens and prints each screen's activity and visible texts. No assertions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Caps the walk, so screens that keep opening each other end after twelve captures.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Falls back to the splash class name when the package manager resolves no launcher
        // activity.
        String launcher = launchers.isEmpty() ? "com.teldaren.androidmatkaa.splash" : launchers.get(0).activityInfo.name;
        Intent intent = new Intent(launch).setClassName(app, launcher);
        File dir = new File("target/screens");
        dir.mkdirs();
        Dialog lastDialog = null;
        // The loop also ends when intent becomes null, meaning neither a started activity nor a
        // permission grant led anywhere.
        for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
            // An implicit intent names no class in this app, so another app would handle it and
            // the walk stops here.
            if (intent.getComponent() == null) {
                System.out.println("start: the app hands off to another app: " + intent);
                return;
            }
            // Class.forName throws if the started activity is not on the test classpath, and
            // asSubclass throws if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, resume and visible, so the screen is attached and
            // drawn before its texts are read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            // Zero-padded numbers keep the files in visit order; screen 3 of splash becomes
            // "03-splash".
            String name = String.format("%02d-%s", screen, type.getSimpleName());
            View root = activity.getWindow().getDecorView().getRootView();
            System.out.println("screen " + name + ": " + texts(root));
            save(root, new File(dir, name + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ShadowDialog keeps the latest dialog across screens, so the comparison with
            // lastDialog stops one dialog from being saved again under every later screen.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                View dialogRoot = dialog.getWindow().getDecorView();
                System.out.println("dialog over " + name + ": " + texts(dialogRoot));
                save(dialogRoot, new File(dir, name + "-dialog.png"));
            }
            // getNextStartedActivity removes the oldest started intent it returns, so each is
            // visited once.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = allowAsked(activity, app);
            }
        }
    }

    /** The screen that asks for a permission: the user taps its button and allows what it asks. */
    private static Intent allowAsked(Activity activity, Application app) throws InterruptedException {
        // getIdentifier resolves the "submit" id by name at run time, so this needs no reference
        // to the app's R class.
        View button = activity.findViewById(activity.getResources().getIdentifier("submit", "id", app.getPackageName()));
        // Only a screen whose simple class name is PermissionScreen is handled; any other screen
        // that started nothing ends the walk.
        if (!activity.getClass().getSimpleName().equals("PermissionScreen") || button == null) {
            return null;
        }
        button.performClick();
        // Null when the click requested no permission, which also ends the walk.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return null;
        }
        // Granting before the callback makes later permission checks agree with the result handed
        // to the activity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int[] is all zeros, which is PERMISSION_GRANTED for every requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper while the app's requests come back from the server stand-in. */
    private static void settle() throws InterruptedException {
        // Forty rounds each idle the main looper 100 ms of its clock with a 50 ms sleep between,
        // so work scheduled up to 4 s ahead runs while network threads answer.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree; the depth-first walk gives
     * texts in view-tree order, and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view not laid out yet has width or height 0, and createBitmap rejects zero sizes, so
        // 1080×1920 is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
