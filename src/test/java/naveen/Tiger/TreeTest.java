package naveen.Tiger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreeTest {
    @Test
    public void opens() {
        Tree tree = Robolectric.buildActivity(Tree.class).setup().get();
        assertEquals(R.drawable.n1, Shadows.shadowOf(tree.uppermain.getBackground()).getCreatedFromResId());
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
    }
}
