/*
 * Turns the screen into a touch-played violin. A press on a note key plays a looping sample from
 * one of two SoundPools, chosen by octave, and stores the returned stream ID in sound_stream_id,
 * so later stops, pitch bends, volume and rate changes can reach that stream. Sliding a finger is
 * hit-tested against screen rectangles built on first window focus. Accords use a third pool,
 * while rhythms, pads, the help tune and recording playback each use a MediaPlayer field that is
 * null once stopped. A stored activation flag, refreshed by the billing helper, unlocks presets
 * and removes ads; onStop releases the pools and players, and onResume rebuilds the pools and
 * reloads the samples.
 */
package masih.vahida.AndSazViolin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import masih.vahida.and_saz_violin_demo.R;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

/**
 * Main screen of the violin instrument. onCreate wires every control: ten note keys, six
 * background keys and a background stop key, thirteen accords plus an accord stop, a rhythm
 * chooser with play and stop, six pads, the recording menu, settings and help. Features past the
 * first few of each group are gated on abcdef.
 *
 * Key labels follow the chosen note-name preset, and touch
 * positions are mapped to keys by screen rectangles.
 *
 * Violin note and chord samples are preloaded into SoundPool instances, with the
 * SoundPool sample IDs kept in two maps, keyed by small integers, so playback code can look them up by
 * key.
 */
public class MainActivity extends Activity 	{
	
/**
 * Created and first loaded in onCreate, then reloaded from its onAdClosed callback. After each
 * showing a new ad therefore starts loading before show_interstitial_ad next comes round to the
 * AdMob turn.
 */
InterstitialAd mInterstitialAd;
/**
 * Banner view from the layout. disable_ads detaches it from adscontainer and enable_ads reattaches
 * it, so both depend on the lookups in onCreate having run before any activation result arrives.
 */
AdView mAdView;
/**
 * Turn marker for show_interstitial_ad: 0 sends the next call to AdBuddiz and 1 sends it to the
 * AdMob interstitial. Each call flips it, so the network alternates whether or not an ad was
 * actually displayed.
 */
int interstitial_counter=0;
// alternates between AdBuddiz and the AdMob interstitial
public void show_interstitial_ad()	{

	// Trace from a fresh start: the first call finds 0, stores 1, asks AdBuddiz and returns. The
	// second call finds 1, stores 0 and tries the interstitial. The third call is an AdBuddiz turn
	// again. The early return keeps the AdMob branch from also running on an AdBuddiz turn.
	if (interstitial_counter==0)	{
		interstitial_counter=1;
		AdBuddiz.showAd(this);
		return;	
	}
	// The marker is reset before the show attempt, so the following call is an AdBuddiz turn
	// whether or not the interstitial turns out to be ready.
	interstitial_counter=0;
	// show is called only on a loaded interstitial. If the load is still running or has failed,
	// AdBuddiz is asked instead, so this turn still requests an ad.
	if (mInterstitialAd.isLoaded())	{
		mInterstitialAd.show();
		}
	else 	AdBuddiz.showAd(this);
}

	/**
	 * Starts a fresh interstitial load. A loaded interstitial is displayed once, so this runs at
	 * startup and again after every close. Between a close and the end of the next load, isLoaded
	 * is false and the AdBuddiz fallback applies.
	 */
	private void requestNewInterstitial()	{
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	            .build();
	    // The load runs in the background, and its outcome is only checked later through isLoaded.
	    mInterstitialAd.loadAd(adRequest);
	}
	
	
	/**
	 * Tag for the single error log written when playback of the recorded file cannot be prepared.
	 */
	private static final String LOG_TAG = "AudioRecordTest";
	
	/**
	 * Private preferences read in onCreate. The activation flag under the key violinactdat is the
	 * only value this class stores, and it is what carries activation across restarts.
	 */
	SharedPreferences activation;
	/**
	 * One editor is reused for every write. Each write puts the flag and then calls commit, which
	 * writes synchronously, so the flag is on disk before the process-ending dialogs that follow
	 * some writes can close the app.
	 */
	SharedPreferences.Editor editor;
	
	// true when the full version has been activated
	boolean abcdef=false;
	

    
    /**
     * Null while no rhythm is loaded. play_rhythm replaces it, and stop_rhythm and onStop release
     * it and set it back to null. The rhythm chooser treats a non-null value as an active rhythm
     * and only then restarts it with the new pick.
     */
    MediaPlayer rhythm;
    /**
     * Player for the current pad sample. Each pad key calls stop_pad before play_pad, so the old
     * player is released and only one pad player is held at a time.
     */
    MediaPlayer pad_sound;
    /**
     * Player for the help screen's sample tune. play_sample_music and stop_sample_music keep it
     * null when stopped, so the many help buttons that call stop_sample_music find nothing to do
     * when the tune has already ended.
     */
    MediaPlayer sample_music;
    /**
     * Accords have their own pool, apart from the two note pools, so their volume and rate are set
     * through accord_stream_id alone.
     * This pool receives the thirteen chord samples on every run of load_sounds, whatever the
     * selected case.
     */
    SoundPool accord;
    /**
     * Stream IDs returned by accord.play, indexed by accord number 0 to 12. stop_all_accords and
     * the accord volume and transpose buttons use them to reach chords that are already sounding.
     * A slot keeps its last value after the stream has ended.
     */
    int accord_stream_id[]=new int[13];
    /**
     * Opens show_help_menu on press and, without activation, also triggers an interstitial.
     */
    Button help_key;
    /**
     * Opens the recording dialog. It is also the button whose background rec_ind_runnable swaps
     * every 500 ms while recording_flag is set.
     */
    Button record_menu_key;
    // define sounds array
    int sound_stream_id[][]=new int[2][10];
    // sound pools
    SoundPool sound[]=new SoundPool[2];
    // volumes
    private float inst_vol=1;
    /**
     * Accord volume, from 0.1 to 1 in steps of 0.1 set by the settings dialog. play_accord passes
     * it to both channels, and the settings buttons also push it to all thirteen stored accord
     * streams.
     */
    private float acc_vol=1;
    /**
     * Rhythm volume, same range and step. play_rhythm applies it to each new player and the
     * settings buttons apply it to the current one, so a change carries over when the rhythm is
     * switched.
     */
    private float rhythm_vol=1;
    /**
     * Playback rate factor passed to every play call, kept between 0.8 and 1.2 by the settings
     * buttons in steps of 0.01. It is shown times 100, so 1.0 reads as 100.
     * Transpose value passed with every note that Ontouch starts.
     */
    private float main_transpose=1;
    /**
     * Index of the looping background note: 0 to 5 from the background keys, or 100 for none.
     * Every note key tests back_sound < 100 on release to restart that loop after a note.
     */
    int back_sound=100;
    // setting keys
    Button setting_key;
    // keys
    Button [] func_key=new Button[4];
    /**
     * Row 0 holds six accords followed by a stop key at index 6. Row 1 holds seven accords and has
     * no stop key. play_accord numbers them 0 to 5 for row 0 and 6 to 12 for row 1.
     */
    Button [][] acc_key=new Button[2][7];
    /**
     * Index 0 opens the rhythm chooser, 1 plays rhythm_nomber and 2 stops it.
     */
    Button [] rhythm_key=new Button[3];
    /**
     * Six pad keys. Pad i plays case i of play_pad, and none of them checks activation.
     */
    Button [] pad_key=new Button[6];
    /**
     * Ten slots are declared but only indices 0 to 6 are looked up: six background notes and the
     * background stop key.
     */
    Button [] back_key=new Button[10];
    /**
     * Ten note keys. Index i plays entry i of sound_map and lines up with buttomrect[i] and with
     * sound_stream_id[0][i] and [1][i].
     */
    Button [] key=new Button[10];
    /**
     * Key index to SoundPool sample ID, filled by load_sounds. play_sound and play_accord unbox
     * the result of get, so an index must already be in the map before a key that uses it is
     * pressed. The progress dialog shown while loading keeps the keys covered until the puts are
     * done.
     */
    private HashMap<Integer, Integer> sound_map,accord_map;
    
    // touch and pitch state
    /**
     * pitch:
     * Reset to 0 on every note release and sent through pitch_sound, so the released note's offset
     * does not carry into the next press.
     * violin_pitch:
     * Added to main_transpose when the transpose-up button sets stream rates.
     */
    float first_y_position=0,current_y_position=0,pitch=0,violin_pitch=0;
    /**
     * note_priority:
     * Scale index 0 to 11 chosen in the Scales dialog. Without activation only 0 can be selected.
     * octave:
     * Either 0 or 1; func_key[3] flips it.
     * Zero-based octave; refresh_octave_key shows it plus one.
     */
    int note_priority=0,octave=1;
    /**
     * Lets onWindowFocusChanged build the key rectangles only on the first focus gain. Later
     * gains, such as after a dialog closes, leave them as they are.
     */
    boolean Bool_IsfirstTime=true;
    /**
     * Screen-space bounds of the ten note keys, used by Ontouch to hit-test raw coordinates.
     * Entries stay null until the first window focus, so a slide needs that first focus to have
     * happened.
     */
    Rect []buttomrect=new Rect[10];
    /**
     * On press, each note key writes its own index at its own slot, then passes that slot to
     * Ontouch on every move.
     * Last key index played for each touch index. Ontouch reads and writes Prev[Index], so the
     * array must be longer than any index it is given.
     */
    int[] Prev=new int[10] ;
    
    /**
     * Nothing in this class sets it to false. Each note press and each slide onto a new key
     * therefore stops every note stream first, so one note sounds at a time.
     */
    boolean ontouchstop=true;
    /**
     * Set by the Sound Length dialog. True stops all notes on release; false leaves the looping
     * note running until the next press stops it.
     */
    boolean onreleasestop=true;
    /**
     * Parent of the banner. disable_ads and enable_ads remove and re-add mAdView here.
     */
    LinearLayout adscontainer;
    /**
     * Set by the Pitch Settings dialog. When true, a vertical drag on a note key changes its
     * playback rate through calculate_pitch_value and pitch_sound.
     */
    boolean pitch_enable=false;
    /**
     * Loop count passed to SoundPool.play for note presses: -1 repeats until the stream is
     * stopped, 0 would play once. Both Sound Length choices store -1, so notes always loop and
     * onreleasestop decides how they end.
     */
    int loop_enable=-1;
    /**
     * Loop flag read by the next play_rhythm. The chooser sets it true on each pick and false for
     * a locked pick without activation, and the play key reuses whatever value was left.
     */
    boolean rhythm_loop=true;
    /**
     * Player for the recorded file. It is null except while play_recording's player is alive, so
     * stop_play_recording can test it.
     */
    MediaPlayer rplayer=null;
    
    /**
     * The same path is used for recording and for playback. Playback therefore always plays the
     * latest recording, and a new recording uses the same file name.
     */
    String recorder_path = Environment.getExternalStorageDirectory() + "/violin_recording.mp3";
    /**
     * Created with the activity. start_recording and stop_recording call its start and stop with
     * the path above.
     */
    private RecMicToMp3 mRecMicToMp3 = new RecMicToMp3(recorder_path, 44100);
    /**
     * True from play_recording until playback is stopped or fails to open. The record dialog
     * checks it so playback is stopped before a new recording or a replay.
     */
    boolean playing_flag=false;
    /**
     * True between start_recording and stop_recording. The blink runnable reposts itself only
     * while it is set, so clearing it ends the blinking after at most one more tick.
     */
    boolean recording_flag=false;
    /**
     * Index 0 to 35 of the chosen rhythm. It starts at 0, so the play key works before anything
     * has been picked.
     */
    int rhythm_nomber=0;
    

/******************************************************************/
private final int rec_ind_time=500;
/**
 * Built as a field initializer while the activity is constructed on the main thread, so it posts
 * to the main looper. The runnable changes record_menu_key, which must happen on that thread.
 */
private Handler rec_ind_handler= new Handler();
/**
 * Which of the two backgrounds the next tick shows. stop_recording resets it to false.
 */
boolean rec_ind_flag=false;
// blinks the record button while recording
private  Runnable rec_ind_runnable =new Runnable() {
	 
	// Trace: while recording_flag is true, each run reposts itself and swaps the background
	// between key3 and key2. After stop_recording sets key3 and clears both flags, the one tick
	// still pending sees rec_ind_flag false, sets key3 again and does not repost, so the button
	// ends on key3.
	@Override
	public void run() 
	{
	// each tick clears the post of the tick before at wall-clock time, which lies decades ahead and never runs
	rec_ind_handler.removeCallbacks(rec_ind_runnable);
	if (recording_flag) {
		 rec_ind_handler.postAtTime(rec_ind_runnable, System.currentTimeMillis()+rec_ind_time);
	    // postDelayed counts from uptime, so this is the post that actually fires 500 ms later and
	    // keeps the blinking going.
	    rec_ind_handler.postDelayed(rec_ind_runnable, rec_ind_time);
	}
	// Toggle: false shows key3 and sets the flag, true shows key2 and clears it, giving one swap
	// per 500 ms tick.
	if (!rec_ind_flag) {
		rec_ind_flag=true;
		record_menu_key.setBackgroundResource(R.drawable.key3);
	}
	else	{
		rec_ind_flag=false;
		record_menu_key.setBackgroundResource(R.drawable.key2);		
		}
}
};
    
    
/******************************************************************/
    static final String SKU_PREMIUM = "saz_violin_activation1";

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    /**
     * Class-level tag. The two billing listeners declare a local TAG with the same value, which
     * hides this one inside them.
     */
    static final String TAG = "saz_violin_demo";

