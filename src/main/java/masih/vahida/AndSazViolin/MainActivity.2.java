package masih.vahida.AndSazViolin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import java.util.HashMap;

import masih.vahida.and_saz_violin_demo.R;

import util.IabHelper;
import util.IabResult;

/**
 * Main screen of the violin instrument. onCreate wires every control: ten note keys, six
 * background keys and a background stop key, thirteen accords plus an accord stop, a rhythm
 * chooser with play and stop, six pads, the recording menu, settings and help. Features past the
 * first few of each group are gated on abcdef.
 */
public class MainActivity extends Activity {
    // define sounds array
    int[][] sound_stream_id;
    /**
     * One stream id per accord, indexes 0 to 12 as passed to play_accord; the accord volume and
     * transpose loops walk all 13 entries.
     */
    int[] accord_stream_id;
    /**
     * 0 to 5 picks the background sound started by back_key[0..5]; 100 means no background. Every
     * note release replays it while it is below 100.
     */
    int back_sound;
    // sound pools
    SoundPool[] sound;
    /**
     * Accords have their own pool, apart from the two note pools, so their volume and rate are set
     * through accord_stream_id alone.
     */
    SoundPool accord;
    private HashMap<Integer, Integer> sound_map;
    private HashMap<Integer, Integer> accord_map;
    /**
     * May be null; the rhythm dialog and rhythm volume buttons test for null before using it.
     */
    MediaPlayer rhythm;

    // volumes
    private float inst_vol;
    /**
     * Kept between 0.1 and 1 by the settings buttons, in steps of 0.1.
     */
    private float acc_vol;
    /**
     * Kept between 0.1 and 1 by the settings buttons, in steps of 0.1; applied with
     * MediaPlayer.setVolume.
     */
    private float rhythm_vol;
    /**
     * Playback rate factor passed to every play call, kept between 0.8 and 1.2 by the settings
     * buttons in steps of 0.01. It is shown times 100, so 1.0 reads as 100.
     */
    private float main_transpose;

    // keys
    Button[] func_key;
    /**
     * Two rows of seven. In row 0, columns 0 to 5 play accords 0 to 5 and column 6 only stops. In
     * row 1, columns 0 to 6 play accords 6 to 12.
     */
    Button[][] acc_key;
    /**
     * Index 0 opens the rhythm chooser, 1 replays the chosen rhythm, 2 stops it.
     */
    Button[] rhythm_key;
    /**
     * Six pad keys; each one stops the current pad before starting its own.
     */
    Button[] pad_key;
    /**
     * Indexes 0 to 5 start backgrounds 0 to 5; index 6 clears the background and stops all sounds.
     */
    Button[] back_key;
    /**
     * Ten note keys. Each key's index is also the sound index it passes to play_sound, pitch_sound
     * and the highlight calls.
     */
    Button[] key;
    Button record_menu_key;

    // setting keys
    Button setting_key;
    Button help_key;

    // touch and pitch state
    float first_y_position;
    float current_y_position;
    /**
     * Reset to 0 on every note release and sent through pitch_sound, so the released note's offset
     * does not carry into the next press.
     */
    float pitch;
    /**
     * Added to main_transpose when the transpose-up button sets stream rates.
     */
    float violin_pitch;
    /**
     * Scale index 0 to 11 chosen in the Scales dialog. Without activation only 0 can be selected.
     */
    int note_priority;
    /**
     * Either 0 or 1; func_key[3] flips it.
     */
    int octave;
    /**
     * On press, each note key writes its own index at its own slot, then passes that slot to
     * Ontouch on every move.
     */
    int[] Prev;
    /**
     * When true, pressing a note first stops all sounds, so only one note sounds at a time.
     */
    boolean ontouchstop;
    /**
     * Set true by the first Sound Length option and false by the second; checked on every note
     * release.
     */
    boolean onreleasestop;
    /**
     * When false, moves skip the pitch calculation but still reach Ontouch.
     */
    boolean pitch_enable;
    /**
     * Third argument of play_sound for note keys. Both Sound Length options set it to -1, the same
     * value the background and accord calls pass directly.
     */
    int loop_enable;
    /**
     * Set true by every rhythm choice, then set false for locked choices when not activated.
     */
    boolean rhythm_loop;
    /**
     * Cleared just before stop_play_recording, so each stop runs once per playback.
     */
    boolean playing_flag;
    /**
     * Cleared just before stop_recording, so each stop runs once per recording.
     */
    boolean recording_flag;
    /**
     * Rhythm index 0 to 35 picked in the chooser. It keeps its value between dialog openings, so
     * rhythm_key[1] replays the last choice, 0 if none was made.
     */
    int rhythm_nomber;

