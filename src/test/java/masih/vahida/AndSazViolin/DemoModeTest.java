/*
 * Robolectric tests of MainActivity before and after activation. Menu keys in demo mode must show
 * interstitial toasts in turn, and a bought product must activate at launch with the saved
 * activation surviving a relaunch. A failed purchase must clear that activation and bring the
 * banner back, and a paid one must save it. Leaving the screen must release the sound players.
 * IabHelper.setBoughtForTest decides whether the product counts as bought, and the base class's
 * launch(), tap() and dialog helpers drive the screen.
 */
package masih.vahida.AndSazViolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import masih.vahida.and_saz_violin_demo.R;
import util.IabHelper;

public class DemoModeTest extends ViolinTestBase {

    /**
     * Reads the activation flag the app saves; the false default means a missing entry counts as
     * not activated.
     */
    private static boolean savedActivation() {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("sazviolindat", 0);
        return saved.getBoolean("violinactdat", false);
    }

    /**
     * The banner counts as shown only while the ad view sits inside its container.
     */
    private static boolean hasBanner(MainActivity a) {
        return a.mAdView.getParent() == a.adscontainer;
    }

    @Test
    public void menusInDemoModeAlternateTheTwoInterstitialsAndReloadAdMob() {
        MainActivity a = launch();
        tap(a.func_key[0]);
        assertEquals("AdBuddiz ad", ShadowToast.getTextOfLatestToast());
        tap(a.func_key[1]);
        assertEquals("AdMob interstitial", ShadowToast.getTextOfLatestToast());
        assertTrue(a.mInterstitialAd.isLoaded());
        tap(a.setting_key);
        assertEquals("AdBuddiz ad", ShadowToast.getTextOfLatestToast());
        // Three taps give three toasts, so each menu key shows exactly one interstitial and the
        // two kinds take turns.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void boughtProductActivatesAtLaunchAndTheSavedActivationOutlivesTheApp() {
        IabHelper.setBoughtForTest(SKU);
        MainActivity first = launch();
        assertTrue(first.abcdef);
        assertFalse(hasBanner(first));
        assertTrue(savedActivation());
        // The SKU stays marked as bought across this relaunch, since only the tear-down clears it.
        controller.pause().stop().destroy();

        MainActivity again = launch();
        assertFalse(hasBanner(again));
        tap(again.acc_key[0][2]);
        assertTrue(shadowOf(again.accord).wasResourcePlayed(R.raw.sol_majour));
        tap(again.func_key[0]);
        // Once activated, the function key shows no interstitial toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void unpaidPurchaseShowsTheFailureClearsTheSavedActivationAndBringsTheBannerBack() {
        IabHelper.setBoughtForTest(SKU);
        launch();
        controller.pause().stop().destroy();
        // From here the purchase query finds nothing bought, while the flag saved by the first
        // launch remains.
        IabHelper.setBoughtForTest(null);

        MainActivity a = launch();
        // At launch the saved flag alone hides the banner, though abcdef stays false.
        assertFalse(hasBanner(a));
        assertFalse(a.abcdef);
        tap(a.acc_key[1][0]);
        // The neutral button attempts the purchase, which fails with nothing bought.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("unfortunately your activation is failed"));
        assertFalse(savedActivation());
        assertTrue(hasBanner(a));
        // A cancelled result afterwards must not restore the activation.
        a.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertFalse(savedActivation());
    }

    @Test
    public void paidPurchaseActivatesSavesAndRemovesTheBanner() {
        MainActivity a = launch();
        tap(a.rhythm_key[0]);
        choose(R.id.rhythm_no3);
        // Marked bought only once the purchase dialog is up, so the purchase from its neutral
        // button succeeds.
        IabHelper.setBoughtForTest(SKU);
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.abcdef);
        assertTrue(savedActivation());
        assertFalse(hasBanner(a));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Congradulations"));
        a.onActivityResult(10001, Activity.RESULT_OK, null);
        assertTrue(savedActivation());
    }

    @Test
    public void leavingReleasesEverySoundAndReturningLoadsThemAgain() {
        MainActivity a = launch();
        tap(a.rhythm_key[1]);
        tap(a.pad_key[0]);
        ShadowMediaPlayer pad = shadowOf(a.pad_sound);
        controller.pause().stop();
        assertNull(a.sound[0]);
        assertNull(a.sound[1]);
        assertNull(a.accord);
        assertNull(a.rhythm);
        assertNull(a.pad_sound);
        assertEquals(ShadowMediaPlayer.State.END, pad.getState());

        // the samples now load as soon as they are asked for
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // With loading run inline, restarting loads the samples at once, and idle() alone
        // dismisses the wait dialog without finishLoading().
        controller.restart().resume();
        idle();
        assertFalse(latestDialog().isShowing());
        hold(a, 0);
        assertTrue(shadowOf(a.sound[1]).wasResourcePlayed(R.raw.do2));
        tap(a.acc_key[0][0]);
        assertTrue(shadowOf(a.accord).wasResourcePlayed(R.raw.do_majour));

        controller.pause().stop().destroy();
        // Destroying the activity also drops the billing helper.
        assertNull(a.mHelper);
    }
}