    // The helper object
    IabHelper mHelper;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
    {
        // Runs when the inventory query started in onCreate's setup callback finishes. On a
        // failure, abcdef keeps the value read from preferences. On success it takes the store's
        // answer for SKU_PREMIUM, so the stored flag is replaced for this run.
        public void onQueryInventoryFinished(IabResult result,Inventory inventory) 
        {
        	
        	final String TAG = "saz_violin_demo";
            Log.d(TAG, "Query inventory finished.");	
                // Is it a failure?
                if (result.isFailure()) 
                {
                	// abcdef and the preferences are left untouched here, so a device that is
                	// offline keeps whatever activation was stored before.
                	Log.d(TAG, "Failed to query inventory: " + result);
                }
                else {
                Log.d(TAG, "Query inventory was successful.");
                // A false answer clears abcdef for this run only. The preference is written only
                // when the answer is true, so a stored true is not overwritten by this listener.
                abcdef=inventory.hasPurchase(SKU_PREMIUM);
                if (abcdef)	{
                	// disable_ads uses adscontainer and mAdView, which onCreate has found before
                	// it starts the billing setup.
                	disable_ads();
                	editor.putBoolean("violinactdat",abcdef);
                	editor.commit();
                	}
                Log.d(TAG, "User is " + (abcdef? "PREMIUM" : "NOT PREMIUM"));
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");        
                if (abcdef)	{
                	disable_ads();
                	editor.putBoolean("violinactdat",abcdef);
                	editor.commit();
                	}
            }
        }    
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
    {
        // Called after launchPurchaseFlow from show_demo_message, once onActivityResult hands the
        // result to mHelper. There are three outcomes: a failed result and a different SKU both
        // run unsuccessfull_activation, while the premium SKU sets and stores the flag and asks
        // the user to exit.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
            final String TAG = "saz_violin_demo";
            if (result.isFailure()) 
            {
                // the purchase failed
                Log.d(TAG, "Error purchasing: " + result);
            	// unsuccessfull_activation clears and stores the flag, re-adds the banner and
            	// shows an exit dialog. The return keeps purchase from being read on a failed
            	// result.
            	unsuccessfull_activation();
                return;
            }      
            else if (purchase.getSku().equals(SKU_PREMIUM)) 
            {
                // The flag is set and committed before the dialog appears, so if the process is
                // ended from the dialog, the next onCreate reads true and removes ads at once.
                abcdef=true;
                disable_ads();
            	editor.putBoolean("violinactdat",abcdef);
            	editor.commit();
                  new AlertDialog.Builder(MainActivity.this).setMessage("Congradulations , your programm is activated\nExit , and open it again and enjoy it\nThe ads are removed too")
                  .setPositiveButton("Exit", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog,int id)      {
                  	// Ends the process. On the next launch onCreate loads the committed flag, and
                  	// the features gated on abcdef are open from the start.
                  	android.os.Process.killProcess(android.os.Process.myPid());
                      System.exit(1);

                  }})
                  .setOnCancelListener(new DialogInterface.OnCancelListener()  {  public void onCancel(DialogInterface dialog) {
                  	// Dismissing the dialog with back or an outside tap ends the process just like
                  	// the Exit button, so the user cannot stay in the session that made the
                  	// purchase.
                  	android.os.Process.killProcess(android.os.Process.myPid());
                  	System.exit(1);
                  
                  }}).show();
            }
            else  {
            	// A finished purchase for any other SKU is handled as a failure and clears the
            	// stored flag.
            	unsuccessfull_activation();	
            }
            // Both failure branches leave abcdef false through unsuccessfull_activation, so only
            // the premium branch reaches this repeat of the store.
            if (abcdef)	{
            	disable_ads();
            	editor.putBoolean("violinactdat",abcdef);
            	editor.commit();
            	}    
           
            }
        };
