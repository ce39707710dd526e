/*
 * Runs the whole app under Robolectric as one JUnit test launched from main, then acts as a
 * console driver: it opens the launcher activity, prints a summary, and for each stdin line
 * performs one action, advances the main looper 100 ms and prints again. act chooses what a line
 * means, find locates a view by its text or id name, and print reports the activity, an open
 * dialog, new toasts, started activities, both preference files and the wallpaper's last frame.
 * The instance fields carry state from line to line. When the app asks to change the live
 * wallpaper to KissWallpaper, print brings up its engine; drag only works after that.
 */
package naveen.Tiger;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs Tiger in its host, Robolectric, as a phone runs it, with no device. It launches
 * the manifest's launcher activity and prints the screen, then takes one line at a time from
 * standard input and prints the screen again; each line is one 100 ms frame of the clock.
 * <ul>
 * <li>a button's word, or the id of a view without one: taps it</li>
 * <li>{@code yes} or {@code no}: taps that button of the open dialog</li>
 * <li>{@code back}: presses the back key</li>
 * <li>{@code drag X Y}: moves a finger over the live wallpaper, once the app has asked for it</li>
 * <li>{@code set KEY VALUE}: writes a value into cube2settings, as a settings editor would</li>
 * <li>{@code service}: starts BroadcastService and lets 10 s of the clock pass</li>
 * </ul>
 * It does the system's part only: a surface for the wallpaper, media info for the player.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Running through JUnitCore lets RobolectricTestRunner build the Android environment that
        // run() needs. Each failure's trace goes to stderr, and the exit status is 0 only on
        // success.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The system's part for a live wallpaper: a 480x800 surface that draws on a bitmap. */
    static class Surface extends BaseSurfaceHolder {
        /**
         * The canvas from the last lockCanvas call, which drawn() reads; frames counts those
         * calls.
         */
        Canvas frame;
        int frames;

        Surface() {
            // The same 480x800 size as the bitmap each frame draws on.
            setSurfaceFrameSize(480, 800);
        }

        @Override
        public Canvas lockCanvas() {
            // Every lock counts as one frame and gets a fresh blank bitmap, so drawn() sees only
            // this frame's draw calls.
            frames++;
            return frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public void onUpdateSurface() {
        }

        @Override
        public void onRelayoutContainer() {
        }

        @Override
        public boolean onAllowLockCanvas() {
            return true;
        }

        /** The drawables that the last frame drew, in order. */
        String drawn() {
            // ShadowCanvas.visualize describes the canvas's draw calls, and each "drawable/<name>"
            // in it is one drawn resource, giving for example "n3 bg1 n3 bg1".
            Matcher bitmap = Pattern.compile("drawable/(\\w+)").matcher(ShadowCanvas.visualize(frame));
            String drawn = "";
            while (bitmap.find()) {
                drawn += " " + bitmap.group(1);
            }
            // trim drops the space added before the first name; the result is "" when nothing
            // matched.
            return drawn.trim();
        }
    }

    /** Creates KissWallpaper and its engine as the system does, on the given surface, visible. */
    static KissWallpaper.CubeEngine showWallpaper(Surface surface) throws Exception {
        // setupService creates the service and runs its onCreate.
        KissWallpaper service = Robolectric.setupService(KissWallpaper.class);
        KissWallpaper.CubeEngine engine = (KissWallpaper.CubeEngine) service.onCreateEngine();
        // The engine's private mSurfaceHolder is replaced by reflection, so the engine's
        // getSurfaceHolder() returns this surface and draws land on its bitmaps.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, surface);
        // The calls follow the system's order: create, surface created, size set to 480x800, then
        // visible.
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Waits up to 2 s for a toast past the first {@code shown}: ToastExpander shows it from a thread of its own. */
    static boolean toastAfter(int shown) throws InterruptedException {
        // 40 sleeps of 50 ms give the 2 s limit. Real sleeping is used instead of looper time
        // because the toast comes from another thread, and the loop stops as soon as the count
        // changes.
        for (int i = 0; i < 40 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(50);
        }
        return ShadowToast.shownToastCount() > shown;
    }

    private Activity screen;
    private Surface surface;
    private KissWallpaper.CubeEngine wallpaper;
    private ServiceController<BroadcastService> service;
    /**
     * Toasts already printed, so print reports each toast once.
     */
    private final Set<Toast> toastsSeen = new HashSet<>();

    @Test
    public void run() throws Exception {
        // The same 400 ms media length the tests use, so roars end after a few frames.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the manifest's launcher activity, whose class is then loaded
        // by name and built with that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends at end of input, and each line is echoed after "> " before its output.
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            // The trimmed line serves the whole-word commands, and its whitespace-split words
            // serve drag and set. A blank line falls through to the view lookup.
            act(line.trim(), line.trim().split("\\s+"));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            print();
        }
    }

    private void act(String line, String[] words) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // yes and no act only on a showing dialog; otherwise they fall through to find like any
        // other word.
        if ((line.equals("yes") || line.equals("no")) && dialog != null && dialog.isShowing()) {
            dialog.getButton(line.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                    .performClick();
        } else if (line.equals("back")) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (words[0].equals("drag") && words.length == 3 && wallpaper != null) {
            float x = Float.parseFloat(words[1]), y = Float.parseFloat(words[2]);
            wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            // One frame passes between the move and an ACTION_UP at the same point 100 ms later,
            // so each drag is a whole gesture; run() then adds another 100 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            wallpaper.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        } else if (words[0].equals("set") && words.length == 3) {
            // Any key may be written, always as a string.
            screen.getSharedPreferences(KissWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(words[1], words[2]).commit();
        } else if (line.equals("service")) {
            // The controller is built once and kept, so every later "service" line sends another
            // start command to the same instance.
            if (service == null) {
                service = Robolectric.buildService(BroadcastService.class).create();
            }
            // The count before starting lets toastAfter wait for a toast beyond those already
            // shown.
            int shown = ShadowToast.shownToastCount();
            service.startCommand(0, 1);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            if (!toastAfter(shown)) {
                System.out.println("no toast");
            }
        } else {
            View view = find(line);
            if (view == null) {
                System.out.println("nothing here answers to: " + line);
            } else {
                view.performClick();
            }
        }
    }

    private View find(String word) {
        View root = screen.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        int id = screen.getResources().getIdentifier(word, "id", screen.getPackageName());
        // Text matches win; otherwise the word is tried as an id name, such as "imageview1".
        // getIdentifier returns 0 for an unknown name, and then null is returned.
        return !found.isEmpty() ? found.get(0) : id != 0 ? root.findViewById(id) : null;
    }

    private void print() throws Exception {
        // After back finishes the activity, its views are no longer described.
        if (screen.isFinishing()) {
            System.out.println("screen: finished");
        } else {
            // Reads the same yearbg and yearfg pair that TreeTest checks.
            System.out.println("screen: picture " + name(screen.findViewById(R.id.yearbg).getBackground())
                    + " over " + name(screen.findViewById(R.id.yearfg).getBackground())
                    + "; buttons:" + words(screen.findViewById(R.id.rootViewGroup)));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        for (Toast toast : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())) {
            if (toastsSeen.add(toast)) {
                // Image toasts print the drawable of their view's first child. For text toasts,
                // only the latest one's text can be read, so earlier ones print "text".
                System.out.println("toast: " + (toast.getView() != null
                        ? name(((ImageView) ((ViewGroup) toast.getView()).getChildAt(0)).getDrawable())
                        : toast == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : "text"));
            }
        }
        // All started intents are drained, so each is printed once.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            ComponentName live = started.getParcelableExtra(
                    "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
            System.out.println("started: " + (live == null ? started
                    : "live wallpaper change for " + live.flattenToShortString()));
            // The system's part: the wallpaper that the app asked for comes up.
            if (live != null && live.equals(new ComponentName(screen, KissWallpaper.class)) && wallpaper == null) {
                surface = new Surface();
                wallpaper = showWallpaper(surface);
            }
        }
        System.out.println("cube2settings: " + screen.getSharedPreferences(
                KissWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getAll());
        System.out.println("cam: " + screen.getSharedPreferences("cam", Context.MODE_PRIVATE).getAll());
        if (wallpaper != null) {
            // Prints the frame count and the drawables of the last frame, and the raw resource
            // name of a roar while it plays.
            System.out.println("wallpaper frame " + surface.frames + ": " + surface.drawn());
            if (wallpaper.player != null && wallpaper.player.isPlaying()) {
                System.out.println("playing: "
                        + screen.getResources().getResourceEntryName(shadowOf(wallpaper.player).getSourceResId()));
            }
        }
    }

    private String words(View view) {
        // Walks the tree depth first. A TextView, such as a Button, adds " " plus its text. Any
        // other view adds its id's resource name, or nothing when it has no id.
        if (view instanceof ViewGroup) {
            String words = "";
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words += words(((ViewGroup) view).getChildAt(i));
            }
            return words;
        }
        if (view instanceof TextView) {
            return " " + ((TextView) view).getText();
        }
        return view.getId() == View.NO_ID ? "" : " " + screen.getResources().getResourceEntryName(view.getId());
    }

    private String name(Drawable drawable) {
        // Prints "none" for a missing drawable, otherwise the entry name of the resource it was
        // made from, such as R.drawable.n1 becoming "n1".
        return drawable == null ? "none"
                : screen.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
