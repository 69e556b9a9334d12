/*
 * Captures the microphone on a background thread and streams it through the jump3r MP3 encoder
 * into a file. start() builds the AudioRecord and its read buffer, raises mIsRecording and
 * launches a thread running record(). record() wires and configures the encoder through
 * initEncoder(), then loops read, widen, encode and write until the flag drops. stop() lowers the
 * flag and joins that thread, so start() must come before stop(); mIsRecording is the one mutable
 * field both threads touch.
 */
package masih.vahida.AndSazViolin;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone to an MP3 file. start() opens the microphone (16-bit mono PCM at the
 * given rate) and a thread that encodes what it reads with LAME and writes it to the file; stop()
 * ends that thread, which flushes the encoder and closes the file before stop() returns.
 */
public class RecMicToMp3 {

	private static final String TAG = "RecMicToMp3";

	private final String mFilePath;
	private final int mSampleRate;
	/**
	 * Volatile because stop() writes it on the caller's thread while record() polls it on the
	 * recording thread; without that the loop might never see the change.
	 */
	private volatile boolean mIsRecording = false;
	private Thread mThread;

	public RecMicToMp3(String filePath, int sampleRate) {
		mFilePath = filePath;
		mSampleRate = sampleRate;
	}

	public void start() {
		if (mIsRecording)
			return;
		// room for half a second, and never less than the microphone needs
		int bufferSize = Math.max(mSampleRate, AudioRecord.getMinBufferSize(mSampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
		final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		// bufferSize counts bytes and each 16-bit sample takes two, so at 44100 Hz the 44100-byte
		// buffer holds 22050 samples.
		final short[] buffer = new short[bufferSize / 2];
		audioRecord.startRecording();
		// Raised before the thread starts so that the loop's first check already sees true.
		mIsRecording = true;
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				record(audioRecord, buffer);
			}
		});
		mThread.start();
	}

	/**
	 * Before start() it returns at once because mThread is null. Otherwise the loop ends after its
	 * current read, and join() waits for the flush and close in record().
	 */
	public void stop() {
		mIsRecording = false;
		if (mThread == null)
			return;
		try {
			mThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		mThread = null;
	}

	private void record(AudioRecord audioRecord, short[] buffer) {
		Lame lame = new Lame();
		LameGlobalFlags flags = initEncoder(lame);
		int[] pcm = new int[buffer.length];
		// LAME's worst-case output size for that many samples: 22050 samples give 27562 plus 7200,
		// so 34762 bytes.
		byte[] mp3 = new byte[(int) (1.25 * buffer.length) + 7200];
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(mFilePath);
			while (mIsRecording) {
				// read() can return 0 or a negative error code; only a positive count is widened
				// and encoded, and any other count writes nothing.
				int read = audioRecord.read(buffer, 0, buffer.length);
				for (int i = 0; i < read; i++)
					pcm[i] = buffer[i] << 16;
				int encoded = read > 0 ? lame.lame_encode_buffer_int(flags, pcm, pcm, read, mp3, 0, mp3.length) : 0;
				// A negative encoder result is an error code, clamped to zero so write() gets a
				// valid length.
				output.write(mp3, 0, Math.max(encoded, 0));
			}
			// Flushing after the loop writes out what the encoder still holds, which is the end of
			// the recording.
			output.write(mp3, 0, Math.max(lame.lame_encode_flush(flags, mp3, 0, mp3.length), 0));
		} catch (IOException e) {
			Log.e(TAG, "writing " + mFilePath + " failed", e);
		} finally {
			// Runs whether or not writing failed, so the encoder is closed and the microphone
			// stopped and released in every case.
			lame.lame_close(flags);
			audioRecord.stop();
			audioRecord.release();
			try {
				if (output != null)
					output.close();
			} catch (IOException e) {
				Log.e(TAG, "closing " + mFilePath + " failed", e);
			}
		}
	}

	// jump3r's own encoder front end needs javax.sound, which Android lacks: its modules are
	// joined here as that front end joins them.
	private LameGlobalFlags initEncoder(Lame lame) {
		GainAnalysis ga = new GainAnalysis();
		BitStream bs = new BitStream();
		Presets p = new Presets();
		QuantizePVT qupvt = new QuantizePVT();
		Quantize qu = new Quantize();
		VBRTag vbr = new VBRTag();
		Version ver = new Version();
		ID3Tag id3 = new ID3Tag();
		Reservoir rv = new Reservoir();
		Takehiro tak = new Takehiro();
		MPGLib mpg = new MPGLib();
		Interface intf = new Interface();
		Common common = new Common();
		lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
		bs.setModules(ga, mpg, ver, vbr);
		id3.setModules(bs, ver);
		p.setModules(lame);
		qu.setModules(bs, rv, qupvt, tak);
		qupvt.setModules(tak, rv, lame.enc.psy);
		rv.setModules(bs);
		tak.setModules(qupvt);
		vbr.setModules(lame, bs, ver);
		mpg.setModules(intf, common);
		intf.setModules(vbr, common);

		// Settings are written between lame_init() and lame_init_params(), which checks and
		// applies them: constant 64 kbps mono, with equal input and output rates so nothing is
		// resampled.
		LameGlobalFlags flags = lame.lame_init();
		flags.num_channels = 1;
		flags.in_samplerate = mSampleRate;
		flags.out_samplerate = mSampleRate;
		flags.mode = MPEGMode.MONO;
		flags.VBR = VbrMode.vbr_off;
		flags.brate = 64;
		flags.quality = 5;
		// Keeps the encoder from adding an ID3 tag to the file.
		flags.write_id3tag_automatic = false;
		lame.lame_init_params(flags);
		return flags;
	}
}