/*******************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first so the activity is set up before any view or ad work begins.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because the views only exist once this layout
        // is inflated.
        setContentView(R.layout.activity_main);

        // The publisher key is set before cacheAds so that AdBuddiz can fetch ads ahead of the
        // first showAd call.
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");

        AdBuddiz.cacheAds(this); // this = current Activity

        // Built and loading here, so it has time to be ready by the second call to
        // show_interstitial_ad, the first AdMob turn.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads as soon as an interstitial is closed, so the next AdMob turn has a fresh
                // ad loading.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Both views are found before the activation check below, because disable_ads removes
        // mAdView from adscontainer.
        adscontainer = (LinearLayout)findViewById(R.id.adsContainer);
        mAdView = (AdView)findViewById(R.id.adView);

        // The banner is requested even when activation is stored; disable_ads then detaches the
        // view, so it is not shown.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        //in app payment
        activation = getApplicationContext().getSharedPreferences("sazviolindat", 0); // 0 - for private mode
        // The editor is created here, before the billing listeners that write through it can be
        // called.
        editor = activation.edit();
        // Defaults to false, so a first launch or cleared data starts in demo mode until the
        // inventory query or a purchase says otherwise.
        abcdef = activation.getBoolean("violinactdat", false);

        // Ads are removed at once from the stored flag, without waiting for the asynchronous
        // inventory query.
        if(abcdef)
            disable_ads();

        // Public key handed to the billing helper for checking purchase signatures.
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        Log.d("saz_violin_demo", "Starting setup.");
        // Setup is asynchronous. The inventory query is started only from its callback, after
        // setup has reported a result.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d("saz_violin_demo", "Setup finished.");

                // A failed setup is only logged; the query below is still started.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("saz_violin_demo", "Problem setting up In-app Billing: " + result);
                }
                // Results arrive in mGotInventoryListener, which may change abcdef and the ads
                // after the screen is already in use.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });

        // sounds list
        sound_map = new HashMap<>();
        // Both maps are created before load_sounds starts, because doInBackground writes straight
        // into them.
        accord_map = new HashMap<>();

        // One pool per octave, each allowing one stream at a time. octave picks which pool
        // play_sound and pitch_sound use, and these pools must exist before load_sounds loads into
        // them.
        sound[0] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound[1] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Separate pool for the chords, so stopping or re-rating notes never touches a sounding
        // accord, and the reverse.
        accord = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // keys
        key[0] = (Button) findViewById(R.id.note1);
        key[1] = (Button) findViewById(R.id.note2);
        key[2] = (Button) findViewById(R.id.note3);
        key[3] = (Button) findViewById(R.id.note4);
        key[4] = (Button) findViewById(R.id.note5);
        key[5] = (Button) findViewById(R.id.note6);
        key[6] = (Button) findViewById(R.id.note7);
        key[7] = (Button) findViewById(R.id.note8);
        key[8] = (Button) findViewById(R.id.note9);
        key[9] = (Button) findViewById(R.id.note10);
        // Only the six background keys and their stop key are looked up; back_key slots 7 to 9
        // stay null and get no listener.
        back_key[0] = (Button) findViewById(R.id.back1);
        back_key[1] = (Button) findViewById(R.id.back2);
        back_key[2] = (Button) findViewById(R.id.back3);
        back_key[3] = (Button) findViewById(R.id.back4);
        back_key[4] = (Button) findViewById(R.id.back5);
        back_key[5] = (Button) findViewById(R.id.back6);
        back_key[6] = (Button) findViewById(R.id.back_stop);
        // Four function keys: Scales, Sound Length, Pitch Settings and the octave toggle, wired in
        // that order below.
        func_key[0] = (Button) findViewById(R.id.func1);
        func_key[1] = (Button) findViewById(R.id.func2);
        func_key[2] = (Button) findViewById(R.id.func3);
        func_key[3] = (Button) findViewById(R.id.func4);
        acc_key[0][0] = (Button) findViewById(R.id.accord11);
        acc_key[0][1] = (Button) findViewById(R.id.accord12);
        acc_key[0][2] = (Button) findViewById(R.id.accord13);
        acc_key[0][3] = (Button) findViewById(R.id.accord14);
        acc_key[0][4] = (Button) findViewById(R.id.accord15);
        acc_key[0][5] = (Button) findViewById(R.id.accord16);
        acc_key[0][6] = (Button) findViewById(R.id.accord_stop1);
        acc_key[1][0] = (Button) findViewById(R.id.accord21);
        acc_key[1][1] = (Button) findViewById(R.id.accord22);
        acc_key[1][2] = (Button) findViewById(R.id.accord23);
        acc_key[1][3] = (Button) findViewById(R.id.accord24);
        acc_key[1][4] = (Button) findViewById(R.id.accord25);
        acc_key[1][5] = (Button) findViewById(R.id.accord26);
        acc_key[1][6] = (Button) findViewById(R.id.accord27);
        rhythm_key[0] = (Button) findViewById(R.id.rhythm1);
        rhythm_key[1] = (Button) findViewById(R.id.rhythm2);
        rhythm_key[2] = (Button) findViewById(R.id.rhythm3);
        pad_key[0] = (Button) findViewById(R.id.pad1);
        pad_key[1] = (Button) findViewById(R.id.pad2);
        pad_key[2] = (Button) findViewById(R.id.pad3);
        pad_key[3] = (Button) findViewById(R.id.pad4);
        pad_key[4] = (Button) findViewById(R.id.pad5);
        pad_key[5] = (Button) findViewById(R.id.pad6);
        // The record, settings and help keys are looked up here, before their listeners are set
        // further down.
        record_menu_key = (Button) findViewById(R.id.record);
        setting_key = (Button) findViewById(R.id.setting);
        help_key = (Button) findViewById(R.id.help);

        // refresh keys and load sounds
        refresh_note_names(note_priority);
        // octave starts at 1, so this key reads Octave 2 at launch.
        refresh_octave_key();
        // Loads the samples for the default preset 0. The labels set just before and this load
        // must use the same note_priority so that each key's text matches its sample.
        new load_sounds().execute(note_priority);

        // Every listener in this method acts only on ACTION_DOWN and returns true, so the view
        // keeps receiving the rest of the gesture and no click handling follows.
        func_key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only users who are not activated see an interstitial when one of the menus
                    // opens.
                    if(!abcdef)
                        show_interstitial_ad();
                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    View inflate_layout = inflate.inflate(R.layout.activity_note_priority, null);

                    dialog_box.setView(inflate_layout);
                    // Scales dialog with twelve buttons. Button n stores note_priority n - 1, then
                    // relabels the keys and reloads the note samples.
                    dialog_box.setTitle("Scales");
                    // show alert
                    final AlertDialog alert = dialog_box.create();
                    // The dialog is shown first; its buttons are looked up afterwards in
                    // inflate_layout, the view it displays.
                    alert.show();

                    // buttons of dialog box
                    final Button note_priority1 = (Button) inflate_layout.findViewById(R.id.note_priority1);
                    // Buttons 2 to 12 check activation. Button 1 is the only preset open in demo
                    // mode.
                    final Button note_priority2 = (Button) inflate_layout.findViewById(R.id.note_priority2);
                    final Button note_priority3 = (Button) inflate_layout.findViewById(R.id.note_priority3);
                    final Button note_priority4 = (Button) inflate_layout.findViewById(R.id.note_priority4);
                    final Button note_priority5 = (Button) inflate_layout.findViewById(R.id.note_priority5);
                    final Button note_priority6 = (Button) inflate_layout.findViewById(R.id.note_priority6);
                    final Button note_priority7 = (Button) inflate_layout.findViewById(R.id.note_priority7);
                    final Button note_priority8 = (Button) inflate_layout.findViewById(R.id.note_priority8);
                    final Button note_priority9 = (Button) inflate_layout.findViewById(R.id.note_priority9);
                    final Button note_priority10 = (Button) inflate_layout.findViewById(R.id.note_priority10);
                    final Button note_priority11 = (Button) inflate_layout.findViewById(R.id.note_priority11);
                    final Button note_priority12 = (Button) inflate_layout.findViewById(R.id.note_priority12);

                    // Preset 0 has no activation check. The labels change at once, and load_sounds
                    // then covers the screen with a progress dialog until the new samples are
                    // loaded.
                    note_priority1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            note_priority = 0;
                            refresh_note_names(note_priority);
                            new load_sounds().execute(note_priority);
                            alert.dismiss();
                        }
                    });
                    note_priority2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Without activation the menu closes with the purchase prompt, and
                            // note_priority, the labels and the samples stay as they were.
                            if(abcdef) {
                                note_priority = 1;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Same gate for preset 2. Because both the labels and the samples
                            // switch, the keys show the new names as soon as the menu closes.
                            if(abcdef) {
                                note_priority = 2;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority4.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 3;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority5.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 4;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority6.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 5;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority7.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 6;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority8.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 7;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority9.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 8;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority10.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 9;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority11.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                note_priority = 10;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                    note_priority12.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(abcdef) {
                                // Preset 11 is the last case that both refresh_note_names and
                                // load_sounds handle.
                                note_priority = 11;
                                refresh_note_names(note_priority);
                                new load_sounds().execute(note_priority);
                                alert.dismiss();
                            }else
                            {
                                show_demo_message();
                                alert.dismiss();
                            }
                        }
                    });
                }

                return true;
            }
        });
        // Opens the Sound Length dialog, which only chooses whether a note stops on release.
        func_key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    // The layout holds two buttons, note_length1 and note_length2, and the
                    // listeners below look up exactly those.
                    View inflate_layout = inflate.inflate(R.layout.activity_note_length, null);

                    dialog_box.setView(inflate_layout);
                    dialog_box.setTitle("Sound Length");
                    // show alert
                    final AlertDialog alert = dialog_box.create();
                    alert.show();

                    // buttons of alert box
                    final Button note_length1 = (Button) inflate_layout.findViewById(R.id.note_length1);
                    final Button note_length2 = (Button) inflate_layout.findViewById(R.id.note_length2);

                    note_length1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // First choice: a release stops every note stream, so a note lasts as
                            // long as the finger stays down.
                            onreleasestop = true;
                            // Both choices store -1, so a press still loops; only the release
                            // behaviour differs.
                            loop_enable = -1;
                            alert.dismiss();
                        }
                    });
                    note_length2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Second choice: a release leaves the looping note sounding. It ends
                            // only when the next press or slide stops all streams, or when the
                            // background stop key is used.
                            onreleasestop = false;
                            loop_enable = -1;
                            alert.dismiss();
                        }
                    });
                }
                return true;
            }
        });
        // Opens Pitch Settings. Turning bending on affects only the drag handling in the note
        // keys' ACTION_MOVE branch.
        func_key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    View inflate_layout = inflate.inflate(R.layout.activity_pitch_menu, null);

                    dialog_box.setView(inflate_layout);
                    dialog_box.setTitle("Pitch Settings");
                    // show alert
                    final AlertDialog alert = dialog_box.create();
                    alert.show();

                    // buttons of alert box
                    final Button pitch_enable_bot = (Button) inflate_layout.findViewById(R.id.pitch_enable);
                    final Button pitch_disable_bot = (Button) inflate_layout.findViewById(R.id.pitch_disable);

                    pitch_enable_bot.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // From now on a vertical drag bends the rate of the pressed key's
                            // stream.
                            pitch_enable = true;
                            alert.dismiss();
                        }
                    });
                    pitch_disable_bot.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Disables bending. A note already bent is still set back to its base
                            // rate on release, because the release path calls pitch_sound with
                            // pitch 0.
                            pitch_enable = false;
                            alert.dismiss();
                        }
                    });
                }
                return true;
            }
        });
        // Octave toggle with no activation check. A note already sounding keeps playing in its
        // pool until stop_all_sounds, which covers both octave rows.
        func_key[3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // toggle octave
                    if (octave == 0)
                        octave = 1;
                    else
                        octave = 0;

                    // change name on key
                    refresh_octave_key();
                }
                // Returns true like the other keys so the press is consumed here.
                return true;
            }
        });
        // Background key 0: it plays note sample 0 of the current octave pool, looping. The
        // background loop is stored in the same stream slots as the notes.
        back_key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stored so that each note release can restart this loop. Note presses stop
                    // every stream when ontouchstop is set, which includes this one.
                    back_sound = 0;
                    // play sound of active back
                    play_sound(back_sound,main_transpose,-1);
                }
                return true;
            }
        });
        back_key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Selects note sample 1 as the background. A later release restarts it in
                    // whichever octave pool is current at that time.
                    back_sound = 1;
                    // play sound of active back
                    play_sound(back_sound,main_transpose,-1);
                }
                return true;
            }
        });
        back_key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    back_sound = 2;
                    // play sound of active back
                    play_sound(back_sound,main_transpose,-1);
                }
                return true;
            }
        });
        back_key[3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    back_sound = 3;
                    // play sound of active back
                    play_sound(back_sound,main_transpose,-1);
                }
                return true;
            }
        });
        back_key[4].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Background key 4 loops note sample 4 with main_transpose as its rate, so
                    // transpose settings also shift the background.
                    back_sound = 4;
                    // play sound of active back
                    play_sound(back_sound,main_transpose,-1);
                }
                return true;
            }
        });
        back_key[5].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Last background choice; only indices 0 to 5 can ever be stored in back_sound
                    // from these keys.
                    back_sound = 5;
                    // play sound of active back
                    play_sound(back_sound,main_transpose,-1);
                }
                return true;
            }
        });
        back_key[6].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 100 means no background sound
                    back_sound = 100;
                    // Silences every note stream, the background loop among them. From now on note
                    // releases no longer restart anything.
                    stop_all_sounds();
                }
                return true;
            }
        });
        // Note key 0. DOWN starts the note, UP releases it and may restore the background, MOVE
        // bends the pitch and checks for a slide to another key.
        key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The old streams are stopped before play_sound, so the new stream ID it stores is
                // not stopped straight away.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    // Base for the pitch bend: every later MOVE measures its distance from this y.
                    first_y_position = event.getY();

                    // Marks key 0 as the key last played for this touch slot, so Ontouch does not
                    // restart it while the finger stays on key 0.
                    Prev[0] = 0;

                    // play sound of note
                    play_sound(0,main_transpose,loop_enable);
                    // Text colour shows which key is held; the UP branch switches it back.
                    note_hilight(0);
                }

                // UP is delivered to the view that received DOWN, so key 0 is unhighlighted even
                // when the finger slid off it before lifting.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only key 0's own label is reset; a key entered by sliding was never
                    // highlighted, because Ontouch does not call note_hilight.
                    note_unhilight(0);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(0);

                    // With onreleasestop set, the note and any background loop stop here. The
                    // check below restarts the background.
                    if(onreleasestop)
                        stop_all_sounds();

                    // Runs after the stop, so a background loop chosen with back_sound 0 to 5
                    // starts again and keeps sounding between notes.
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }

                }

                // ACTION_MOVE arrives many times while the finger moves. Each time it refreshes
                // the current y, optionally bends, and checks for a slide.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Stored in a field so calculate_pitch_value can read it without parameters.
                    current_y_position = event.getY();

                    // Bending is skipped when disabled, but the slide check below still runs.
                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(0);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 0);

                }

                // Returning false on DOWN would stop this view from receiving the MOVE and UP of
                // the same gesture.
                return true;
            }
        });
        // Same press, release and drag handling as key 0, for index 1. Here the highlight comes
        // before the stop; neither step depends on the other.
        key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(1);
                    first_y_position = event.getY();

                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    // Slot 1 records key 1 as the last key played. Some keys set Prev before
                    // play_sound and some after; either way it is only read later by Ontouch on
                    // MOVE.
                    Prev[1] = 1;
                    // play sound of note
                    play_sound(1,main_transpose,loop_enable);
                }

                // Release: pitch is zeroed before pitch_sound, so slot 1's stream is set back to
                // main_transpose + violin_pitch. For example a bend of 0.03 at transpose 1.0 goes
                // from 1.03 back to 1.0.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(1);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(1);

                    // With onreleasestop false, the looping note keeps sounding after release
                    // until the next press stops it through ontouchstop.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        // The background restart follows the stop, so it isn't silenced by it.
                        // With back_sound 2, the looping sample 2 starts again in the current
                        // octave pool.
                        play_sound(back_sound,main_transpose,-1);
                    }

                }

                // Drag trace: pressing at y 400 and moving to y 380 gives (400 - 380) / 800 =
                // 0.025, so slot 1 plays at 1.025 when transpose is 1.0.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    // Bending happens before the slide check. On a move that also enters a new
                    // key, the rate is set and then Ontouch may start the other note.
                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(1);
                    }

                    // get x and sense if out of key
                    Ontouch(event, 1);
                }

                // Consumes the touch so the UP of this gesture still reaches this listener.
                return true;
            }
        });
        // Note key 2, handled exactly like the others except for the index passed to every helper.
        key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(2);
                    first_y_position = event.getY();
                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();
                    // Without this, a stale Prev[2] from an earlier slide would make Ontouch
                    // replay key 2 on the first MOVE while the finger is still on key 2.
                    Prev[2] = 2;

                    // play sound of note
                    play_sound(2,main_transpose,loop_enable);
                }

                // Even if the finger ended on another key, the release arrives here, because the
                // gesture belongs to key 2's view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(2);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(2);

                    // The stop also ends a note that a slide started, since stop_all_sounds covers
                    // every slot and both pools.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        // back_sound 100 means nothing to restart, so in that case a release only
                        // stops or keeps the note.
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Slide trace: pressing key 2 stores Prev[2] = 2. Moving into key 3's rectangle
                // makes Ontouch stop the streams, play key 3 and set Prev[2] = 3. Further moves
                // inside key 3 do nothing.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    // Bending always targets slot 2, the key that received DOWN; pitch_sound is
                    // called with this listener's fixed index.
                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(2);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 2);
                }

                return true;
            }
        });
        // Note key 3 follows the same press, release and drag pattern with index 3.
        key[3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(3);
                    first_y_position = event.getY();
                    // dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    // Prev is indexed by the key that received DOWN, so each key's listener owns
                    // one slot of the ten.
                    Prev[3] = 3;
                    // play sound of note
                    play_sound(3,main_transpose,loop_enable);
                }

                // Releasing key 3 always writes rate main_transpose + violin_pitch to slot 3 of
                // the current octave pool before any stop.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(3);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(3);

                    // When the stream has already been stopped, only the stop_all_sounds calls
                    // matter; the rate reset above changes nothing audible.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        // The background uses play_sound's default path: inst_vol on both
                        // channels, a rate of main_transpose + violin_pitch and a loop count of
                        // -1.
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Reads getY, the position within this key, so the bend depends only on vertical
                // distance from the press point.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    // A bend is limited to plus or minus 0.05 around the base rate by
                    // calculate_pitch_value.
                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(3);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 3);
                }

                return true;
            }
        });
        // Note key 4, same handling as the others.
        key[4].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(4);
                    first_y_position = event.getY();

                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    // Prev[4] is set after play_sound here; the order has no effect because
                    // nothing reads it until a MOVE.
                    Prev[4] = 4;

                    // play sound of note
                    play_sound(4,main_transpose,loop_enable);
                }

                // Release order: unhighlight, reset the bend, optional stop, then optional
                // background restart.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(4);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(4);

                    // onreleasestop is read at release time, so a Sound Length change takes effect
                    // from the next release.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        // main_transpose is read at release time too, so the restarted background
                        // follows a transpose change made while the previous loop played.
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // While bending is off, a drag only checks for slides.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(4);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 4);
                }

                return true;
            }
        });
        // Note key 5; the order matches keys 6 to 9, with the Prev write after play_sound.
        key[5].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(5);
                    first_y_position = event.getY();

                    //dual touch to single flag
                    if(ontouchstop)
                        stop_all_sounds();

                    // play sound of note
                    play_sound(5,main_transpose,loop_enable);
                    // Stored after the stream has started; Ontouch compares it with the key under
                    // the finger on the next MOVE.
                    Prev[5] = 5;
                }

                // Releasing key 5 resets its highlight, its rate and, depending on settings, the
                // streams and the background.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(5);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(5);

                    // onreleasestop is the only switch between a short note and a sustained one.
                    if(onreleasestop)
                        stop_all_sounds();
                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Same drag handling as the others, with slot 5 as both the bend target and the
                // Prev slot.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(5);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 5);
                }

                return true;
            }
        });
        // Note key 6, same handling with index 6.
        key[6].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(6);
                    first_y_position = event.getY();

                    // dual touch to single flag
                    if(ontouchstop)
                        stop_all_sounds();

                    // play sound of note
                    play_sound(6,main_transpose,loop_enable);
                    // Stored after play_sound, like keys 5 to 9.
                    Prev[6] = 6;
                }

                // Release clears pitch, which is shared by all keys, so no bend carries over into
                // the next note.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(6);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(6);

                    // The stop happens after the rate reset, so both calls act on the same stream
                    // ID in slot 6.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Drag handling for key 6.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(6);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 6);
                }

                return true;
            }
        });
        // Note key 7, same handling with index 7.
        key[7].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(7);
                    first_y_position = event.getY();

                    // dual touch to single flag
                    if(ontouchstop)
                        stop_all_sounds();

                    // play sound of note
                    play_sound(7,main_transpose,loop_enable);
                    // Prev[7] lets a slide out of key 7 and back replay key 7: when it is 6, the
                    // finger has left, so re-entering key 7 plays it again.
                    Prev[7] = 7;
                }

                // UP also ends any slide that started at key 7.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(7);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(7);

                    // Like every release, this stop covers both pools, not just the current
                    // octave.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Drag handling for key 7.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(7);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 7);
                }

                return true;
            }
        });
        // Note key 8, same handling with index 8.
        key[8].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(8);
                    first_y_position = event.getY();
                    // dual touch to single flag
                    if(ontouchstop)
                        stop_all_sounds();

                    // play sound of note
                    play_sound(8,main_transpose,loop_enable);
                    // Stored after play_sound, like the neighbouring keys.
                    Prev[8] = 8;
                }

                // Release handling for key 8.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(8);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(8);

                    // When the stop is skipped, a note a slide started from key 8 also keeps
                    // sounding, since it sits in its own slot.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Drag handling for key 8.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(8);
                    }
                    // get x and sense if out of key
                    Ontouch(event, 8);
                }

                return true;
            }
        });
        // Note key 9, the last note key; its Prev slot and rectangle are the last entries of their
        // arrays.
        key[9].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(9);
                    first_y_position = event.getY();
                    // dual touch to single flag
                    if(ontouchstop)
                        stop_all_sounds();

                    // play sound of note
                    play_sound(9,main_transpose,loop_enable);
                    // Prev[9] is the highest slot written, which matches Prev's ten entries.
                    Prev[9] = 9;
                }

                // Release handling for key 9.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(9);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(9);

                    // Stopping here ends the key-9 stream and any note started by sliding.
                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        // The background restart for key 9 behaves as for every other key.
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                // Drag handling for key 9.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    // Bending applies to slot 9 whichever key the finger is now over.
                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(9);
                    }

                    // get x and sense if out of key
                    Ontouch(event, 9);
                }

                // Consumes the touch so the rest of the gesture comes here.
                return true;
            }
        });

        // accords

        acc_key[0][0].setOnTouchListener(new View.OnTouchListener() {
            // Accord key for accord 0, which works without activation.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only one chord sounds at a time: all stored accord streams are stopped
                    // before the new one starts.
                    stop_all_accords();
                    // Loops (-1) at the current transpose until an accord stop or another accord
                    // press. Its stream ID goes into accord_stream_id[0].
                    play_accord(0,main_transpose,-1);
                }

                return true;
            }
        });

        acc_key[0][1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Accord 1 is also free. Accords 2 and up are gated below.
                    play_accord(1,main_transpose,-1);
                }

                return true;
            }
        });

        acc_key[0][2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // play_accord runs before the activation check. Without activation the chord
                    // starts and is stopped by the next call almost at once, and then the purchase
                    // prompt appears.
                    play_accord(2,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        // Stops the chord that was just started, leaving silence behind the
                        // prompt.
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[0][3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Gated accord 3, same pattern: play, then stop and prompt without activation.
                    play_accord(3,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[0][4].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    play_accord(4,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[0][5].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Last accord of row 0; accord numbers 0 to 5 match the row positions.
                    play_accord(5,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        // Stop key of row 0; it silences any accord from either row, since all thirteen stream
        // slots are stopped.
        acc_key[0][6].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();

                }
                return true;
            }
        });

        acc_key[1][0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Row 1 starts at accord number 6, so row position k plays accord k + 6.
                    play_accord(6,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[1][1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Row 1 position 1 plays accord 7; every row 1 accord is gated.
                    play_accord(7,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[1][2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    play_accord(8,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[1][3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    play_accord(9,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[1][4].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    play_accord(10,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[1][5].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    play_accord(11,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        acc_key[1][6].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Accord 12 is the last index of accord_stream_id and accord_map.
                    play_accord(12,main_transpose,-1);

                    // show demo message if not activated
                    if(!abcdef)
                    {
                        stop_all_accords();
                        show_demo_message();
                    }
                }
                return true;
            }
        });

        // rhythm -- open
        rhythm_key[0].setOnTouchListener(new View.OnTouchListener() {
            // Opens the rhythm chooser, whose 36 buttons map to rhythm_nomber 0 to 35.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Without activation, opening the chooser counts as an interstitial turn.
                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    View inflate_layout = inflate.inflate(R.layout.activity_rhythm, null);

                    // No title is set, unlike the other menus; the layout provides the buttons.
                    dialog_box.setView(inflate_layout);
                    // show alert
                    final AlertDialog alert = dialog_box.create();
                    // Shown before the buttons are wired; clicks only become possible once the
                    // listeners below are attached.
                    alert.show();

                    // buttons of alert box
                    final Button rhythm_no1 = (Button) inflate_layout.findViewById(R.id.rhythm_no1);

                    // Rhythm 1 is free. It records the pick and switches straight to it only if a
                    // rhythm player currently exists.
                    rhythm_no1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Sets looping for the next play_rhythm, so a free pick replaces any
                            // one-shot flag left by an earlier locked pick.
                            rhythm_loop = true;
                            // no of rhytm
                            rhythm_nomber = 0;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            // dismiss alert

                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no2 = (Button) inflate_layout.findViewById(R.id.rhythm_no2);

                    // Rhythm 2 is also free.
                    rhythm_no2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // With no active rhythm, the pick is only stored, and the play key
                            // then starts it.
                            rhythm_nomber = 1;
                            // rhythm is null after stop_rhythm, after onStop and at launch, so in
                            // those cases this pick doesn't start playback.
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no3 = (Button) inflate_layout.findViewById(R.id.rhythm_no3);

                    // Rhythm 3 is the first gated pick.
                    rhythm_no3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Trace without activation: rhythm_loop becomes false, the prompt
                            // opens, and play_rhythm restarts the current pick, which makes rhythm
                            // non-null. rhythm_nomber then becomes 2 and the check below plays
                            // rhythm 2 once, without looping.
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // With activation this is the only step before the play check, so
                            // rhythm 3 replaces the active rhythm and loops.
                            rhythm_nomber = 2;
                            // With activation this plays only when a rhythm is active; without it
                            // rhythm is always non-null here because of the call above.
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no4 = (Button) inflate_layout.findViewById(R.id.rhythm_no4);

                    rhythm_no4.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // rhythm_nomber 3 selects case 3 of play_rhythm, which loads
                            // rhythm_free4.
                            rhythm_nomber = 3;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no5 = (Button) inflate_layout.findViewById(R.id.rhythm_no5);

                    rhythm_no5.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Every gated button follows the same pattern; only the stored index
                            // differs.
                            rhythm_nomber = 4;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no6 = (Button) inflate_layout.findViewById(R.id.rhythm_no6);

                    rhythm_no6.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 5;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no7 = (Button) inflate_layout.findViewById(R.id.rhythm_no7);

                    rhythm_no7.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 6;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no8 = (Button) inflate_layout.findViewById(R.id.rhythm_no8);

                    rhythm_no8.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Index 7 selects case 7, the last one before case 8 loads
                            // rhythm_free1.
                            rhythm_nomber = 7;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no9 = (Button) inflate_layout.findViewById(R.id.rhythm_no9);

                    rhythm_no9.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Index 8 selects case 8 of play_rhythm.
                            rhythm_nomber = 8;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no10 = (Button) inflate_layout.findViewById(R.id.rhythm_no10);

                    rhythm_no10.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 9;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no11 = (Button) inflate_layout.findViewById(R.id.rhythm_no11);

                    rhythm_no11.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 10;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no12 = (Button) inflate_layout.findViewById(R.id.rhythm_no12);

                    rhythm_no12.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Gated pick for index 11.
                            rhythm_nomber = 11;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no13 = (Button) inflate_layout.findViewById(R.id.rhythm_no13);

                    rhythm_no13.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 12;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no14 = (Button) inflate_layout.findViewById(R.id.rhythm_no14);

                    rhythm_no14.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 13;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no15 = (Button) inflate_layout.findViewById(R.id.rhythm_no15);

                    rhythm_no15.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 14;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no16 = (Button) inflate_layout.findViewById(R.id.rhythm_no16);

                    rhythm_no16.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Gated pick for index 15.
                            rhythm_nomber = 15;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no17 = (Button) inflate_layout.findViewById(R.id.rhythm_no17);

                    rhythm_no17.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 16;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no18 = (Button) inflate_layout.findViewById(R.id.rhythm_no18);

                    rhythm_no18.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 17;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no19 = (Button) inflate_layout.findViewById(R.id.rhythm_no19);

                    rhythm_no19.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 18;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no20 = (Button) inflate_layout.findViewById(R.id.rhythm_no20);

                    rhythm_no20.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Gated pick for index 19.
                            rhythm_nomber = 19;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no21 = (Button) inflate_layout.findViewById(R.id.rhythm_no21);

                    rhythm_no21.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 20;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no22 = (Button) inflate_layout.findViewById(R.id.rhythm_no22);

                    rhythm_no22.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 21;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no23 = (Button) inflate_layout.findViewById(R.id.rhythm_no23);

                    rhythm_no23.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 22;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no24 = (Button) inflate_layout.findViewById(R.id.rhythm_no24);

                    rhythm_no24.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 23;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no25 = (Button) inflate_layout.findViewById(R.id.rhythm_no25);

                    rhythm_no25.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Gated pick for index 24.
                            rhythm_nomber = 24;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no26 = (Button) inflate_layout.findViewById(R.id.rhythm_no26);

                    rhythm_no26.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 25;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no27 = (Button) inflate_layout.findViewById(R.id.rhythm_no27);

                    rhythm_no27.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 26;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no28 = (Button) inflate_layout.findViewById(R.id.rhythm_no28);

                    rhythm_no28.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 27;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no29 = (Button) inflate_layout.findViewById(R.id.rhythm_no29);

                    rhythm_no29.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 28;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no30 = (Button) inflate_layout.findViewById(R.id.rhythm_no30);

                    rhythm_no30.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Gated pick for index 29.
                            rhythm_nomber = 29;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no31 = (Button) inflate_layout.findViewById(R.id.rhythm_no31);

                    rhythm_no31.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 30;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no32 = (Button) inflate_layout.findViewById(R.id.rhythm_no32);

                    rhythm_no32.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 31;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);
                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no33 = (Button) inflate_layout.findViewById(R.id.rhythm_no33);

                    rhythm_no33.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 32;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no34 = (Button) inflate_layout.findViewById(R.id.rhythm_no34);

                    rhythm_no34.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 33;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no35 = (Button) inflate_layout.findViewById(R.id.rhythm_no35);

                    rhythm_no35.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            rhythm_nomber = 34;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                    final Button rhythm_no36 = (Button) inflate_layout.findViewById(R.id.rhythm_no36);

                    rhythm_no36.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // The highest index, 35, matches the last case of play_rhythm.
                            rhythm_nomber = 35;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                }

                // Consumes the press on the chooser key.
                return true;
            }
        });
        // Plays the stored pick with the current rhythm_loop. After a locked pick without
        // activation that flag is still false, so the rhythm plays once.
        rhythm_key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // play_rhythm stops any running rhythm first, so repeated presses restart the
                // rhythm from its beginning.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // rhythm play
                    play_rhythm(rhythm_nomber);
                }
                return true;
            }
        });
        // Stops and releases the rhythm player; a later pick in the chooser then only stores its
        // index.
        rhythm_key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Safe to press with nothing playing; stop_rhythm checks for null.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // rhytm stop
                    stop_rhythm();
                }
                return true;
            }
        });
        // pad start
        pad_key[0].setOnTouchListener(new View.OnTouchListener() {
            // Pad 0: the previous pad is stopped and released before a new player is created, so
            // pads cut each other off.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    // Pads play once: play_pad never sets looping.
                    play_pad(0);
                }
                return true;
            }
        });
        pad_key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    // Pad 1, same stop-then-play order.
                    play_pad(1);
                }
                return true;
            }
        });
        pad_key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    play_pad(2);
                }
                return true;
            }
        });
        pad_key[3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    play_pad(3);
                }
                return true;
            }
        });
        pad_key[4].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    play_pad(4);
                }
                return true;
            }
        });
        pad_key[5].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    // Pad 5, the last case play_pad handles.
                    play_pad(5);
                }
                return true;
            }
        });
        // recording
        record_menu_key.setOnTouchListener(new View.OnTouchListener() {
            // Opens the recording dialog with start, stop and replay buttons, each of which first
            // ends whatever recording or playback is running.
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on press like the other keys; without activation it also triggers an
                // interstitial.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    // The layout's buttons rec_start, rec_stop and rec_play_start are looked up
                    // below.
                    View inflate_layout = inflate.inflate(R.layout.activity_record, null);

                    dialog_box.setView(inflate_layout);

                    final AlertDialog alert = dialog_box.create();
                    // Shown before wiring, as in the other menus.
                    alert.show();
                    // buttons of dialog box
                    final Button rec_start = (Button) inflate_layout.findViewById(R.id.rec_start);
                    final Button rec_stop = (Button) inflate_layout.findViewById(R.id.rec_stop);
                    final Button rec_play_start = (Button) inflate_layout.findViewById(R.id.rec_play_start);

                    // Start: the running recording and playback are ended first, then a
                    // confirmation dialog opens. Recording begins only from that dialog's positive
                    // button.
                    rec_start.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // stop recording first
                            if(recording_flag)
                            {
                                // The flag is cleared before stop_recording, which clears it
                                // again; either way the blink runnable won't repost.
                                recording_flag = false;
                                stop_recording();
                            }
                            //stop playing first
                            if(playing_flag)
                            {
                                // Playback of the old file stops first, since a new recording
                                // writes to the same path.
                                playing_flag = false;
                                stop_play_recording();
                            }

                            // building dialog
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Record")
                                    .setMessage("Warning\nthis system will record the sound from microphone\nso please dont use it on noisy places\nif you use a high volume , you will distroy the sound and very low volume can cause nothing be recorded\nso you should try different volumes for better quality\npress continue if you are ready")
                                    .setPositiveButton("Start Recording", new DialogInterface.OnClickListener() {
                                        // Starting also dismisses the record menu, leaving the
                                        // blinking key as the only sign of recording.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            //start recording
                                            start_recording();

                                            // Dismisses the record menu, not the confirmation
                                            // dialog, which closes by itself after a button.
                                            alert.dismiss();
                                        }
                                    })
                                    .setNegativeButton("Return", new DialogInterface.OnClickListener() {
                                        // Return does nothing; the record menu stays open behind
                                        // it.
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                   /* User clicked Cancel */

                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        // Cancelling the confirmation likewise leaves the menu as
                                        // it was.
                                        public void onCancel(DialogInterface dialog) {
                                    /* User clicked Cancel */

                                        }
                                    })
                                    .show();
                        }
                    });

                    // Stop ends whichever of recording and playback is active. Both checks can
                    // pass only if the flags were set together, which these buttons avoid.
                    rec_stop.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // stop recording
                            if(recording_flag)
                            {
                                // Recording ends through stop_recording, which also resets the key
                                // background.
                                recording_flag = false;
                                stop_recording();
                            }
                            // stop playing
                            if(playing_flag)
                            {
                                // Playback ends through stop_play_recording, which releases
                                // rplayer.
                                playing_flag = false;
                                stop_play_recording();
                            }
                        }
                    });

                    // Replay: any current playback is stopped so rplayer can be recreated, and a
                    // running recording is stopped so the file is closed before it is read.
                    rec_play_start.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // first stop playing
                            if(playing_flag)
                            {
                                // Playback restarts from the beginning on every press, because
                                // play_recording builds a new player.
                                playing_flag = false;
                                stop_play_recording();
                            }
                            //stop first recording
                            if(recording_flag)
                            {
                                // Stopping the recorder before play_recording lets the replay read
                                // what was just recorded.
                                recording_flag = false;
                                stop_recording();
                            }
                            // start play
                            play_recording();
                        }
                    });
                }

                return true;
            }
        });
        // Settings dialog with plus and minus buttons for note, rhythm and accord volume and for
        // transpose.
        setting_key.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on press; without activation an interstitial is also triggered.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    // The layout holds eight buttons, which are relabelled with the current values
                    // below.
                    View inflate_layout = inflate.inflate(R.layout.activity_setting, null);

                    dialog_box.setView(inflate_layout);

                    // The dialog is shown before the labels are set; the text changes become
                    // visible on the next draw.
                    final AlertDialog alert = dialog_box.create();
                    alert.show();

                    final Button incr_inst_vol = (Button) inflate_layout.findViewById(R.id.incr_inst_vol);
                    final Button decr_inst_vol = (Button) inflate_layout.findViewById(R.id.decr_inst_vol);

                    // Volumes are shown as tenths: 1.0 reads 10 and 0.5 reads 5. The int cast
                    // drops any fraction.
                    int temporary2 = (int) (inst_vol * 10);

                    incr_inst_vol.setText("INST VOL +" + temporary2);
                    decr_inst_vol.setText("INST VOL -" + temporary2);

                    // Raises note volume by 0.1 up to 1, updates both labels, and pushes the value
                    // to all twenty stored note streams.
                    incr_inst_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume up
                            inst_vol = inst_vol + 0.1f;
                            // Keeps the value at most 1, the top of SoundPool's volume range.
                            if(inst_vol > 1)
                                inst_vol = 1;

                            // show volume on keys
                            int temporary2 = (int) (inst_vol * 10);

                            // The buttons are looked up again inside the click; they are the same
                            // views the dialog shows.
                            final Button incr_inst_vol = (Button) inflate_layout.findViewById(R.id.incr_inst_vol);
                            final Button decr_inst_vol = (Button) inflate_layout.findViewById(R.id.decr_inst_vol);

                            // Both labels show the same number; only the sign in front differs.
                            incr_inst_vol.setText("INST VOL +" + temporary2);
                            decr_inst_vol.setText("INST VOL -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // Covers both octave pools, so a note already sounding in either
                                // one changes volume at once. New notes take inst_vol from
                                // play_sound.
                                for(int j = 0 ; j < 2 ; j++)
                                {
                                    sound[j].setVolume(sound_stream_id[j][i],inst_vol,inst_vol);
                                }
                            }
                        }
                    });
                    // Lowers note volume by 0.1, down to 0.1.
                    decr_inst_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume down
                            inst_vol = inst_vol - 0.1f;
                            // The floor of 0.1f keeps notes audible, and it also absorbs any float
                            // drift from repeated 0.1f steps.
                            if(inst_vol < 0.1f)
                                inst_vol = 0.1f;

                            // show volume on keys
                            int temporary2 = (int) (inst_vol * 10);

                            final Button incr_inst_vol = (Button) inflate_layout.findViewById(R.id.incr_inst_vol);
                            final Button decr_inst_vol = (Button) inflate_layout.findViewById(R.id.decr_inst_vol);

                            incr_inst_vol.setText("INST VOL +" + temporary2);
                            decr_inst_vol.setText("INST VOL -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // Same twenty-stream update as the plus button.
                                for(int j = 0 ; j < 2 ; j++) {
                                    sound[j].setVolume(sound_stream_id[j][i],inst_vol,inst_vol);
                                }
                            }
                        }
                    });

                    // Rhytm

                    final Button incr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.incr_rhythm_vol);
                    // Rhythm volume buttons; they use rhythm_vol, which play_rhythm applies to
                    // every new player.
                    final Button decr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.decr_rhythm_vol);

                    // The same tenths display is reused for the rhythm value.
                    temporary2 = (int) (rhythm_vol * 10);

                    incr_rhythm_vol.setText("RTM VOL +" + temporary2);
                    decr_rhythm_vol.setText("RTM VOL -" + temporary2);

                    // Raises rhythm volume by 0.1 up to 1 and applies it to the current player, if
                    // one exists.
                    incr_rhythm_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume up
                            rhythm_vol = rhythm_vol + 0.1f;
                            // Capped at 1, like the note volume.
                            if(rhythm_vol > 1)
                                rhythm_vol = 1;
                            // show volume on keys
                            int temporary2 = (int) (rhythm_vol * 10);

                            // Labels are refreshed from the clamped value, so repeated presses at
                            // the top keep showing 10.
                            final Button incr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.incr_rhythm_vol);
                            final Button decr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.decr_rhythm_vol);

                            incr_rhythm_vol.setText("RTM VOL +" + temporary2);
                            decr_rhythm_vol.setText("RTM VOL -" + temporary2);

                            // set volume
                            if(rhythm != null)
                                rhythm.setVolume(rhythm_vol,rhythm_vol);
                        }
                    });
                    // Lowers rhythm volume by 0.1, down to 0.1.
                    decr_rhythm_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume down
                            rhythm_vol = rhythm_vol - 0.1f;
                            // The rhythm volume is floored at 0.1f as well.
                            if(rhythm_vol < 0.1f)
                                rhythm_vol = 0.1f;
                            // show volume on keys
                            int temporary2 = (int) (rhythm_vol * 10);

                            final Button incr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.incr_rhythm_vol);
                            final Button decr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.decr_rhythm_vol);

                            incr_rhythm_vol.setText("RTM VOL +" + temporary2);
                            decr_rhythm_vol.setText("RTM VOL -" + temporary2);

                            // set volume
                            if(rhythm != null)
                                rhythm.setVolume(rhythm_vol,rhythm_vol);
                        }
                    });

                    //end rhytm

                    // accords
                    final Button incr_acc_vol = (Button) inflate_layout.findViewById(R.id.incr_acc_vol);
                    // Accord volume buttons; the value is also passed by play_accord to every new
                    // chord.
                    final Button decr_acc_vol = (Button) inflate_layout.findViewById(R.id.decr_acc_vol);

                    // Initial accord label, in tenths.
                    temporary2 = (int) (acc_vol * 10);

                    incr_acc_vol.setText("ACC VOL +" + temporary2);
                    decr_acc_vol.setText("ACC VOL -" + temporary2);

                    // Raises accord volume by 0.1 up to 1 and applies it to all thirteen stored
                    // accord streams.
                    incr_acc_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume up
                            acc_vol = acc_vol + 0.1f;
                            // The accord volume is capped at 1.
                            if(acc_vol > 1)
                                acc_vol = 1;
                            // show volume on keys
                            int temporary2 = (int) (acc_vol * 10);

                            final Button incr_acc_vol = (Button) inflate_layout.findViewById(R.id.incr_acc_vol);
                            final Button decr_acc_vol = (Button) inflate_layout.findViewById(R.id.decr_acc_vol);

                            incr_acc_vol.setText("ACC VOL +" + temporary2);
                            decr_acc_vol.setText("ACC VOL -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 13; i++) {
                                //set volume
                                accord.setVolume(accord_stream_id[i],acc_vol,acc_vol);
                            }
                        }
                    });
                    // Lowers accord volume by 0.1, down to 0.1.
                    decr_acc_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume down
                            acc_vol = acc_vol - 0.1f;
                            // The accord volume is floored at 0.1f.
                            if(acc_vol < 0.1f)
                                acc_vol = 0.1f;
                            // show volume on keys
                            int temporary2 = (int) (acc_vol * 10);

                            final Button incr_acc_vol = (Button) inflate_layout.findViewById(R.id.incr_acc_vol);
                            final Button decr_acc_vol = (Button) inflate_layout.findViewById(R.id.decr_acc_vol);

                            incr_acc_vol.setText("ACC VOL +" + temporary2);
                            decr_acc_vol.setText("ACC VOL -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 13; i++) {
                                //set volume
                                accord.setVolume(accord_stream_id[i],acc_vol,acc_vol);
                            }
                        }
                    });
                    // end acc

                    //transposition
                    final Button incr_transpose = (Button) inflate_layout.findViewById(R.id.incr_transpose);
                    // Transpose buttons change main_transpose, the playback rate that every later
                    // play call receives.
                    final Button decr_transpose = (Button) inflate_layout.findViewById(R.id.decr_transpose);

                    // Shown in hundredths: 1.0 reads 100 and 0.95 reads about 95, after the int
                    // cast.
                    temporary2 = (int) (main_transpose * 100);

                    incr_transpose.setText("Transpose +" + temporary2);
                    decr_transpose.setText("Transpose -" + temporary2);

                    // Raises the rate by 0.01 up to 1.2 and applies it at once to the stored note
                    // and accord streams.
                    incr_transpose.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // transpose up
                            main_transpose = main_transpose + 0.01f;
                            // Trace: from 1.19, one press gives 1.2; a further press gives about
                            // 1.21, which is reset to 1.2.
                            if(main_transpose > 1.2f)
                                main_transpose = 1.2f;
                            // show transpose on keys
                            int temporary2 = (int) (main_transpose * 100);

                            // Buttons are looked up again so both labels show the clamped value.
                            final Button incr_transpose = (Button) inflate_layout.findViewById(R.id.incr_transpose);
                            final Button decr_transpose = (Button) inflate_layout.findViewById(R.id.decr_transpose);

                            incr_transpose.setText("Transpose +" + temporary2);
                            decr_transpose.setText("Transpose -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // The rate goes to both pools' ten slots, so the background loop
                                // and any sustained note shift pitch too.
                                for(int j = 0 ; j < 2 ; j++) {
                                    //set rate
                                    sound[j].setRate(sound_stream_id[j][i],main_transpose + violin_pitch);
                                }
                            }

                            // Accords get main_transpose + violin_pitch here, while play_accord
                            // passes main_transpose alone.
                            for (int i = 0; i < 13; i++) {
                                //set rate
                                accord.setRate(accord_stream_id[i],main_transpose + violin_pitch);
                            }
                        }
                    });
                    // Lowers the rate by 0.01 down to 0.8 and applies main_transpose alone to the
                    // stored streams.
                    decr_transpose.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // transpose down
                            main_transpose = main_transpose - 0.01f;
                            // Trace: twenty presses from 1.0 reach about 0.8; any value below 0.8f
                            // is reset to it.
                            if(main_transpose < 0.8f)
                                main_transpose = 0.8f;
                            // show transpose on keys
                            int temporary2 = (int) (main_transpose * 100);

                            final Button incr_transpose = (Button) inflate_layout.findViewById(R.id.incr_transpose);
                            final Button decr_transpose = (Button) inflate_layout.findViewById(R.id.decr_transpose);

                            incr_transpose.setText("Transpose +" + temporary2);
                            decr_transpose.setText("Transpose -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // Same twenty-stream update as the plus button, without
                                // violin_pitch.
                                for(int j = 0 ; j < 2 ; j++) {
                                    //set rate
                                    sound[j].setRate(sound_stream_id[j][i],main_transpose);
                                }
                            }
                            // All thirteen accord slots are re-rated.
                            for (int i = 0; i < 13; i++) {
                                //set rate
                                accord.setRate(accord_stream_id[i],main_transpose);
                            }
                        }
                    });

                }

                // Consumes the press on the settings key.
                return true;
            }
        });
        // Help key: opens the help menu and, without activation, triggers an interstitial after
        // it.
        help_key.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on press only.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stops the instrument sounds and starts the sample tune before the menu
                    // appears.
                    show_help_menu();
                    // The interstitial is requested after the help dialog is shown, so the ad can
                    // appear over it.
                    if(!abcdef)
                        show_interstitial_ad();

                }
                return true;
            }
        });
    }

	/**
	 * Builds the help menu. It silences the instrument, plays the sample tune, and wires each
	 * button either to a text or info dialog or to a link that stops the tune before it opens.
	 */
	public void show_help_menu() {
		// Rhythm, accords and notes are stopped here, and play_sample_music stops them again
		// before it starts the tune.
		stop_rhythm();
		stop_all_accords();
		stop_all_sounds();
		// The tune plays until the menu is cancelled or a link button stops it.
		play_sample_music();

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		// The menu layout holds the buttons looked up below.
		View view = inflater.inflate(R.layout.activity_help_menu, null);
		dialog.setView(view);
		dialog.create();
		// Cancelling the menu with back or an outside tap stops the tune, so it does not play on
		// over the instrument.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// stop_sample_music checks for null, so this is fine when a link button has
				// already stopped the tune.
				stop_sample_music();
			}
		}).show();
		// All buttons come from the menu's view, looked up after show() has displayed it.
		Button help_menu_bot1 = (Button) view.findViewById(R.id.help_menu1),
				help_menu_bot2 = (Button) view.findViewById(R.id.help_menu2),
				help_menu_bot3 = (Button) view.findViewById(R.id.help_menu3),
				help_saz_organ = (Button) view
						.findViewById(R.id.help_saz_organ),
				help_saz_ney = (Button) view.findViewById(R.id.help_saz_ney),
				help_saz_azari = (Button) view.findViewById(R.id.help_saz_azari),
				help_saz_arabi = (Button) view.findViewById(R.id.help_saz_arabi),
				help_saz_guitar_electric = (Button) view
						.findViewById(R.id.help_saz_guitar_electric),
				help_saz_piano = (Button) view.findViewById(R.id.help_saz_piano),
				help_saz_santoor = (Button) view
						.findViewById(R.id.help_saz_santoor),
				help_saz_kordi = (Button) view.findViewById(R.id.help_saz_kordi),
				help_dj_istanbuli = (Button) view
						.findViewById(R.id.help_dj_istanbuli),
				help_saz_harmonica = (Button) view
						.findViewById(R.id.help_saz_harmonica),
				help_saz_organ_two = (Button) view
						.findViewById(R.id.help_saz_organ_two),
				help_saz_oud = (Button) view.findViewById(R.id.help_saz_oud),
				help_saz_hendi = (Button) view.findViewById(R.id.help_saz_hendi),
				help_saz_organ_film = (Button) view
						.findViewById(R.id.help_saz_organ_film),
				help_saz_ney_film = (Button) view
						.findViewById(R.id.help_saz_ney_film),
				help_saz_azari_film = (Button) view
						.findViewById(R.id.help_saz_azari_film),
				help_saz_arabi_film = (Button) view
						.findViewById(R.id.help_saz_arabi_film),
				help_saz_guitar_electric_film = (Button) view
						.findViewById(R.id.help_saz_guitar_electric_film),
				help_saz_piano_film = (Button) view
						.findViewById(R.id.help_saz_piano_film),
				help_saz_santoor_film = (Button) view
						.findViewById(R.id.help_saz_santoor_film),
				help_saz_kordi_film = (Button) view
						.findViewById(R.id.help_saz_kordi_film),
				help_dj_istanbuli_film = (Button) view
						.findViewById(R.id.help_dj_istanbuli_film),
				help_saz_harmonica_film = (Button) view
						.findViewById(R.id.help_saz_harmonica_film),
				help_saz_organ_two_film = (Button) view
						.findViewById(R.id.help_saz_organ_two_film),
				help_saz_oud_film = (Button) view
						.findViewById(R.id.help_saz_oud_film),
				help_saz_hendi_film = (Button) view
						.findViewById(R.id.help_saz_hendi_film),
				help_website = (Button) view.findViewById(R.id.help_website);
		// How-to-play button: opens a text dialog and fills it from a raw resource.
		help_menu_bot1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog over the menu; the tune keeps playing.
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						MainActivity.this);
				LayoutInflater inflater = getLayoutInflater();
				View view = inflater.inflate(R.layout.activity_help_text,
						null);
				dialog.setView(view);
				dialog.setTitle("How to play");

				// The dialog is shown first, then its TextView is filled.
				dialog.create().show();
				TextView help_text = (TextView) view
						.findViewById(R.id.help_text_view1);
				// The whole resource is read in one go; an IOException leaves the view with the
				// text from its layout.
				try {
					InputStream fileStream = getResources().openRawResource(
							R.raw.help_text);
					// available() is used as the length, so the buffer is sized in one step for
					// this resource.
					byte[] strbyte = new byte[fileStream.available()];
					// A single read into the buffer; the stream is closed right after.
					fileStream.read(strbyte);
					fileStream.close();
					// Bytes are decoded with the platform default charset.
					help_text.setText(new String(strbyte));
				} catch (IOException e1) {
				}
			}
		});
		// About button: a dialog with contact text and a button that leaves the app for a link.
		help_menu_bot2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("About us")
						.setMessage(
								"Developer: Sample Developer\n"
										+ "Contact us:" + "\n"
										+ "contact@apps.example"
										+ "\n"
										+ "please use the link below to see all of our apps"
										+ "\n")
						.setPositiveButton("Viw our apps",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// The tune is stopped before the link opens, so it doesn't
										// keep playing behind the viewer.
										stop_sample_music();
										String Str_Url = "https://play.google.com/store/apps/developer?id=sample+developer";
										// Udf_GotoUrl starts a view intent for the link.
										Udf_GotoUrl(Str_Url);
									}
								})
						.setNegativeButton("Return",
								new DialogInterface.OnClickListener() {
									// Return does nothing; the tune keeps playing.
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								})
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
									}
								}).show();
			}
		});
		// Opens a video link after stopping the tune.
		help_menu_bot3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every link button below stops the tune in the same way before leaving.
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=sPgPdOqlYOI";
				Udf_GotoUrl(Str_Url);
			}
		});
		// Instrument links: each stops the tune and opens its store page through Udf_GotoUrl.
		help_saz_organ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_org_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_ney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_ney_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_azari.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_azari_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_arabi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_arabi_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_guitar_electric.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_guitar_electric_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_piano.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_piano_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_santoor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_santoor_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_kordi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_kordi_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_dj_istanbuli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.dj_istanbuli_in_app_purchase";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_harmonica.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_harmonica_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_organ_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_organ_two_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_oud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_oud_in_app_purchase";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_hendi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_hendi_in_app_purchase";
				Udf_GotoUrl(Str_Url);
			}
		});
		// Video links for the same instruments follow the same stop-then-open pattern.
		help_saz_organ_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=I7oxhnxtTII";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_ney_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=vynp2Q7bwaI";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_azari_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=-uGNN9V2AJM";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_arabi_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=c5k3h-G9Qc0";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_guitar_electric_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=Hh7Xvs1WU38";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_piano_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=8g4GNoNRh2cI";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_santoor_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=Cr6iA4dO8uc";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_kordi_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=zYlk8LRWQBs";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_dj_istanbuli_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=wCES_D-6Xzk";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_harmonica_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=PfHZ6xDd7VM";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_organ_two_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=KuzWrjfjA88";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_oud_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=QP5KnxwOEWg";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_hendi_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=wjLoGDW64CU";
				Udf_GotoUrl(Str_Url);
			}
		});
		// Last link button; after it the menu is fully wired.
		help_website.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tune stops here as well.
				stop_sample_music();
				String Str_Url = "http://www.apps.example";
				Udf_GotoUrl(Str_Url);
			}
		});
	}

	/**
	 * Slide detection for one touch, run on every MOVE. For each key whose screen rectangle holds
	 * the raw point, a key other than Prev[Index] is stopped-then-played looping and recorded; the
	 * same key changes nothing. Moving off all keys leaves the last note sounding.
	 */
	public void Ontouch(MotionEvent event, int Index) {
		// All ten rectangles are tested; Rect.contains excludes the right and bottom edges, so a
		// point on a shared edge belongs to one key only.
		for (int i = 0; i < 10; i++) {
			// Raw coordinates are screen-based, which matches buttomrect and works whichever key's
			// view delivered the event.
			if (buttomrect[i].contains((int) event.getRawX(),
					(int) event.getRawY())) {
				// The empty statement makes staying on the same key do nothing, so holding still
				// doesn't restart the note on every MOVE.
				if (Prev[Index] == i)
					;
				else {
					// The old notes stop first, so only the newly entered key sounds.
					if (ontouchstop) {
						stop_all_sounds();
					}
					// A slid-to note always loops (-1) at main_transpose, without the current
					// bend.
					play_sound(i, main_transpose, -1);

					// Recording the new key stops it from being replayed on the next MOVE while
					// the finger stays inside it.
					Prev[Index] = i;
				}
			}
		}
	}

	/**
	 * Shows octave + 1: 0 reads Octave 1 and 1 reads Octave 2.
	 */
	public void refresh_octave_key() {
		func_key[3].setText("Octave " + (1 + octave));
	}

	/**
	 * Relabels the ten note keys for preset np. Each case lists the names in the same key order
	 * that load_sounds uses for its samples, so a preset change must edit both places together.
	 */
	public void refresh_note_names(int np) {

		// Values outside 0 to 11 match no case and leave the labels as they were.
		switch (np) {
		// Preset 0 is the one open without activation.
		case 0:
			key[0].setText("Do");
			key[1].setText("Re c");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si");
			key[7].setText("Do");
			key[8].setText("Re c");
			key[9].setText("Mi");
			// Each case returns once its ten labels are set; case 11 reaches the end of the switch
			// instead.
			return;
		case 1:
			key[0].setText("Do");
			key[1].setText("Re c");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re c");
			key[9].setText("Mi c");
			return;
		case 2:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 3:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 4:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 5:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 6:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		// Presets 7 and 8 start from Sol and presets 9 and 11 start from other notes; the others
		// start from Do.
		case 7:
			key[0].setText("Sol");
			key[1].setText("La");
			key[2].setText("Si c");
			key[3].setText("Do");
			key[4].setText("Re b");
			key[5].setText("Mi");
			key[6].setText("Fa");
			key[7].setText("Sol");
			key[8].setText("La");
			key[9].setText("Si c");
			return;
		case 8:
			key[0].setText("Sol");
			key[1].setText("La");
			key[2].setText("Si c");
			key[3].setText("Do");
			key[4].setText("Re");
			key[5].setText("Mi");
			key[6].setText("Fa");
			key[7].setText("Sol");
			key[8].setText("La");
			key[9].setText("Si c");
			return;
		case 9:
			key[0].setText("Mi");
			key[1].setText("Fa");
			key[2].setText("Sol d");
			key[3].setText("La");
			key[4].setText("Si");
			key[5].setText("Do");
			key[6].setText("Re");
			key[7].setText("Mi");
			key[8].setText("Fa");
			key[9].setText("Sol d");
			return;
		case 10:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La");
			key[6].setText("Si");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi");
			return;
		// Last preset; it has no return because it ends the switch.
		case 11:
			key[0].setText("Do d");
			key[1].setText("Mi b");
			key[2].setText("Fa d");
			key[3].setText("La b");
			key[4].setText("Si b");
			key[5].setText("Do d");
			key[6].setText("Mi b");
			key[7].setText("Fa d");
			key[8].setText("La b");
			key[9].setText("Si b");
		}
	}

    /**
     * Turns the vertical drag since the press into a rate offset, stored in pitch.
     */
    public void calculate_pitch_value ()

        {

        // Screen y grows downward, so dragging up gives a positive value and a higher rate. Trace:
        // from y 400 to y 380 gives 20 / 800 = 0.025.
        pitch=(first_y_position-current_y_position)/800;
        // Clamped to plus or minus 0.05: a 100 px drag gives 0.125, which becomes 0.05, so the
        // rate stays within 5 percent of its base.
        if(pitch>0.05f)pitch=0.05f;
        if(pitch<-0.05f)pitch=-0.05f;

        }

    /**
     * Applies the current bend to key sn's stream in the current octave pool.
     */
    public void pitch_sound (int sn)

        {

        // Rate = main_transpose + violin_pitch + pitch; for example 1.0 + 0 + 0.025 = 1.025. With
        // pitch 0 this puts the stream back at its base rate.
        sound[octave].setRate(sound_stream_id[octave][sn],main_transpose+violin_pitch+pitch);

        }

    /**
     * Starts sample sn of the current octave pool and keeps its stream ID for later stops, bends
     * and setting changes.
     */
    public void play_sound(int sn,float trans,int rep) {

	// Trace: octave 1, sn 3, trans 1.0, rep -1 plays sound_map.get(3) in sound[1] at inst_vol,
	// priority 1, looping, rate 1.0, and stores the ID in sound_stream_id[1][3]. A failed play
	// returns 0, which is stored the same way.
	sound_stream_id [octave][sn] = sound[octave].play(sound_map.get (sn), inst_vol, inst_vol, 1, rep, trans+violin_pitch);

    }

    public void stop_sound(int sn) {

    }

    /**
     * Stops every stored note stream in both pools, twenty stop calls in all, including the
     * background loop and notes started by slides.
     */
    public void stop_all_sounds() {

	// Going through both rows means an octave change in between does not leave a note running in
	// the other pool.
	for (int i=0;i<10;i++)for(int j=0;j<2;j++)sound[j].stop(sound_stream_id[j][i]);

    }

    /**
     * Starts accord an in the accord pool and keeps its stream ID in accord_stream_id[an].
     */
    public void play_accord(int an,float trans,int rep) {

	// The rate is trans alone, so accords do not follow violin_pitch here.
	accord_stream_id [an] = accord.play (accord_map.get (an), acc_vol, acc_vol, 1, rep, trans);

    }

    public void stop_accord(int an) {

    }

    /**
     * Accord counterpart of stop_all_sounds, used before every accord press and by the stop key.
     */
    public void stop_all_accords() {

	// Covers the 13 accords, matching accord_map keys 0 to 12.
	for (int i=0;i<13;i++)accord.stop(accord_stream_id[i]);

    }


    /**
     * Replaces the rhythm player with the resource for rn and starts it with the current volume
     * and loop flag.
     */
    public void play_rhythm(int rn) {

        // Stops and releases any current rhythm first, so there is at most one rhythm player.
        stop_rhythm();

        rhythm=new MediaPlayer();

        // Maps rn to a raw resource: most cases load rhythm_free(rn + 1), but case 0 loads
        // rhythm_free9 and case 8 loads rhythm_free1.
        switch (rn) {


            // Default pick: rhythm_nomber starts at 0, so this resource is what the play key
            // starts before any choice.
            case 0:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free9);
            break;

            case 1:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free2);
            break;

            case 2:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free3);
            break;

            case 3:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free4);
            break;

            case 4:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free5);
            break;

            case 5:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free6);
            break;

            case 6:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free7);
            break;

            case 7:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free8);
            break;

            // Case 8 is the one that loads rhythm_free1.
            case 8:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free1);
            break;
            case 9:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free10);
            break;
            case 10:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free11);
            break;
            case 11:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free12);
            break;

            case 12:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free13);

            break;

            case 13:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free14);

            break;

            case 14:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free15);
            break;

            case 15:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free16);
            break;

            case 16:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free17);
            break;

            case 17:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free18);
            break;

            case 18:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free19);

            break;

            case 19:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free20);

            break;
            case 20:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free21);
            break;

            case 21:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free22);
            break;

            case 22:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free23);
            break;

            case 23:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free24);

            break;

            case 24:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free25);

            break;

            case 25:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free26);
            break;

            case 26:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free27);
            break;

            case 27:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free28);
            break;

            case 28:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free29);
            break;

            case 29:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free30);

            break;

            case 30:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free31);

            break;
            case 31:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free32);
            break;

            case 32:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free33);
            break;

            case 33:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free34);
            break;
            case 34:
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free35);

            break;

            case 35:
            // Case 35 is the highest index the chooser stores.
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free36);

            break;



        }

        // Volume and looping are set on each new player, because they are not carried over from
        // the released one.
        rhythm.setVolume(rhythm_vol,rhythm_vol);
        // Taken from rhythm_loop, so a locked demo pick plays once and an unlocked pick repeats.
        rhythm.setLooping(rhythm_loop);
        // The player from MediaPlayer.create is already prepared, so start can follow straight
        // away.
        rhythm.start();

    }

    /**
     * Stops, releases and nulls the rhythm player. The null check lets callers run it whether or
     * not a rhythm is playing.
     */
    public void stop_rhythm() {

        if(rhythm!=null)
		{
            rhythm.stop();
            rhythm.release();
            // Set to null so the rhythm chooser treats the rhythm as inactive and the null checks
            // skip it.
            rhythm=null;
		}
}

