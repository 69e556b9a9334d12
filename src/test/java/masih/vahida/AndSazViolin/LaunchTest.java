/*
 * Follows a first launch step by step. The wait dialog shows until the queued sample loading runs,
 * and the ten note keys then carry the default scale names. Their hit rectangles start at the
 * bottom of the top bar and end at each key's right edge. The octave key reads Octave 2, and demo
 * mode keeps its banner and a loaded interstitial.
 */
package masih.vahida.AndSazViolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import masih.vahida.and_saz_violin_demo.R;

public class LaunchTest extends ViolinTestBase {

    @Test
    public void launchLabelsTheKeysLoadsTheSamplesAndStaysInDemoModeWithItsBanner() {
        // Built directly rather than through launch(), so the wait dialog can be seen before the
        // loader runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        MainActivity a = controller.get();
        Dialog wait = latestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please Wait...", shadowOf((ProgressDialog) wait).getMessage().toString());
        finishLoading();
        assertFalse(wait.isShowing());

        String[] names = {"Do", "Re c", "Mi", "Fa", "Sol", "La c", "Si", "Do", "Re c", "Mi"};
        for (int i = 0; i < 10; i++) {
            assertEquals(names[i], a.key[i].getText().toString());
            assertEquals(a.findViewById(R.id.top).getBottom(), a.buttomrect[i].top);
            assertEquals(a.key[i].getRight(), a.buttomrect[i].right);
        }
        assertTrue(a.buttomrect[9].width() > 0 && a.buttomrect[9].height() > 0);
        assertEquals("Octave 2", a.func_key[3].getText().toString());

        assertFalse(a.abcdef);
        TextView banner = a.findViewById(R.id.adView);
        assertSame(a.findViewById(R.id.adsContainer), banner.getParent());
        assertEquals("Ad", banner.getText().toString());
        assertTrue(a.mInterstitialAd.isLoaded());
    }
}
