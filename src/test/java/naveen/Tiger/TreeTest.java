/*
 * Exercises the Tree activity through its visible buttons and dialogs. tap clicks the first view
 * whose text matches a word and drains the main looper, answer clicks a button of the latest
 * AlertDialog, assertShows reads which resources back the picture and background views, and
 * setting reads a cube2settings value. Tests cover the opening screen with its ads, stepping
 * through 20 picture and background pairs and wrapping, sharing, the Sound and Set dialogs with
 * what they store and start, the back key, and the views that write to the "cam" preferences.
 */
package naveen.Tiger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreeTest {
    /**
     * setup() runs create, start, resume and first layout, so views exist and the ads have been
     * requested before any test body runs.
     */
    private final Tree tree = Robolectric.buildActivity(Tree.class).setup().get();

    private void tap(String word) {
        ArrayList<View> found = new ArrayList<>();
        // The text search ignores case and accepts views whose text contains the word; only the
        // first match is clicked.
        tree.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // idle runs what is already due on the main looper without moving the clock, so dialogs
        // and posted work settle before asserting.
        shadowOf(getMainLooper()).idle();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void assertShows(int picture, int background) {
        // The picture is read from yearbg's background and the background image from yearfg's.
        assertEquals(picture, shadowOf(tree.findViewById(R.id.yearbg).getBackground()).getCreatedFromResId());
        assertEquals(background, shadowOf(tree.findViewById(R.id.yearfg).getBackground()).getCreatedFromResId());
    }

    private String setting(String key) {
        return tree.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void opensOnTheFirstPictureWithBannerAndInterstitial() {
        assertShows(R.drawable.n1, R.drawable.bg1);
        ViewGroup root = tree.findViewById(R.id.rootViewGroup);
        // The banner must be the last child added to the root view group.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
        // InterstitialAd.show() makes a toast with this text, and it only shows after loadAd's
        // posted callback has run during setup.
        assertTrue(ShadowToast.showedToast("Interstitial ad"));
    }

    @Test
    public void nextStepsThroughTheTwentyCombinations() {
        int[] pictures = { R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5,
                R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10 };
        // After tap k the picture is pictures[k % 10], over bg1 for k below 10 and bg2 from 10 to
        // 19. For example, tap 12 gives n3 over bg2.
        for (int year = 1; year < 20; year++) {
            tap("Next");
            assertShows(pictures[year % 10], year < 10 ? R.drawable.bg1 : R.drawable.bg2);
        }
    }

    @Test
    public void nextAfterTheTwentiethWrapsToTheFirst() {
        // Twenty taps go through every pair once and return to the opening one.
        for (int i = 0; i < 20; i++) {
            tap("Next");
        }
        assertShows(R.drawable.n1, R.drawable.bg1);
    }

    @Test
    public void shareOpensTheStorePage() {
        tap("Share");
        Intent started = shadowOf(tree).getNextStartedActivity();
        // Share starts a VIEW intent whose data is the app's store page.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.ColorClouds",
                started.getDataString());
    }

    @Test
    public void soundStoresTheRoarOnYesAndNoneOnNo() {
        tap("Sound");
        answer(AlertDialog.BUTTON_POSITIVE);
        // Yes stores "kiss1"; the second round's No then overwrites it with "nono".
        assertEquals("kiss1", setting("set_sound"));
        tap("Sound");
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("nono", setting("set_sound"));
    }

    @Test
    public void setStoresTheBackgroundAndAsksForTheLiveWallpaper() {
        tap("Next");
        tap("Set");
        answer(AlertDialog.BUTTON_POSITIVE);
        // The stored background depends on the picture shown; after one Next the test expects
        // "back32".
        assertEquals("back32", setting("set_background"));
        Intent started = shadowOf(tree).getNextStartedActivity();
        // The extra names the component for the system's live wallpaper change screen, and it must
        // be KissWallpaper.
        assertEquals(new ComponentName(tree, KissWallpaper.class), started.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void setDoesNothingOnNo() {
        tap("Set");
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Declining writes no preference and starts no activity.
        assertNull(setting("set_background"));
        assertNull(shadowOf(tree).getNextStartedActivity());
    }

    @Test
    public void backFinishesTheScreen() {
        // A single ACTION_DOWN of the back key is enough to finish the activity.
        tree.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tree.isFinishing());
    }

    @Test
    public void camViewsStoreTheirNumbers() {
        // exit_btn and imageview1 both store "1". The default of true in getBoolean makes the
        // check fail if "is" was not written as false.
        int[] views = { R.id.exit_btn, R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4 };
        String[] cams = { "1", "1", "2", "3", "4" };
        for (int i = 0; i < views.length; i++) {
            tree.findViewById(views[i]).performClick();
            assertEquals(cams[i], tree.getSharedPreferences("cam", Context.MODE_PRIVATE).getString("cam", null));
            assertEquals(false, tree.getSharedPreferences("cam", Context.MODE_PRIVATE).getBoolean("is", true));
        }
    }
}