/**
 * Loads and starts the pad sample for pn. Callers are expected to call stop_pad first so the
 * previous player gets released.
 */
public void play_pad(int pn){

    pad_sound =new MediaPlayer();

    // Six pads map to six raw resources, pn 0 to 5.
    switch (pn) {

        case 0:
        pad_sound = MediaPlayer.create(this, R.raw.pad_drums);

        break;

        case 1:
        pad_sound = MediaPlayer.create(this, R.raw.pad_kel1);

        break;

        case 2:
        pad_sound = MediaPlayer.create(this, R.raw.pad_hala);

        break;

        case 3:
        pad_sound = MediaPlayer.create(this, R.raw.pad_dast);

        break;

        case 4:
        pad_sound = MediaPlayer.create(this, R.raw.pad_khande);

        break;

        case 5:
        pad_sound = MediaPlayer.create(this, R.raw.pad_joonom);

        break;

    }

    // Starts playback once; the pad ends on its own or is stopped by the next pad press.
    pad_sound.start();

}

/**
 * Stops and releases the pad player and clears the field; it does nothing when no pad is loaded.
 */
public void stop_pad(){

    if(pad_sound!=null)
		{
    pad_sound.stop();
    pad_sound.release();
    pad_sound=null;
		}

}

/**
 * Starts the help screen's sample tune after silencing everything else, including a tune already
 * playing.
 */
