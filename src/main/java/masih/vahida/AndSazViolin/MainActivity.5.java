package masih.vahida.AndSazViolin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.SoundPool;
import android.os.AsyncTask;
import java.util.HashMap;

import masih.vahida.and_saz_violin_demo.R;

/**
 * Activity that preloads violin note and chord samples into SoundPool instances. It keeps the
 * SoundPool sample IDs in two maps, keyed by small integers, so playback code can look them up by
 * key.
 */
public class MainActivity extends Activity{

	/**
	 * Both maps go from a small integer key to the sample ID that SoundPool.load returned.
	 * sound_map uses keys 0 to 9 and accord_map uses keys 0 to 12. They must be created before
	 * load_sounds runs, because doInBackground writes to them without a null check.
	 */
	private HashMap<Integer, Integer> sound_map,accord_map;
	/**
	 * doInBackground indexes this array at 0 and 1 in every case from 0 to 11. So it must hold at
	 * least two pools before the task runs, or an ArrayIndexOutOfBoundsException or
	 * NullPointerException will be thrown on the worker thread.
	 */
	SoundPool[] sound;
	/**
	 * This pool receives the thirteen chord samples on every run of load_sounds, whatever the
	 * selected case.
	 */
	SoundPool accord;
    /**
     * The suppression covers ProgressDialog, which newer Android releases mark as deprecated.
     */
    @SuppressWarnings("deprecation")
    private class load_sounds extends AsyncTask<Integer, Void, Void>
    {
		/**
		 * This stays null until onPreExecute assigns it. onPostExecute relies on that order to
		 * dismiss a real dialog.
		 */
		private ProgressDialog progress=null;
		@Override
    	protected Void doInBackground(Integer... params) {
    		// Every case has the same layout: ten notes into sound[0], then ten matching notes
    		// into sound[1]. The sound[1] resource names carry a suffix one higher than the
    		// sound[0] names. For example, do1 becomes do2 and mi2 becomes mi3.
    		switch (params[0]) {
    		case 0:
    			// SoundPool.load only queues decoding and returns an ID at once. A sample may
    			// still be unready for play after this method returns, or even after the dialog
    			// closes.
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re_c1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la_c1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re_c2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi2, 1));
    			
