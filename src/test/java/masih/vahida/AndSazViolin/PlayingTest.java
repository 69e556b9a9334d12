/*
 * Tests of playing on MainActivity: note keys, sliding between them, pitch bend, octave choice,
 * release behaviour, background notes, accords, rhythms, pads and the settings dialog. Notes play
 * from two sound pools, sound[0] for octave 1 and sound[1] for octave 2. The assertions read the
 * playbacks that Robolectric's SoundPool and MediaPlayer shadows record. Touches are synthetic
 * events placed at the centres of the keys' hit rectangles.
 */
package masih.vahida.AndSazViolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;

import masih.vahida.and_saz_violin_demo.R;

public class PlayingTest extends ViolinTestBase {

    @Test
    public void noteKeyPlaysItsSampleWhileHeldRedAndTurnsWhiteOnRelease() {
        MainActivity a = launch();
        hold(a, 2);
        Playback played = shadowOf(a.sound[1]).getResourcePlaybacks(R.raw.mi2).get(0);
        // Held notes play at normal rate and full volume, and loop -1 keeps them sounding until
        // release.
        assertEquals(1f, played.rate, 0f);
        assertEquals(1f, played.leftVolume, 0f);
        assertEquals(-1, played.loop);
        // Red while held, white again on release.
        assertEquals(0xFFe3070c, a.key[2].getCurrentTextColor());
        release(a, 2);
        assertEquals(0xFFffffff, a.key[2].getCurrentTextColor());
        // Only the octave 2 pool plays by default.
        assertFalse(shadowOf(a.sound[0]).wasResourcePlayed(R.raw.mi1));
    }

    @Test
    public void slidingOntoAnotherKeyPlaysItOnceAndMovingWithinItPlaysNothingNew() {
        MainActivity a = launch();
        hold(a, 0);
        for (int move = 0; move < 3; move++)
            touch(a.key[0], MotionEvent.ACTION_MOVE, a.buttomrect[3].centerX(), a.buttomrect[3].centerY() + move);
        assertEquals(1, plays(a.sound[1], R.raw.fa2));
        touch(a.key[0], MotionEvent.ACTION_MOVE, a.buttomrect[4].centerX(), a.buttomrect[4].centerY());
        // A one-pixel shift inside key 4 starts nothing new.
        touch(a.key[0], MotionEvent.ACTION_MOVE, a.buttomrect[4].centerX() + 1, a.buttomrect[4].centerY());
        assertEquals(1, plays(a.sound[1], R.raw.sol2));
        assertEquals(1, plays(a.sound[1], R.raw.do2));
    }

    @Test
    public void pitchBendFollowsTheFingerWithinItsLimitsOnlyWhenEnabled() {
        MainActivity a = launch();
        int x = a.buttomrect[5].centerX(), y = a.buttomrect[5].centerY();
        hold(a, 5);
        touch(a.key[5], MotionEvent.ACTION_MOVE, x, y - 20);
        // With pitch bend off, moving the held finger leaves the pitch at 0.
        assertEquals(0f, a.pitch, 0f);

        tap(a.func_key[2]);
        choose(R.id.pitch_enable);
        hold(a, 5);
        touch(a.key[5], MotionEvent.ACTION_MOVE, x, y - 20);
        // With pitch bend on, a rise of 20 px gives 0.025.
        assertEquals(0.025f, a.pitch, 1e-6f);
        touch(a.key[5], MotionEvent.ACTION_MOVE, x, y + 100);
        // A drop of 100 px stops at the lower limit of -0.05.
        assertEquals(-0.05f, a.pitch, 0f);
        release(a, 5);
        // Release returns the pitch to 0.
        assertEquals(0f, a.pitch, 0f);

        tap(a.func_key[2]);
        choose(R.id.pitch_disable);
        hold(a, 5);
        touch(a.key[5], MotionEvent.ACTION_MOVE, x, y - 20);
        assertEquals(0f, a.pitch, 0f);
    }

    @Test
    public void octaveKeyTogglesTheLabelAndThePool() {
        MainActivity a = launch();
        // The default is octave 2, so the first tap switches to octave 1 and its pool.
        tap(a.func_key[3]);
        assertEquals("Octave 1", a.func_key[3].getText().toString());
        hold(a, 0);
        assertTrue(shadowOf(a.sound[0]).wasResourcePlayed(R.raw.do1));
        tap(a.func_key[3]);
        assertEquals("Octave 2", a.func_key[3].getText().toString());
        hold(a, 0);
        assertTrue(shadowOf(a.sound[1]).wasResourcePlayed(R.raw.do2));
    }

    @Test
    public void soundLengthChoosesWhetherReleaseStopsTheNotes() {
        MainActivity a = launch();
        tap(a.func_key[1]);
        choose(R.id.note_length2);
        // The second length keeps notes sounding after release, and choosing it closes the dialog.
        assertFalse(a.onreleasestop);
        assertFalse(latestDialog().isShowing());
        tap(a.func_key[1]);
        choose(R.id.note_length1);
        assertTrue(a.onreleasestop);
    }