public void play_sample_music(){

    stop_all_sounds();
    stop_rhythm();
    stop_all_accords();
    // Any earlier tune is released before the field is replaced, so only one tune player exists.
    stop_sample_music();

    sample_music=new MediaPlayer();

        // The player from create is prepared, so start can follow directly.
        sample_music = MediaPlayer.create(this, R.raw.violin_sample);

    // Plays once; it is stopped by the help menu's cancel handler or by a link button.
    sample_music.start();

}

/**
 * Stops, releases and nulls the tune player when one exists.
 */
public void stop_sample_music(){

    if(sample_music!=null)
		{
    sample_music.stop();
    sample_music.release();
    sample_music=null;
		}

}

/**
 * Starts the blink, sets the flag and starts the recorder, in that order.
 */
public void start_recording(){

    // Two posts are queued for the blink; the postDelayed one fires after 500 ms, and each tick
    // removes the pending posts before reposting.
    rec_ind_handler.postAtTime(rec_ind_runnable, System.currentTimeMillis()+rec_ind_time);
    rec_ind_handler.postDelayed(rec_ind_runnable, rec_ind_time);

    // The first tick reads this flag 500 ms later, so setting it after the posts still keeps the
    // blinking going.
    recording_flag=true;

    // Recording goes to recorder_path through the recorder created with the activity.
    mRecMicToMp3.start();

    // Shows the target path so the user can find the file.
    Toast.makeText(this, "recording to\n"+recorder_path, Toast.LENGTH_SHORT).show();

}

