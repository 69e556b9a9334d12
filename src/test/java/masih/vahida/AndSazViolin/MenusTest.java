/*
 * Tests of MainActivity's menu dialogs. They cover scale choice, which demo mode locks, and help,
 * which stops the rhythm, plays a sample and opens text dialogs and web pages. They also cover the
 * exit dialog reached by the back key, whose keys each end the app, and the options menu. Started
 * intents are checked in click order through assertOpened().
 */
package masih.vahida.AndSazViolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

import masih.vahida.and_saz_violin_demo.R;
import util.IabHelper;

public class MenusTest extends ViolinTestBase {

    @Test
    public void lockedScaleInDemoModeShowsThePurchaseMessageAndKeepsTheScale() {
        MainActivity a = launch();
        tap(a.func_key[0]);
        choose(R.id.note_priority8);
        assertEquals("Need to purchase the premium version", shadowOf((AlertDialog) latestDialog()).getTitle());
        // The locked choice leaves note_priority at 0 and the labels on the default scale.
        assertEquals(0, a.note_priority);
        assertEquals("Do", a.key[0].getText().toString());
    }

    @Test
    public void scaleChoiceRelabelsTheKeysAndReloadsTheirSamplesOnceActivated() {
        IabHelper.setBoughtForTest(SKU);
        MainActivity a = launch();
        tap(a.func_key[0]);
        choose(R.id.note_priority8);
        // The eighth choice gives note_priority 7, and the keys now start on Sol.
        assertEquals(7, a.note_priority);
        String[] names = {"Sol", "La", "Si c", "Do", "Re b", "Mi", "Fa", "Sol", "La", "Si c"};
        for (int i = 0; i < 10; i++)
            assertEquals(names[i], a.key[i].getText().toString());
        // The new samples load on the paused loader, so the loader must run before a key is held.
        finishLoading();
        hold(a, 0);
        assertTrue(shadowOf(a.sound[1]).wasResourcePlayed(R.raw.sol2));

        tap(a.func_key[0]);
        choose(R.id.note_priority1);
        finishLoading();
        assertEquals("Re c", a.key[1].getText().toString());
        hold(a, 1);
        assertTrue(shadowOf(a.sound[1]).wasResourcePlayed(R.raw.re_c2));
    }

    @Test
    public void helpSilencesTheRestPlaysTheSampleAndOpensItsTextAndAddresses() {
        MainActivity a = launch();
        tap(a.rhythm_key[1]);
        tap(a.help_key);
        // Opening help stopped the rhythm started just before.
        assertNull(a.rhythm);
        Dialog help = latestDialog();
        assertEquals(R.raw.violin_sample, shadowOf(a.sample_music).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.sample_music).getState());

        help.findViewById(R.id.help_menu1).performClick();
        TextView text = latestDialog().findViewById(R.id.help_text_view1);
        assertTrue(text.getText().toString().startsWith("How to play"));

        help.findViewById(R.id.help_saz_piano_film).performClick();
        // Leaving for a web page releases the sample player.
        assertNull(a.sample_music);
        assertOpened(a, "https://www.youtube.com/watch?v=8g4GNoNRh2cI");
        help.findViewById(R.id.help_website).performClick();
        assertOpened(a, "http://www.apps.example");

        tap(a.help_key);
        latestDialog().findViewById(R.id.help_menu2).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(a.sample_music);
        assertOpened(a, "https://play.google.com/store/apps/developer?id=sample+developer");

        tap(a.help_key);
        // Cancelling help also releases the player once the main looper has run.
        latestDialog().cancel();
        idle();
        assertNull(a.sample_music);
    }

    /**
     * Takes the oldest started activity not yet checked, so each call consumes one intent and
     * calls must follow the order of the clicks.
     */
    static void assertOpened(MainActivity a, String url) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void backKeyShowsTheExitDialogWhoseKeysEndTheApp() {
        MainActivity a = launch();
        // The back key is not reported as consumed, yet it opens the exit dialog.
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        final Dialog exit = latestDialog();
        assertTrue(exit.isShowing());
        // exitStatusOf turns the System.exit call into a return value: status 1 here and for every
        // other way out, cancelling included.
        assertEquals(Integer.valueOf(1), exitStatusOf(() -> exit.findViewById(R.id.site_key).performClick()));
        assertOpened(a, "https://play.google.com/store/apps/developer?id=example+developer");
        assertEquals(Integer.valueOf(1), exitStatusOf(() -> exit.findViewById(R.id.rate_key).performClick()));
        assertOpened(a, "http://market.android.com/details?id=example.developer.and_saz_violin_demo");
        assertEquals(Integer.valueOf(1), exitStatusOf(() -> exit.findViewById(R.id.exit_key).performClick()));
        assertEquals(Integer.valueOf(1), exitStatusOf(() -> {
            exit.cancel();
            idle();
        }));
    }

    @Test
    public void optionsMenuIsInflatedFromItsResource() {
        MainActivity a = launch();
        // Inflating into a plain RoboMenu must succeed and return true.
        assertTrue(a.onCreateOptionsMenu(new RoboMenu(a)));
    }
}