    /**
     * Reloaded after every close, so an ad can be ready for the next show_interstitial_ad.
     */
    InterstitialAd mInterstitialAd;
    LinearLayout adscontainer;
    AdView mAdView;

    /**
     * Private preferences file holding the activation flag under "violinactdat".
     */
    SharedPreferences activation;
    SharedPreferences.Editor editor;
    // true when the full version has been activated
    boolean abcdef;

    /**
     * Billing helper; setup runs asynchronously in onCreate.
     */
    IabHelper mHelper;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The publisher key is set before cacheAds so caching runs with it.
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");

        AdBuddiz.cacheAds(this); // this = current Activity

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial shows once per load, so a new request starts as soon as one is
                // closed.
                requestNewInterstitial();
            }
        });
        // First load, so an ad can be ready before any menu is opened.
        requestNewInterstitial();

        adscontainer = (LinearLayout)findViewById(R.id.adsContainer);
        mAdView = (AdView)findViewById(R.id.adView);

        // The banner request starts before the activation flag is read; disable_ads below runs
        // after it for activated users.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        //in app payment
        activation = getApplicationContext().getSharedPreferences("sazviolindat", 0); // 0 - for private mode
        editor = activation.edit();
        // A missing key reads as false, so a fresh install starts in demo mode.
        abcdef = activation.getBoolean("violinactdat", false);

        // Activated users get ads turned off right after the banner load was started.
        if(abcdef)
            disable_ads();

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        Log.d("saz_violin_demo", "Starting setup.");
        // Setup finishes later on a callback; nothing after this line waits for it.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d("saz_violin_demo", "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("saz_violin_demo", "Problem setting up In-app Billing: " + result);
                }
                // The inventory query sits inside the setup callback because it must not run
                // before setup ends. It runs whatever the setup result was.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });

        // sounds list
        sound_map = new HashMap<>();
        accord_map = new HashMap<>();

        // With maxStreams of 1, SoundPool stops the older stream when a new one starts in the same
        // pool, so each pool sounds one stream at a time. A srcQuality of 0 is the default value.
        sound[0] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound[1] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The accord pool also holds one stream, so a new accord cuts off the previous one even
        // without stop_all_accords.
        accord = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // keys
        key[0] = (Button) findViewById(R.id.note1);
        // IDs note1 to note10 map to indexes 0 to 9. findViewById returns null for an id missing
        // from activity_main, and the setOnTouchListener calls below would then throw.
        key[1] = (Button) findViewById(R.id.note2);
        key[2] = (Button) findViewById(R.id.note3);
        key[3] = (Button) findViewById(R.id.note4);
        key[4] = (Button) findViewById(R.id.note5);
        key[5] = (Button) findViewById(R.id.note6);
        key[6] = (Button) findViewById(R.id.note7);
        key[7] = (Button) findViewById(R.id.note8);
        key[8] = (Button) findViewById(R.id.note9);
        key[9] = (Button) findViewById(R.id.note10);
        back_key[0] = (Button) findViewById(R.id.back1);
        back_key[1] = (Button) findViewById(R.id.back2);
        back_key[2] = (Button) findViewById(R.id.back3);
        back_key[3] = (Button) findViewById(R.id.back4);
        back_key[4] = (Button) findViewById(R.id.back5);
        back_key[5] = (Button) findViewById(R.id.back6);
        back_key[6] = (Button) findViewById(R.id.back_stop);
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
        record_menu_key = (Button) findViewById(R.id.record);
        setting_key = (Button) findViewById(R.id.setting);
        help_key = (Button) findViewById(R.id.help);

        // refresh keys and load sounds
        refresh_note_names(note_priority);
        // Names are refreshed before loading starts, and load_sounds gets the same note_priority,
        // so the labels and the samples follow one scale.
        refresh_octave_key();
        // A new load_sounds is created for each load; the scale buttons below do the same on every
        // change.
        new load_sounds().execute(note_priority);

        // Scales dialog. Non-activated users see an interstitial first.
        func_key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every menu and key here acts on ACTION_DOWN, so the press itself triggers it,
                // not the release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(!abcdef)
                        show_interstitial_ad();
                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    // Inflated with a null root; the dialog becomes the parent when setView
                    // attaches it.
                    View inflate_layout = inflate.inflate(R.layout.activity_note_priority, null);

                    dialog_box.setView(inflate_layout);
                    dialog_box.setTitle("Scales");
                    // show alert
                    final AlertDialog alert = dialog_box.create();
                    // The dialog is shown before its buttons are wired. They already exist in
                    // inflate_layout, so the lookups work either way.
                    alert.show();

                    // buttons of dialog box
                    final Button note_priority1 = (Button) inflate_layout.findViewById(R.id.note_priority1);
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

                    note_priority1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Scale 0 is the only one open without activation. Each button sets
                            // note_priority to its number minus one, e.g. note_priority12 sets 11.
                            note_priority = 0;
                            refresh_note_names(note_priority);
                            new load_sounds().execute(note_priority);
                            alert.dismiss();
                        }
                    });
                    note_priority2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Scales 1 to 11 need abcdef. Otherwise the demo message shows and the
                            // dialog closes with the scale unchanged.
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

                // Returning true consumes ACTION_DOWN; Android sends later events of the gesture
                // only to a view that consumed the down.
                return true;
            }
        });
        // Sound Length dialog; the two options differ only in onreleasestop.
        func_key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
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
                            // First option: notes stop when the key is released.
                            onreleasestop = true;
                            loop_enable = -1;
                            alert.dismiss();
                        }
                    });
                    note_length2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Second option: notes keep sounding after release until something
                            // else stops them.
                            onreleasestop = false;
                            loop_enable = -1;
                            alert.dismiss();
                        }
                    });
                }
                return true;
            }
        });
        // Pitch Settings dialog; it only flips pitch_enable.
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
                            // Enables the vertical-move pitch handling in the note keys'
                            // ACTION_MOVE branch.
                            pitch_enable = true;
                            alert.dismiss();
                        }
                    });
                    pitch_disable_bot.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            pitch_enable = false;
                            alert.dismiss();
                        }
                    });
                }
                return true;
            }
        });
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
                return true;
            }
        });
        back_key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The index is stored first so later note releases can replay this background.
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
                    // back_sound is set to 100 before stopping, so note releases no longer restart
                    // a background.
                    stop_all_sounds();
                }
                return true;
            }
        });
        key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Note key 0. A press optionally stops everything, records the start y, then plays
                // and highlights the note.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    // Starting y for the pitch calculation; each move updates current_y_position
                    // against it.
                    first_y_position = event.getY();

                    // Slot 0 gets its own index; Ontouch receives it on each move.
                    Prev[0] = 0;

                    // play sound of note
                    play_sound(0,main_transpose,loop_enable);
                    note_hilight(0);
                }

                // Release: unhighlight, clear the pitch, optionally stop all sounds, then restart
                // the background.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(0);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(0);

                    // With the second Sound Length option this is skipped and the note keeps
                    // sounding.
                    if(onreleasestop)
                        stop_all_sounds();

                    // Runs whether or not onreleasestop stopped sounds, so the chosen background
                    // restarts after every note release.
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }

                }

                // current_y_position is set before calculate_pitch_value because that call takes
                // no arguments and works from the stored fields.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    // Pitch handling is optional, but Ontouch below runs on every move.
                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(0);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[0]);

                }

                // Returning true keeps the MOVE and UP events coming to this key after the down.
                return true;
            }
        });
        // Same flow as key 0 for note 1. Here the highlight comes before the stop, which does not
        // change the sound.
        key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(1);
                    first_y_position = event.getY();

                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    Prev[1] = 1;
                    // play sound of note
                    play_sound(1,main_transpose,loop_enable);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(1);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(1);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }

                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(1);
                    }

                    // get x and sense if out of key
                    Ontouch(event, Prev[1]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 2.
        key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(2);
                    first_y_position = event.getY();
                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();
                    Prev[2] = 2;

                    // play sound of note
                    play_sound(2,main_transpose,loop_enable);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(2);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(2);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(2);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[2]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 3.
        key[3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(3);
                    first_y_position = event.getY();
                    // dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    Prev[3] = 3;
                    // play sound of note
                    play_sound(3,main_transpose,loop_enable);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(3);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(3);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(3);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[3]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 4.
        key[4].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    note_hilight(4);
                    first_y_position = event.getY();

                    //dual touch to single
                    if(ontouchstop)
                        stop_all_sounds();

                    Prev[4] = 4;

                    // play sound of note
                    play_sound(4,main_transpose,loop_enable);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(4);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(4);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(4);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[4]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 5. Prev is written after play_sound, which does not matter
        // since nothing reads it before the next move.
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
                    Prev[5] = 5;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(5);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(5);

                    if(onreleasestop)
                        stop_all_sounds();
                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(5);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[5]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 6.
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
                    Prev[6] = 6;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(6);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(6);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(6);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[6]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 7.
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
                    Prev[7] = 7;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(7);

                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(7);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(7);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[7]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 8.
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
                    Prev[8] = 8;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(8);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(8);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(8);
                    }
                    // get x and sense if out of key
                    Ontouch(event, Prev[8]);
                }

                return true;
            }
        });
        // Same flow as key 0 for note 9, the last of the ten keys.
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
                    Prev[9] = 9;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    note_unhilight(9);
                    // unset pitch
                    pitch = 0;

                    // send to sound
                    pitch_sound(9);

                    if(onreleasestop)
                        stop_all_sounds();

                    // on release of normal tone
                    if(back_sound < 100)
                    {
                        play_sound(back_sound,main_transpose,-1);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    current_y_position = event.getY();

                    if(pitch_enable) {
                        // get y and calculate pitch value
                        calculate_pitch_value();

                        // do with sound
                        pitch_sound(9);
                    }

                    // get x and sense if out of key
                    Ontouch(event, Prev[9]);
                }

                return true;
            }
        });

        // accords

        acc_key[0][0].setOnTouchListener(new View.OnTouchListener() {
            // Accord keys stop the current accord before starting theirs, so only one accord
            // plays.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stopping first keeps the old accord from running on until the new one
                    // replaces it.
                    stop_all_accords();
                    play_accord(0,main_transpose,-1);
                }

                return true;
            }
        });

        acc_key[0][1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // Accords 0 and 1 are the only ones open without activation.
                    play_accord(1,main_transpose,-1);
                }

                return true;
            }
        });

        acc_key[0][2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
                    // For non-activated users the accord starts and is stopped within the same
                    // press, and only the demo message remains.
                    play_accord(2,main_transpose,-1);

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

        acc_key[0][3].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stop_all_accords();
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

        // Column 6 of row 0 only stops; it plays nothing.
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
                    // Row 1 continues the numbering, so column 0 plays accord 6.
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
                    // Accord 12 is the last; the settings loops cover indexes 0 to 12.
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
            // Rhythm chooser with 36 choices, rhythm_no1 to rhythm_no36 mapping to indexes 0 to
            // 35.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    View inflate_layout = inflate.inflate(R.layout.activity_rhythm, null);

                    dialog_box.setView(inflate_layout);
                    // show alert
                    final AlertDialog alert = dialog_box.create();
                    alert.show();

                    // buttons of alert box
                    final Button rhythm_no1 = (Button) inflate_layout.findViewById(R.id.rhythm_no1);

                    rhythm_no1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Choices 1 and 2 are open without activation and always loop.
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

                    rhythm_no2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            rhythm_loop = true;
                            rhythm_nomber = 1;
                            // Playback is skipped while rhythm is null, but rhythm_nomber still
                            // changes, so rhythm_key[1] uses the new choice.
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });

                    final Button rhythm_no3 = (Button) inflate_layout.findViewById(R.id.rhythm_no3);

                    rhythm_no3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // From choice 3 on, non-activated users get looping off and the demo
                            // message. play_rhythm then runs with the previously chosen index,
                            // because rhythm_nomber is assigned afterwards.
                            rhythm_loop = true;
                            // demo
                            if(!abcdef) {
                                rhythm_loop = false;
                                show_demo_message();
                                play_rhythm(rhythm_nomber);
                            }
                            // Example: with rhythm 0 chosen before, rhythm_no3 in demo mode first
                            // plays 0, then sets 2 and plays 2 when rhythm is not null.
                            rhythm_nomber = 2;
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
                            rhythm_nomber = 35;
                            // play rhytm
                            if(rhythm != null)
                                play_rhythm(rhythm_nomber);

                            //dismiss alert
                            alert.dismiss();
                        }
                    });
                }

                return true;
            }
        });
        rhythm_key[1].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Replays rhythm_nomber, the last index chosen in the dialog, 0 before any choice.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // rhythm play
                    play_rhythm(rhythm_nomber);
                }
                return true;
            }
        });
        rhythm_key[2].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the rhythm player; the chosen index is kept for the next play.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // rhytm stop
                    stop_rhythm();
                }
                return true;
            }
        });
        // pad start
        pad_key[0].setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // stop previous
                    stop_pad();
                    // stop_pad runs first so two pads never overlap.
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
                    play_pad(5);
                }
                return true;
            }
        });
        // recording
        record_menu_key.setOnTouchListener(new View.OnTouchListener() {
            // Recording menu with start, stop and playback buttons.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    View inflate_layout = inflate.inflate(R.layout.activity_record, null);

                    dialog_box.setView(inflate_layout);

                    final AlertDialog alert = dialog_box.create();
                    alert.show();
                    // buttons of dialog box
                    final Button rec_start = (Button) inflate_layout.findViewById(R.id.rec_start);
                    final Button rec_stop = (Button) inflate_layout.findViewById(R.id.rec_stop);
                    final Button rec_play_start = (Button) inflate_layout.findViewById(R.id.rec_play_start);

                    rec_start.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // stop recording first
                            if(recording_flag)
                            {
                                // Start first ends any recording or playback in progress, so only
                                // one of them runs at a time.
                                recording_flag = false;
                                stop_recording();
                            }
                            //stop playing first
                            if(playing_flag)
                            {
                                playing_flag = false;
                                stop_play_recording();
                            }

                            // building dialog
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Record")
                                    .setMessage("Warning\nthis system will record the sound from microphone\nso please dont use it on noisy places\nif you use a high volume , you will distroy the sound and very low volume can cause nothing be recorded\nso you should try different volumes for better quality\npress continue if you are ready")
                                    .setPositiveButton("Start Recording", new DialogInterface.OnClickListener() {
                                        // The record menu closes only after the user confirms;
                                        // recording starts before it is dismissed.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            //start recording
                                            start_recording();

                                            alert.dismiss();
                                        }
                                    })
                                    .setNegativeButton("Return", new DialogInterface.OnClickListener() {
                                        // Return leaves the record menu open and starts nothing.
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                   /* User clicked Cancel */

                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        // Cancelling with back or an outside touch acts like
                                        // Return.
                                        public void onCancel(DialogInterface dialog) {
                                    /* User clicked Cancel */

                                        }
                                    })
                                    .show();
                        }
                    });

                    // Stop ends whichever of recording or playback is running; with neither
                    // running it does nothing.
                    rec_stop.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // stop recording
                            if(recording_flag)
                            {
                                recording_flag = false;
                                stop_recording();
                            }
                            // stop playing
                            if(playing_flag)
                            {
                                playing_flag = false;
                                stop_play_recording();
                            }
                        }
                    });

                    rec_play_start.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // first stop playing
                            if(playing_flag)
                            {
                                // Playback already running is stopped and restarted, and an active
                                // recording is ended before playing.
                                playing_flag = false;
                                stop_play_recording();
                            }
                            //stop first recording
                            if(recording_flag)
                            {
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
        setting_key.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Settings dialog: instrument, rhythm and accord volumes plus transpose.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if(!abcdef)
                        show_interstitial_ad();

                    AlertDialog.Builder dialog_box;

                    dialog_box = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflate = getLayoutInflater();
                    View inflate_layout = inflate.inflate(R.layout.activity_setting, null);

                    dialog_box.setView(inflate_layout);

                    final AlertDialog alert = dialog_box.create();
                    alert.show();

                    final Button incr_inst_vol = (Button) inflate_layout.findViewById(R.id.incr_inst_vol);
                    final Button decr_inst_vol = (Button) inflate_layout.findViewById(R.id.decr_inst_vol);

                    // Volume shows as tenths with the fraction cut off, e.g. 0.7 gives 7 and 0.75
                    // also gives 7.
                    float temporary1 = inst_vol * 10;
                    int temporary2 = (int) temporary1;

                    incr_inst_vol.setText("INST VOL +" + temporary2);
                    decr_inst_vol.setText("INST VOL -" + temporary2);

                    incr_inst_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume up
                            inst_vol = inst_vol + 0.1f;
                            // Capped at 1, the SoundPool maximum, so repeated presses stay at 10.
                            if(inst_vol > 1)
                                inst_vol = 1;

                            // show volume on keys
                            float temporary1 = inst_vol * 10;
                            int temporary2 = (int) temporary1;

                            // Looking up the same ids in inflate_layout returns the buttons
                            // already labelled above.
                            final Button incr_inst_vol = (Button) inflate_layout.findViewById(R.id.incr_inst_vol);
                            final Button decr_inst_vol = (Button) inflate_layout.findViewById(R.id.decr_inst_vol);

                            incr_inst_vol.setText("INST VOL +" + temporary2);
                            decr_inst_vol.setText("INST VOL -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // Ten notes times two pools gives twenty setVolume calls. Volume
                                // is set per stream id, so streams already playing change at once.
                                for(int j = 0 ; j < 2 ; j++)
                                {
                                    sound[j].setVolume(sound_stream_id[j][i],inst_vol,inst_vol);
                                }
                            }
                        }
                    });
                    decr_inst_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume down
                            inst_vol = inst_vol - 0.1f;
                            // Floor of 0.1, so these buttons never silence the instrument; the
                            // lowest label reads 1.
                            if(inst_vol < 0.1f)
                                inst_vol = 0.1f;

                            // show volume on keys
                            float temporary1 = inst_vol * 10;
                            int temporary2 = (int) temporary1;

                            final Button incr_inst_vol = (Button) inflate_layout.findViewById(R.id.incr_inst_vol);
                            final Button decr_inst_vol = (Button) inflate_layout.findViewById(R.id.decr_inst_vol);

                            incr_inst_vol.setText("INST VOL +" + temporary2);
                            decr_inst_vol.setText("INST VOL -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                for(int j = 0 ; j < 2 ; j++) {
                                    sound[j].setVolume(sound_stream_id[j][i],inst_vol,inst_vol);
                                }
                            }
                        }
                    });

                    // Rhytm

                    final Button incr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.incr_rhythm_vol);
                    final Button decr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.decr_rhythm_vol);

                    // The same truncation as above, e.g. 0.5 shows 5.
                    temporary2 = (int) (rhythm_vol * 10);

                    incr_rhythm_vol.setText("RTM VOL +" + temporary2);
                    decr_rhythm_vol.setText("RTM VOL -" + temporary2);

                    incr_rhythm_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume up
                            rhythm_vol = rhythm_vol + 0.1f;
                            // Capped at 1, the MediaPlayer maximum volume.
                            if(rhythm_vol > 1)
                                rhythm_vol = 1;
                            // show volume on keys
                            float temporary1 = rhythm_vol * 10;
                            int temporary2 = (int) temporary1;

                            final Button incr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.incr_rhythm_vol);
                            final Button decr_rhythm_vol = (Button) inflate_layout.findViewById(R.id.decr_rhythm_vol);

                            incr_rhythm_vol.setText("RTM VOL +" + temporary2);
                            decr_rhythm_vol.setText("RTM VOL -" + temporary2);

                            // set volume
                            if(rhythm != null)
                                rhythm.setVolume(rhythm_vol,rhythm_vol);
                        }
                    });
                    decr_rhythm_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume down
                            rhythm_vol = rhythm_vol - 0.1f;
                            // Floor of 0.1, matching the instrument volume.
                            if(rhythm_vol < 0.1f)
                                rhythm_vol = 0.1f;
                            // show volume on keys
                            float temporary1 = rhythm_vol * 10;
                            int temporary2 = (int) temporary1;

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
                    final Button decr_acc_vol = (Button) inflate_layout.findViewById(R.id.decr_acc_vol);

                    // The same tenths display for the accord volume.
                    temporary2 = (int) (acc_vol * 10);

                    incr_acc_vol.setText("ACC VOL +" + temporary2);
                    decr_acc_vol.setText("ACC VOL -" + temporary2);

                    incr_acc_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume up
                            acc_vol = acc_vol + 0.1f;
                            // Capped at 1; the loop below applies it to all 13 accord streams.
                            if(acc_vol > 1)
                                acc_vol = 1;
                            // show volume on keys
                            float temporary1 = acc_vol * 10;
                            int temporary2 = (int) temporary1;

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
                    decr_acc_vol.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // set volume down
                            acc_vol = acc_vol - 0.1f;
                            // Floor of 0.1, matching the other volumes.
                            if(acc_vol < 0.1f)
                                acc_vol = 0.1f;
                            // show volume on keys
                            float temporary1 = acc_vol * 10;
                            int temporary2 = (int) temporary1;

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
                    final Button decr_transpose = (Button) inflate_layout.findViewById(R.id.decr_transpose);

                    // Transpose shows as hundredths, e.g. 1.0 reads 100 and 0.8 reads 80. Float
                    // steps can land just below a hundredth and lose one in the cast.
                    temporary2 = (int) (main_transpose * 100);

                    incr_transpose.setText("Transpose +" + temporary2);
                    decr_transpose.setText("Transpose -" + temporary2);

                    incr_transpose.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // transpose up
                            main_transpose = main_transpose + 0.01f;
                            // Capped at 1.2. With the 0.8 floor, 40 steps of 0.01 cover the range,
                            // inside SoundPool's 0.5 to 2.0 rate limits.
                            if(main_transpose > 1.2f)
                                main_transpose = 1.2f;
                            // show transpose on keys
                            float temporary1 = main_transpose * 100;
                            int temporary2 = (int) temporary1;

                            final Button incr_transpose = (Button) inflate_layout.findViewById(R.id.incr_transpose);
                            final Button decr_transpose = (Button) inflate_layout.findViewById(R.id.decr_transpose);

                            incr_transpose.setText("Transpose +" + temporary2);
                            decr_transpose.setText("Transpose -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // Going up, each note stream's rate is main_transpose plus
                                // violin_pitch, e.g. 1.05 plus 0 gives 1.05.
                                for(int j = 0 ; j < 2 ; j++) {
                                    //set rate
                                    sound[j].setRate(sound_stream_id[j][i],main_transpose + violin_pitch);
                                }
                            }

                            // Accord streams get the same sum as the note streams.
                            for (int i = 0; i < 13; i++) {
                                //set rate
                                accord.setRate(accord_stream_id[i],main_transpose + violin_pitch);
                            }
                        }
                    });
                    decr_transpose.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // transpose down
                            main_transpose = main_transpose - 0.01f;
                            // Floor of 0.8, the lowest rate these buttons allow.
                            if(main_transpose < 0.8f)
                                main_transpose = 0.8f;
                            // show transpose on keys
                            float temporary1 = main_transpose * 100;
                            int temporary2 = (int) temporary1;

                            final Button incr_transpose = (Button) inflate_layout.findViewById(R.id.incr_transpose);
                            final Button decr_transpose = (Button) inflate_layout.findViewById(R.id.decr_transpose);

                            incr_transpose.setText("Transpose +" + temporary2);
                            decr_transpose.setText("Transpose -" + temporary2);

                            // for loop for sound pool
                            for (int i = 0; i < 10; i++) {
                                // Going down, note stream rates are set to main_transpose alone,
                                // without violin_pitch.
                                for(int j = 0 ; j < 2 ; j++) {
                                    //set rate
                                    sound[j].setRate(sound_stream_id[j][i],main_transpose);
                                }
                            }
                            // Accord rates likewise use main_transpose alone when going down.
                            for (int i = 0; i < 13; i++) {
                                //set rate
                                accord.setRate(accord_stream_id[i],main_transpose);
                            }
                        }
                    });

                }

                return true;
            }
        });
        help_key.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The help menu opens first, then non-activated users see an interstitial.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    show_help_menu();
                    if(!abcdef)
                        show_interstitial_ad();

                }
                return true;
            }
        });
    }

}