/**
 * Ends recording and leaves the record key on key3.
 */
public void stop_recording(){

    // Set at once rather than waiting for the next tick; the one pending tick also ends on key3.
    record_menu_key.setBackgroundResource(R.drawable.key3);

    // Resetting the toggle makes the pending tick pick key3.
    rec_ind_flag=false;
    // Cleared before the recorder stops, so the pending tick will not repost.
    recording_flag=false;

    // Stops the recorder; the next replay reads the file at recorder_path.
    mRecMicToMp3.stop();

    Toast.makeText(this, "stopped", Toast.LENGTH_SHORT).show();

}

/**
 * playing_flag is set before the file is opened. If opening or prepare fails, a log line is
 * written, the unprepared player is released and the flag cleared, so stop_play_recording finds
 * nothing to stop.
 */
public void play_recording(){

    playing_flag=true;

    rplayer=new MediaPlayer();

    try
		{
    // Opens the file the last recording wrote. A missing file throws an IOException and takes the
    // catch path.
    rplayer.setDataSource(recorder_path);
    rplayer.prepare();
    // prepare is synchronous, so start only runs once the file is ready.
    rplayer.start();

    // Shows the path being played.
    Toast.makeText(this, "playing from\n"+recorder_path, Toast.LENGTH_SHORT).show();
		}
    catch (IOException e)
		{
    // The failure is only logged here, under LOG_TAG.
    Log.e(LOG_TAG, "prepare() failed");
    rplayer.release();
    rplayer=null;
    playing_flag=false;
		}

}