    @Test
    public void backgroundLoopsAndSoundsAgainAfterEachReleaseUntilStopped() {
        MainActivity a = launch();
        tap(a.back_key[1]);
        // The background note loops without end.
        assertEquals(-1, shadowOf(a.sound[1]).getResourcePlaybacks(R.raw.re_c2).get(0).loop);
        hold(a, 6);
        release(a, 6);
        // Releasing a note key starts the background note again, hence a second playback.
        assertEquals(2, plays(a.sound[1], R.raw.re_c2));
        tap(a.back_key[6]);
        hold(a, 6);
        release(a, 6);
        // Once back key 6 has stopped the background, release no longer restarts it, and
        // back_sound ends at 100.
        assertEquals(2, plays(a.sound[1], R.raw.re_c2));
        assertEquals(100, a.back_sound);
    }

    @Test
    public void accordsPlayTheFreeOnesAndStopTheRestInDemoMode() {
        MainActivity a = launch();
        tap(a.acc_key[0][1]);
        Playback fa = shadowOf(a.accord).getResourcePlaybacks(R.raw.fa_majour).get(0);
        assertEquals(1f, fa.leftVolume, 0f);
        assertEquals(1f, fa.rate, 0f);
        tap(a.acc_key[1][6]);
        // A locked accord still sounds once before the purchase dialog appears.
        assertTrue(shadowOf(a.accord).wasResourcePlayed(R.raw.sol_majour_coron));
        assertEquals("Need to purchase the premium version", shadowOf((AlertDialog) latestDialog()).getTitle());
    }

    @Test
    public void rhythmsPlayTheLastChoiceAndLockedOnesPlayOnceInDemoMode() {
        MainActivity a = launch();
        tap(a.rhythm_key[1]);
        // Before any choice is made, the play key starts the default rhythm, looping.
        assertRhythm(a.rhythm, R.raw.rhythm_free9, true);

        tap(a.rhythm_key[0]);
        choose(R.id.rhythm_no2);
        assertRhythm(a.rhythm, R.raw.rhythm_free2, true);

        tap(a.rhythm_key[0]);
        choose(R.id.rhythm_no9);
        // A locked rhythm falls back to rhythm_free1 playing once and shows the purchase dialog.
        assertRhythm(a.rhythm, R.raw.rhythm_free1, false);
        assertEquals("Need to purchase the premium version",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        tap(a.rhythm_key[2]);
        assertNull(a.rhythm);
        tap(a.rhythm_key[1]);
        // Stopping and then playing again repeats the last choice, still once only.
        assertRhythm(a.rhythm, R.raw.rhythm_free1, false);
    }

    /**
     * The player must hold this resource, be started and loop as given.
     */
    private static void assertRhythm(MediaPlayer rhythm, int resId, boolean looping) {
        ShadowMediaPlayer shadow = shadowOf(rhythm);
        assertEquals(resId, shadow.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(looping, rhythm.isLooping());
    }

    @Test
    public void eachPadStopsThePadBeforeAndPlaysItsOwnSound() {
        MainActivity a = launch();
        tap(a.pad_key[0]);
        MediaPlayer drums = a.pad_sound;
        assertEquals(R.raw.pad_drums, shadowOf(drums).getSourceResId());
        tap(a.pad_key[5]);
        // The earlier pad's player is released and a new one plays the chosen pad.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(drums).getState());
        assertNotSame(drums, a.pad_sound);
        assertEquals(R.raw.pad_joonom, shadowOf(a.pad_sound).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.pad_sound).getState());
    }

    @Test
    public void settingsStepTheVolumesAndTransposeWithinTheirBoundsAndApplyThem() {
        MainActivity a = launch();
        tap(a.rhythm_key[1]);
        tap(a.setting_key);
        choose(R.id.incr_inst_vol);
        choose(R.id.decr_inst_vol);
        assertEquals("INST VOL -9", label(R.id.decr_inst_vol));
        assertEquals("INST VOL +9", label(R.id.incr_inst_vol));
        // Twelve lowerings run into the bottom bound, so the rhythm playing since the first tap
        // ends at volume 0.1, applied at once.
        for (int i = 0; i < 12; i++)
            choose(R.id.decr_rhythm_vol);
        assertEquals("RTM VOL -1", label(R.id.decr_rhythm_vol));
        assertEquals(0.1f, shadowOf(a.rhythm).getLeftVolume(), 1e-6f);
        choose(R.id.decr_acc_vol);
        assertEquals("ACC VOL +9", label(R.id.incr_acc_vol));
        // Twenty-five raises reach the top of the transpose range, and one lowering follows.
        for (int i = 0; i < 25; i++)
            choose(R.id.incr_transpose);
        assertEquals("Transpose +120", label(R.id.incr_transpose));
        choose(R.id.decr_transpose);

        hold(a, 0);
        Playback note = shadowOf(a.sound[1]).getResourcePlaybacks(R.raw.do2).get(0);
        // The note and the accord then play at volume 0.9, and the transposed note at rate 1.19.
        assertEquals(0.9f, note.leftVolume, 1e-5f);
        assertEquals(1.19f, note.rate, 1e-5f);
        tap(a.acc_key[0][0]);
        assertEquals(0.9f, shadowOf(a.accord).getResourcePlaybacks(R.raw.do_majour).get(0).leftVolume, 1e-5f);
    }

    /**
     * Text of a button in the dialog shown last.
     */
    private static String label(int id) {
        return ((Button) latestDialog().findViewById(id)).getText().toString();
    }
}
