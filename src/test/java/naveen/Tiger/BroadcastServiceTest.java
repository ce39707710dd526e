/*
 * Checks that BroadcastService, once started with settings already in cube2settings, shows an
 * image toast within 10 s of the clock when "tree" is "onn" and shows none when it is "off". Each
 * test writes the preferences, starts the service, advances the main looper, then waits in real
 * time for a toast made on another thread. After each test, any thread whose class is nested in
 * ToastExpander is interrupted.
 */
package naveen.Tiger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BroadcastServiceTest {
    private void runFor10s(String tree) throws InterruptedException {
        // commit() writes synchronously, so both values are stored before the service is created
        // and started on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit()
                .putString("cube2_shape", "lipsch3").putString("tree", tree).commit();
        Robolectric.buildService(BroadcastService.class).create().startCommand(0, 1);
        // idleFor moves the paused main looper's clock 10 s ahead and runs every message that
        // falls due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The result is ignored: for "off" this just waits the full 2 s, and the test's own
        // assertion decides.
        Start.toastAfter(0);
    }

    /** Ends ToastExpander's threads, which would otherwise show toasts into the next test. */
    @After
    public void endToastThreads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The match is on the enclosing class, so it catches anonymous or nested Thread
            // subclasses declared inside ToastExpander.
            if (thread.getClass().getEnclosingClass() == ToastExpander.class) {
                thread.interrupt();
            }
        }
    }

    @Test
    public void showsTheChosenImageEvery10sWhenOn() throws Exception {
        runFor10s("onn");
        // The toast's view is a ViewGroup whose first child is the ImageView, and
        // getCreatedFromResId tells which resource its drawable came from.
        ImageView image = (ImageView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(R.drawable.h3, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsNothingWhenOff() throws Exception {
        runFor10s("off");
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