/**
 * Clears the flag and releases the playback player, showing a toast only when one existed.
 */
private void stop_play_recording(){

    // Cleared first, so the flag is false after this call whatever state rplayer is in.
    playing_flag=false;

    if(rplayer!=null)
		{
    // stop then release; the field is cleared so the next call finds nothing.
    rplayer.stop();
    rplayer.release();
    rplayer=null;

    Toast.makeText(this, "stopped", Toast.LENGTH_SHORT).show();
		}

}

    /**
     * Highlights the held note key with a fixed ARGB colour with full alpha.
     */
    public void note_hilight(int nn){

    key[nn].setTextColor(0xFFe3070c);

    }

    /**
     * Restores white text when the key is released.
     */
    public void note_unhilight(int nn){

    key[nn].setTextColor(0xFFffffff);

    }




    /**
     * Builds buttomrect once, on the first window focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasfocus){

        super.onWindowFocusChanged(hasfocus);

        // the key bounds are only known once the layout has been drawn
        if(hasfocus && Bool_IsfirstTime==true)
            {

            Bool_IsfirstTime=false;

            // The top layout's bottom edge is the vertical offset for every key rectangle.
            LinearLayout top_layout = (LinearLayout)findViewById(R.id.top);

            // Looks the keys up again; these are the same ids found in onCreate.
            key[0] = (Button)findViewById(R.id.note1);
			key[1] = (Button)findViewById(R.id.note2);
			key[2] = (Button)findViewById(R.id.note3);
			key[3] = (Button)findViewById(R.id.note4);
			key[4] = (Button)findViewById(R.id.note5);
			key[5] = (Button)findViewById(R.id.note6);
			key[6] = (Button)findViewById(R.id.note7);
			key[7] = (Button)findViewById(R.id.note8);
			key[8] = (Button)findViewById(R.id.note9);
			key[9] = (Button)findViewById(R.id.note10);


			for(int i=0;i<10;i++)
            {
			// Each rectangle uses the key's left and right, and spans from the top layout's bottom
			// down by the key's bottom. Trace: left 0, right 100, key bottom 500, top bottom 80
			// gives Rect(0, 80, 100, 580).
			buttomrect[i]=new Rect(key[i].getLeft(),top_layout.getBottom(),key[i].getRight(),key[i].getBottom()+top_layout.getBottom());
            }

			}

        }

    /**
     * Handles only the back key: it shows an exit dialog whose buttons, and cancelling it, all end
     * the process.
     */
    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event) {

        // Any other key code falls through to return false without any handling here.
        if (iKeyCode==KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			LayoutInflater inflater = getLayoutInflater();

			View view=inflater.inflate(R.layout.activity_exit, null);

			dialog.setView(view);

			// The dialog is created from the builder so a message can be set on it directly.
			AlertDialog alert = dialog.create();

			alert.setMessage("dont forget to see our other apps and rate this app");

			// Shown before its listeners are set; the cancel listener is attached right after.
			alert.show();

			// Cancelling ends the process as well, so back leads to an exit either way.
			alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			}

									 );

			// Three buttons from the exit layout: plain exit, a link, and a rate link.
			Button exit_key=(Button)view.findViewById(R.id.exit_key);
			Button site_key=(Button)view.findViewById(R.id.site_key);
			Button rate_key=(Button)view.findViewById(R.id.rate_key);

			// Exit ends the process straight away.
			exit_key.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			});

			// Opens a link and then ends the process; the view intent is sent before the kill.
			site_key.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

                    Udf_GotoUrl("https://play.google.com/store/apps/developer?id=example+developer");

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			});

			// Rate button: opens a link and ends the process in the same order.
			rate_key.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Udf_GotoUrl("http://market.android.com/details?id=example.developer.and_saz_violin_demo");

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			});

			}

        // Returned for every key, including back after the dialog is shown.
        return false;

        }

    /**
     * Opens the given address with an ACTION_VIEW intent, leaving it to whatever app handles the
     * link.
     */
    public void Udf_GotoUrl(String Str_Url) {

		Uri Uri1 = Uri.parse(Str_Url);

		Intent Launch = new Intent(Intent.ACTION_VIEW, Uri1);

		// Started from this activity; the opened app takes over the screen.
		startActivity(Launch);

		}


    /**
     * Inflates the options menu resource into the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // true lets the menu be shown.
        return true;
    }

    /**
     * Recreates any pool that onStop released and reloads the samples when the pools were rebuilt.
     */
    @Override
    protected void onResume() {

        // The superclass runs first, as the lifecycle requires.
        super.onResume();


        // On the first resume after onCreate the pools exist, so nothing is created and no reload
        // happens.
        if (sound[0] == null) {

	            // Same settings as in onCreate: one stream at a time on the music stream.
	            sound[0] = new SoundPool(1,AudioManager.STREAM_MUSIC , 0);

            }

        if (sound[1] == null) {

		    sound[1] = new SoundPool(1,AudioManager.STREAM_MUSIC , 0);

            }

        // accord is null only after onStop, which releases all three pools together, so it serves
        // as the signal to reload.
        if (accord == null) {

            	    accord = new SoundPool(1,AudioManager.STREAM_MUSIC , 0);

		    // load_sounds fills all three pools, so it starts once, after the last one is made.
		    new load_sounds ().execute (note_priority);

            }

	}

    /**
     * Only passes the pause on; sounds keep playing until onStop.
     */
    @Override
    protected void onPause ()

        {

        super.onPause ();

        }

    /**
     * Releases every pool and player when the activity is no longer visible, so audio stops in the
     * background and onResume rebuilds from scratch.
     */
    @Override
    protected void onStop()

        {

        // The null checks mean only the first pass releases anything; later passes find every
        // field null.
        for (int i=0;i<10;i++)

            {

			// Each pool is released and nulled, which onResume detects.
			if (sound[0] != null)

				{sound[0].stop(sound_map.get (i)); sound[0].release(); sound[0] = null; }
            if (sound[1] != null)

				{sound[1].stop(sound_map.get (i)); sound[1].release(); sound[1] = null; }

            if (accord != null)

                {accord.stop(sound_map.get (i)); accord.release(); accord = null; }

            // The rhythm player is released too, so after returning the play key builds a new one.
            if (rhythm != null)

                {rhythm.stop(); rhythm.release(); rhythm = null; }

            if (pad_sound != null)

                {pad_sound.stop(); pad_sound.release(); pad_sound = null; }

            if (sample_music != null)

                {sample_music.stop(); sample_music.release(); sample_music = null; }

            // The playback player is released without a stop call; the field is still set to null.
            if (rplayer != null)

                {rplayer.release(); rplayer = null; }

	    }

        // The superclass runs last, after the audio resources are gone.
        super.onStop();

        }


    /**
     * Detaches the banner; called when activation is known.
     */
    public void disable_ads(){

    // Removing the view hides the banner without touching its ad request.
    adscontainer.removeView(mAdView);

    }

    /**
     * Puts the banner back when activation fails.
     */
    public void enable_ads(){

    // The parent check keeps the view from being added while it is still attached, which addView
    // would reject.
    if (mAdView.getParent() == null) adscontainer.addView(mAdView);

    }

    /**
     * Disposes of the billing helper and ends a recording that is still running.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

	// very important:

	if (mHelper != null) {

	    // Releases the helper's resources; the field is nulled so nothing calls the disposed
	    // helper.
	    mHelper.dispose();

	    }

	mHelper = null;

	// a recording still running ends here, or nothing could stop it and close its file
	if (recording_flag) stop_recording();

    }

    /**
     * Passes activity results to the billing helper, which uses them to finish a purchase flow,
     * then stores the flag when activated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	super.onActivityResult(requestCode, resultCode, data);

	// Logs each result for tracing the purchase flow.
	Log.d("saz_violin_demo", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

	// The helper reports whether the result belonged to its purchase request; other results go to
	// the superclass.
	if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

	    super.onActivityResult(requestCode, resultCode, data);

	} else {

	    Log.d("saz_violin_demo", "onActivityResult handled by IABUtil.");

	}

	// Persists the flag whenever it is already true, whichever result arrived.
	if(abcdef==true){

	disable_ads();

	editor.putBoolean("violinactdat", abcdef);

	editor.commit();

	}

    }

    /**
     * Handles a failed or unexpected purchase: it brings back the banner, clears and stores the
     * flag, and offers only an exit.
     */
    public void unsuccessfull_activation(){

	// Ads return at once, before the dialog.
	enable_ads();

	// Cleared in memory and in preferences, so the next launch starts in demo mode too.
	abcdef=false;

	editor.putBoolean("violinactdat", false);

	editor.commit();

    new AlertDialog.Builder(this)

            .setMessage("unfortunately your activation is failed\nplease exit and try it again\n")

            .setPositiveButton("Exit", new DialogInterface.OnClickListener() {

            // Exit ends the process.
            public void onClick(DialogInterface dialog, int which) {

		android.os.Process.killProcess(android.os.Process.myPid());

		System.exit(1);

            }

        }

				  )

	.setOnCancelListener(new DialogInterface.OnCancelListener() {

		// Cancelling also ends the process, as on the success path.
		public void onCancel(DialogInterface dialog) {

		android.os.Process.killProcess(android.os.Process.myPid());

		System.exit(1);

		}

	}

					   )

	.show();

}




