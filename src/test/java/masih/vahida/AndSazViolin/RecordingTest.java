/*
 * Tests recording through the record menu with Robolectric's fake microphone. A recording of a
 * one-second tone must decode to about one second of sound while the menu key blinks, and must
 * then play back. Declining the start dialog starts nothing, and playing a missing file fails
 * without leaving a player. Closing the screen must end the recording thread. The encoder runs on
 * a real thread, so the tests wait in real time where the looper clock cannot help, and the
 * microphone source is cleared after each test.
 */
package masih.vahida.AndSazViolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;

import de.sciss.jump3r.lowlevel.LameDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import masih.vahida.and_saz_violin_demo.R;

public class RecordingTest extends ViolinTestBase {

    /**
     * Samples per second assumed for the recording: both the number of samples fed as one second
     * and the rate decodedSeconds() divides by.
     */
    private static final int RATE = 44100;

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears one second of a 440 Hz tone, then nothing. */
    private static AtomicInteger feedOneSecondOfTone() {
        // Atomic because the recording thread adds to it while the test thread polls it.
        final AtomicInteger fed = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                int start = fed.get();
                // The total never passes one second: with 22050-short reads, the first two reads
                // give 22050 each and every later read returns 0.
                int count = Math.min(sizeInShorts, RATE - start);
                for (int i = 0; i < count; i++)
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (start + i) / RATE));
                fed.addAndGet(count);
                return count;
            }
        });
        return fed;
    }

    private static void openRecordMenu(MainActivity a, int choice) {
        tap(a.record_menu_key);
        choose(choice);
    }

    private static int background(MainActivity a) {
        // The resource the key's current background was made from, which shows the blink phase.
        return shadowOf(a.record_menu_key.getBackground()).getCreatedFromResId();
    }

    private static void waitFor(long millis) {
        // Advances the main looper's clock, running the delayed tasks that blink the key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void recordMenuRecordsTheMicrophoneToAnMp3WhileTheKeyBlinksAndPlaysItBack() throws Exception {
        AtomicInteger fed = feedOneSecondOfTone();
        MainActivity a = launch();
        openRecordMenu(a, R.id.rec_start);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("recording to\n" + a.recorder_path, ShadowToast.getTextOfLatestToast());
        // Waits in real time, at most 500 times 10 ms, for the recording thread to take the whole
        // second.
        for (int i = 0; i < 500 && fed.get() < RATE; i++)
            Thread.sleep(10);

        // Half a second on the key shows key3, and a full second on it shows key2.
        waitFor(500);
        assertEquals(R.drawable.key3, background(a));
        waitFor(500);
        assertEquals(R.drawable.key2, background(a));

        openRecordMenu(a, R.id.rec_stop);
        assertEquals("stopped", ShadowToast.getTextOfLatestToast());
        waitFor(1000);
        // After stop the blink ends on key3.
        assertEquals(R.drawable.key3, background(a));
        assertEquals(1.0, decodedSeconds(a.recorder_path), 0.1);

        openRecordMenu(a, R.id.rec_play_start);
        ShadowMediaPlayer player = shadowOf(a.rplayer);
        assertEquals(DataSource.toDataSource(a.recorder_path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        openRecordMenu(a, R.id.rec_stop);
        assertNull(a.rplayer);
    }

    /** Decodes the MP3 frame by frame and gives the length of what carried sound. */
    private static double decodedSeconds(String path) {
        LameDecoder decoder = new LameDecoder(path);
        // Room for one MPEG frame of 1152 samples at four bytes each.
        ByteBuffer frame = ByteBuffer.allocate(1152 * 4);
        int frames = 0;
        // 100 frames, about 2.6 s at 44100 Hz, are more than the recording holds.
        for (int i = 0; i < 100; i++) {
            // Zeroed first, so a frame that decodes to nothing or to silence counts as empty.
            Arrays.fill(frame.array(), (byte) 0);
            decoder.decode(frame, true);
            for (byte b : frame.array())
                if (b != 0) {
                    frames++;
                    break;
                }
        }
        decoder.close();
        // For example, 38 sounding frames give 38 × 1152 / 44100 ≈ 0.99 s.
        return frames * 1152.0 / RATE;
    }

    @Test
    public void returnStartsNothingAndPlayWithNothingRecordedFailsQuietly() {
        MainActivity a = launch();
        openRecordMenu(a, R.id.rec_start);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button leaves the recorder off and the key on key3.
        assertFalse(a.recording_flag);
        assertEquals(R.drawable.key3, background(a));

        // the host's decoder finds no file there, as a device does before the first recording;
        // and like a device it refuses stop() on a player that never prepared
        final MediaPlayer[] made = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            made[0] = player;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        ShadowMediaPlayer.addException(DataSource.toDataSource(a.recorder_path), new IOException("no file"));
        openRecordMenu(a, R.id.rec_play_start);
        // The failure is logged, the player released and the playing flag left false.
        assertEquals("prepare() failed", ShadowLog.getLogsForTag("AudioRecordTest").get(0).msg);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made[0]).getState());
        assertFalse(a.playing_flag);
        openRecordMenu(a, R.id.rec_stop);
        // Stopping with nothing playing leaves no player.
        assertNull(a.rplayer);
    }

    @Test
    public void closingTheScreenWhileRecordingEndsTheRecording() throws Exception {
        final AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                reads.incrementAndGet();
                // Full buffers every time, so the recording thread reads as fast as it can.
                return sizeInShorts;
            }
        });
        MainActivity a = launch();
        openRecordMenu(a, R.id.rec_start);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        controller.pause().stop().destroy();
        int read = reads.get();
        Thread.sleep(200);
        // No new read over the 200 ms after destroy shows the recording thread has ended.
        assertEquals(read, reads.get());
    }
}
