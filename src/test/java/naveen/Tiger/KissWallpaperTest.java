/*
 * Drives KissWallpaper's CubeEngine on a Start.Surface, which counts locked frames and records
 * what the last frame drew. Each test writes set_background and set_sound into the wallpaper's
 * preferences and gives every media player a 400 ms length through ShadowMediaPlayer. It then
 * brings the engine up visible through Start.showWallpaper. The main looper is then advanced in
 * 100 ms steps, one frame each. The tests check drawing and its stop when hidden, overlay cycling
 * and one roar per drag, rescaling on a new size, silence with sound off, and reloading after a
 * settings change.
 */
package naveen.Tiger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class KissWallpaperTest {
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh surface and a frame
     * count of zero.
     */
    private final Start.Surface surface = new Start.Surface();

    private KissWallpaper.CubeEngine show(String background, String sound) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(KissWallpaper.SHARED_PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString("set_background", background)
                .putString("set_sound", sound).commit();
        // MediaInfo(400, 0) gives each source a 400 ms duration and no preparation delay, so a
        // roar ends after about four frames.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        return Start.showWallpaper(surface);
    }

    private void nextFrame() {
        // One frame period: the engine is expected to draw once per 100 ms while visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void drawsTheChosenPictureEvery100msWhileVisible() throws Exception {
        KissWallpaper.CubeEngine engine = show("back313", "kiss1");
        // Two pairs of drawables are drawn per frame, each a picture followed by an overlay.
        assertEquals("n3 bg1 n3 bg1", surface.drawn());
        int frames = surface.frames;
        nextFrame();
        assertEquals(frames + 1, surface.frames);
        engine.onVisibilityChanged(false);
        // A full second, ten frame periods, passes after hiding, and the count must not move.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(frames + 1, surface.frames);
    }

    @Test
    public void dragStepsTheOverlaysAndPlaysOneRoarAtATimeReleasingEach() throws Exception {
        KissWallpaper.CubeEngine engine = show("back31", "kiss1");
        // A single move at (100, 200) with no down event is enough to start a roar.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
        nextFrame();
        MediaPlayer roar = engine.player;
        assertEquals(R.raw.four, shadowOf(roar).getSourceResId());
        // Index 1 of the frame's drawables is the first overlay.
        String overlays = surface.drawn().split(" ")[1];
        for (int i = 0; i < 3; i++) {
            nextFrame();
            assertTrue(roar.isPlaying());
            assertSame(roar, engine.player);
            overlays += surface.drawn().split(" ")[1];
        }
        // Four frames must show four consecutive overlays of the bg1..bg4 cycle, starting at any
        // of the four.
        assertTrue(overlays, overlays.matches("bg1bg2bg3bg4|bg2bg3bg4bg1|bg3bg4bg1bg2|bg4bg1bg2bg3"));
        // Gives the roar up to 100 frames (10 s) to finish; the loop stops as soon as the engine
        // holds a different player.
        for (int i = 0; i < 100 && engine.player == roar; i++) {
            nextFrame();
        }
        // END is the state a ShadowMediaPlayer reaches after release(), so the finished roar was
        // released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(roar).getState());
        engine.onDestroy();
        // Whatever player the engine holds at destruction is released as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(engine.player).getState());
    }

    @Test
    public void aNewSurfaceSizeRescalesThePictures() throws Exception {
        KissWallpaper.CubeEngine engine = show("back31", "kiss1");
        // Only the new size is passed in, and the test expects icon1 to be scaled to the new width
        // and icong to the new height.
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 800, 480);
        assertEquals(800, engine.icon1.getWidth());
        assertEquals(480, engine.icong.getHeight());
    }

    @Test
    public void dragPlaysNothingWithSoundOff() throws Exception {
        KissWallpaper.CubeEngine engine = show("back31", "nono");
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
        nextFrame();
        // With sound set to "nono", the drag creates no player at all.
        assertNull(engine.player);
    }

    @Test
    public void settingsChangeReloadsThePicture() throws Exception {
        show("back31", "kiss1");
        // Only set_background changes; the next frame must already draw from the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences(KissWallpaper.SHARED_PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString("set_background", "back315").commit();
        nextFrame();
        assertEquals("n5 bg1 n5 bg1", surface.drawn());
    }
}