    			// The same keys 0 to 9 are written again here, and HashMap.put replaces the
    			// earlier values. After each case, sound_map holds the sound[1] IDs, and the
    			// sound[0] IDs from the block above are not kept in this map.
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re_c2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la_c2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re_c3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi3, 1));	
    			break;
    		case 1:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re_c1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi_c1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la_c1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si_b1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re_c2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi_c2, 1));
    			
    			// As in case 0, these puts replace the sound[0] IDs just stored under keys 0 to 9.
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re_c2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi_c2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la_c2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si_b2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re_c3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi_c3, 1));	
    			break;
    		case 2:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si_b1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi_b2, 1));
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si_b2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi_b3, 1));	
    			break;
    		case 3:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi_c1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la_c1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si_b1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi_b2, 1));		
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi_c2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la_c2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si_b2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi_b3, 1));	
    			break;
    		case 4:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi_c1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la_c1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si_b1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi_b2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi_c2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la_c2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si_b2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi_b3, 1));	
    			break;
    		case 5:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi_c1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la_c1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi_b2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi_c2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la_c2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi_b3, 1));	
    			break;
    		case 6:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si_b1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi_b2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si_b2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi_b3, 1));	
    			break;
    		case 7:
    			// Cases 7 and 8 start the ten keys at sol rather than do. Key 0 here therefore
    			// maps to a different pitch than key 0 in cases 0 to 6 and 10.
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.la1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.si_c1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.do_d2, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.si_c2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.si_c2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.do_d3, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.mi3, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.fa3, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.sol3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.la3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.si_c3, 1));	
    			break;
    		case 8:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.la1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.si_c1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.si_c2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.si_c2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.mi3, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.fa3, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.sol3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.la3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.si_c3, 1));	
    			break;
    		case 9:
    			// Case 9 starts at mi. As in cases 7 and 8, the meaning of each key depends on the
    			// selected case.
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.mi1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.la_b1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.la1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.si1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.fa2, 1));	
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.la_b2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.la_b2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.si2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.mi3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.fa3, 1));	
    	    	sound_map.put(9, sound[1].load(MainActivity.this, R.raw.la_b3, 1));	
    			break;
    		case 10:
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.re1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.mi1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.fa1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.sol1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.la1, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.si1, 1));
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.mi2, 1));	
    			
    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.re2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.mi2, 1));
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.fa2, 1));
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.sol2, 1));
    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.la2, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.si2, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.do3, 1));
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.re3, 1));
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.mi3, 1));	
    			break;
    		case 11:
    			// Case 11 uses only the _d and _b resource variants, five per octave across two
    			// octaves per pool.
    			sound_map.put(0, sound[0].load(MainActivity.this, R.raw.do_d1, 1));
    			sound_map.put(1, sound[0].load(MainActivity.this, R.raw.mi_b1, 1));
    			sound_map.put(2, sound[0].load(MainActivity.this, R.raw.fa_d1, 1));
    			sound_map.put(3, sound[0].load(MainActivity.this, R.raw.la_b1, 1));
    			sound_map.put(4, sound[0].load(MainActivity.this, R.raw.si_b1, 1));
    			sound_map.put(5, sound[0].load(MainActivity.this, R.raw.do_d2, 1));
    			sound_map.put(6, sound[0].load(MainActivity.this, R.raw.mi_b2, 1));	
    			sound_map.put(7, sound[0].load(MainActivity.this, R.raw.fa_d2, 1));	
    			sound_map.put(8, sound[0].load(MainActivity.this, R.raw.la_b2, 1));	
    			sound_map.put(9, sound[0].load(MainActivity.this, R.raw.si_b2, 1));	

    			sound_map.put(0, sound[1].load(MainActivity.this, R.raw.do_d2, 1));
    			sound_map.put(1, sound[1].load(MainActivity.this, R.raw.mi_b2, 1));
    			sound_map.put(2, sound[1].load(MainActivity.this, R.raw.fa_d2, 1));	
    			sound_map.put(3, sound[1].load(MainActivity.this, R.raw.la_b2, 1));	
    			sound_map.put(4, sound[1].load(MainActivity.this, R.raw.si_b2, 1));	

    			sound_map.put(5, sound[1].load(MainActivity.this, R.raw.do_d3, 1));
    			sound_map.put(6, sound[1].load(MainActivity.this, R.raw.mi_b3, 1));
    			sound_map.put(7, sound[1].load(MainActivity.this, R.raw.fa_d3, 1));	
    			sound_map.put(8, sound[1].load(MainActivity.this, R.raw.la_b3, 1));	
    			sound_map.put(9, sound[1].load(MainActivity.this, R.raw.si_b3, 1));	
    			break;
    		// Unknown selectors leave sound_map as it was before the call, including any IDs from
    		// an earlier run.
    		default:
    			break;
    		}

			// The chord keys are fixed: 0 to 5 hold the _majour set, 6 to 11 hold the _minor set
			// in the same root order, and 12 holds the extra sample. So key k and key k+6 share a
			// root for k from 0 to 5, for example 2 and 8 are both sol. Reordering any of these
			// lines changes what a caller gets for a key.
			accord_map.put(0, accord.load(MainActivity.this, R.raw.do_majour, 1));//do-maj
			accord_map.put(1, accord.load(MainActivity.this, R.raw.fa_majour, 1));//fa-maj
		
			accord_map.put(2, accord.load(MainActivity.this, R.raw.sol_majour, 1));//sol-maj
			accord_map.put(3, accord.load(MainActivity.this, R.raw.mi_majour, 1));//mi-maj
			accord_map.put(4, accord.load(MainActivity.this, R.raw.la_majour, 1));//la-maj
			accord_map.put(5, accord.load(MainActivity.this, R.raw.re_majour, 1));//re-maj
			
			// Minor chords mirror the major block above in root order, offset by 6.
			accord_map.put(6, accord.load(MainActivity.this, R.raw.do_minor, 1));//do-min
			accord_map.put(7, accord.load(MainActivity.this, R.raw.fa_minor, 1));//fa-min
		
			accord_map.put(8, accord.load(MainActivity.this, R.raw.sol_minor, 1));//sol-min
			accord_map.put(9, accord.load(MainActivity.this, R.raw.mi_minor, 1));//mi-min
			accord_map.put(10, accord.load(MainActivity.this, R.raw.la_minor, 1));//la-min
			accord_map.put(11, accord.load(MainActivity.this, R.raw.re_minor, 1));//re-min
			
			accord_map.put(12, accord.load(MainActivity.this, R.raw.sol_majour_coron, 1));//sol_majour_coron
		
		
    		// The Void result carries nothing. Callers learn of completion only through
    		// onPostExecute.
    		return null;
    	}


        
        @Override
        protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts, so the dialog is already up while
        // the loads run. The null title shows only the message.
        progress= ProgressDialog.show(MainActivity.this, null, "Please Wait...");
        super.onPreExecute();
        }



		@Override
        protected void onPostExecute(Void result){
        // Runs on the UI thread after doInBackground returns. Map writes made on the worker thread
        // are visible here, so code started from this point sees every key filled. This method is
        // not reached if doInBackground throws.
        progress.dismiss();
        super.onPostExecute(result);
        }
    	
    	

    }

}