/**
 * Shows the purchase prompt used by every gated feature; its neutral button starts the purchase
 * flow.
 */
public void show_demo_message(){

	new AlertDialog.Builder(this)

	.setTitle("Need to purchase the premium version")

	.setMessage("unfortunately you dont have access to this function\nto have access to all of app capabilities , use the link below\nthis way all of the ads will be removed from your app as well\ndo it right now\nif you have already activated the app and your see this message again , repeat the activation . no extra money is needed\n")

	.setNeutralButton("Get premium", new DialogInterface.OnClickListener() {

		// Starts the purchase. Its outcome reaches mPurchaseFinishedListener after
		// onActivityResult passes the result to mHelper.
		public void onClick(DialogInterface dialog, int which) {

		    // The SKU and request code are literals equal to SKU_PREMIUM and RC_REQUEST, so a
		    // change to those constants must be made here too.
		    mHelper.launchPurchaseFlow(MainActivity.this ,"saz_violin_activation1",

		    		            10001,mPurchaseFinishedListener,"payload-string");

		}

	    }



	    ).setNegativeButton("Return", new DialogInterface.OnClickListener() {

		// Return only closes the prompt.
		public void onClick(DialogInterface dialog, int which) {

		}

	    }

				       )

	.setOnCancelListener(new DialogInterface.OnCancelListener() {

		// Cancelling only closes the prompt as well.
		public void onCancel(DialogInterface dialog) {

		}

	    }

			     )

	.show();

	}

    /**
     * Loads the note samples for one preset into both octave pools, and all thirteen chords, off
     * the UI thread, covering the screen with a progress dialog meanwhile.
     */
    @SuppressWarnings("deprecation")
    private class load_sounds extends AsyncTask<Integer, Void, Void>
    {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
		 */
		private ProgressDialog progress=null;
		@Override
    	protected Void doInBackground(Integer... params) {
    		// The single parameter is the preset index, 0 to 11; any other value loads no notes
    		// but still loads the chords.
    		switch (params[0]) {
    		case 0:
    			// Pool 0 gets the lower samples and pool 1 the same notes an octave up, entry for
    			// entry, so octave switches pools without changing which key plays which note.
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
    			
    			// The second block loads the octave-2 set into sound[1] under keys 0 to 9.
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
    		// Preset 1 differs from preset 0 only in the samples for keys 2, 6 and 9.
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
    			// Preset 7 starts from sol1, matching the labels that refresh_note_names sets for
    			// case 7.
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
    			// Preset 9 starts from mi1.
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
    			// Preset 11 uses sharps and flats throughout.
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
    		// Unknown presets add nothing to sound_map; the chord loads below still run.
    		default:
    			break;
    		}

			// Chords are loaded on every run, whatever the preset, into the accord pool;
			// accord_map keys 0 to 12 match the accord numbers the accord keys pass.
			accord_map.put(0, accord.load(MainActivity.this, R.raw.do_majour, 1));//do-maj
			accord_map.put(1, accord.load(MainActivity.this, R.raw.fa_majour, 1));//fa-maj
		
			accord_map.put(2, accord.load(MainActivity.this, R.raw.sol_majour, 1));//sol-maj
			accord_map.put(3, accord.load(MainActivity.this, R.raw.mi_majour, 1));//mi-maj
			accord_map.put(4, accord.load(MainActivity.this, R.raw.la_majour, 1));//la-maj
			accord_map.put(5, accord.load(MainActivity.this, R.raw.re_majour, 1));//re-maj
			
			accord_map.put(6, accord.load(MainActivity.this, R.raw.do_minor, 1));//do-min
			accord_map.put(7, accord.load(MainActivity.this, R.raw.fa_minor, 1));//fa-min
		
			accord_map.put(8, accord.load(MainActivity.this, R.raw.sol_minor, 1));//sol-min
			accord_map.put(9, accord.load(MainActivity.this, R.raw.mi_minor, 1));//mi-min
			accord_map.put(10, accord.load(MainActivity.this, R.raw.la_minor, 1));//la-min
			accord_map.put(11, accord.load(MainActivity.this, R.raw.re_minor, 1));//re-min
			
			// Index 12 is the last chord, played by the final key of row 1.
			accord_map.put(12, accord.load(MainActivity.this, R.raw.sol_majour_coron, 1));//sol_majour_coron
		
		
    		// No result; completion is signalled by onPostExecute.
    		return null;
    	}


        
        /**
         * Runs on the UI thread before the background loads start.
         */
        @Override
        protected void onPreExecute() {
        // The dialog can't be cancelled by the user, so the keys stay covered until loading
        // finishes.
        progress= ProgressDialog.show(MainActivity.this, null, "Please Wait...");
        super.onPreExecute();
        }



		/**
		 * Runs on the UI thread after doInBackground returns.
		 */
		@Override
        protected void onPostExecute(Void result){
        // Removes the cover; the keys are usable again with the new samples.
        progress.dismiss();
        super.onPostExecute(result);
        }
    	
    	

    }

}
