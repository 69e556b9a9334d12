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
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.HashMap;

import masih.vahida.and_saz_violin_demo.R;

import util.IabHelper;

public class MainActivity
    extends Activity
    {

    float pitch,violin_pitch;
    int    octave,note_priority;

    float current_y_position;
    float first_y_position;


    boolean recording_flag,rhythm_loop;
    private RecMicToMp3 mRecMicToMp3;

    MediaPlayer rplayer;
    String recorder_path;
    boolean playing_flag,rec_ind_flag,abcdef,Bool_IsfirstTime;
    Button record_menu_key;
    private Handler rec_ind_handler;


    MediaPlayer rhythm,sample_music,pad_sound;
    SoundPool [] sound;
    SoundPool accord;

    Button [] key;

    private HashMap<Integer, Integer> sound_map;

    int sound_stream_id[][];

    int accord_stream_id[];
    private HashMap<Integer, Integer> accord_map;

    LinearLayout adscontainer;
    AdView mAdView;
    SharedPreferences.Editor editor;

    IabHelper mHelper;
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;


    private Runnable rec_ind_runnable = null;

    private float main_transpose,acc_vol,rhythm_vol,inst_vol;

    Rect buttomrect[];

    public void calculate_pitch_value ()

        {

        // Screen y grows downward, so dragging up gives a positive bend. A 20 px rise gives 20/800
        // = 0.025, and a 100 px rise gives 0.125, which is clamped to 0.05.
        pitch=(first_y_position-current_y_position)/800;
        if(pitch>0.05f)pitch=0.05f;
        if(pitch<-0.05f)pitch=-0.05f;

        }

    public void pitch_sound (int sn)

        {

        // The new rate is the sum of transpose, instrument pitch and the bend. It targets the
        // stream that play_sound stored for the current octave, so octave must not change between
        // play_sound and this call.
        sound[octave].setRate(sound_stream_id[octave][sn],main_transpose+violin_pitch+pitch);

        }

    public void play_sound(int sn,float trans,int rep) {

	// The returned stream id is kept per octave and note so pitch_sound and stop_all_sounds can
	// address the stream later. sn must already be a key in sound_map, or unboxing the null lookup
	// throws.
	sound_stream_id [octave][sn] = sound[octave].play(sound_map.get (sn), inst_vol, inst_vol, 1, rep, trans+violin_pitch);

    }

    public void stop_sound(int sn) {

    }

    public void stop_all_sounds() {

	// Covers notes 0 to 9 in both octave pools, matching the ten sounds loaded into each.
	for (int i=0;i<10;i++)for(int j=0;j<2;j++)sound[j].stop(sound_stream_id[j][i]);

    }

    public void play_accord(int an,float trans,int rep) {

	accord_stream_id [an] = accord.play (accord_map.get (an), acc_vol, acc_vol, 1, rep, trans);

    }

    public void stop_accord(int an) {

    }

    public void stop_all_accords() {

	// Covers the 13 accords, matching getAccordResourceId cases 0 to 12.
	for (int i=0;i<13;i++)accord.stop(accord_stream_id[i]);

    }


    /**
     * Any running rhythm is stopped and released first, so only one rhythm player is held. Valid
     * indices are 0 to 35.
     */
    public void play_rhythm(int rn) {

        stop_rhythm();

        rhythm=new MediaPlayer();

        switch (rn) {


            case 0:
            // Indices do not follow the file numbers here: case 0 plays rhythm_free9 and case 8
            // plays rhythm_free1. The other cases map n to rhythm_free(n+1).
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
            rhythm = MediaPlayer.create(this, R.raw.rhythm_free36);

            break;



        }

        // Volume and looping are read from the fields on every call, so changes to them take
        // effect at the next play_rhythm.
        rhythm.setVolume(rhythm_vol,rhythm_vol);
        rhythm.setLooping(rhythm_loop);
        rhythm.start();

    }

    public void stop_rhythm() {

        // Releasing and nulling makes repeated calls harmless.
        if(rhythm!=null)
		{
            rhythm.stop();
            rhythm.release();
            rhythm=null;
		}
}

/**
 * Valid pad indices are 0 to 5.
 */
public void play_pad(int pn){

    pad_sound =new MediaPlayer();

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

    pad_sound.start();

}

public void stop_pad(){

    if(pad_sound!=null)
		{
    pad_sound.stop();
    pad_sound.release();
    pad_sound=null;
		}

}

public void play_sample_music(){

    // Notes, rhythm, accords and any earlier sample are stopped before the sample starts; a pad
    // keeps playing.
    stop_all_sounds();
    stop_rhythm();
    stop_all_accords();
    stop_sample_music();

    sample_music=new MediaPlayer();

        sample_music = MediaPlayer.create(this, R.raw.violin_sample);

    sample_music.start();

}

public void stop_sample_music(){

    if(sample_music!=null)
		{
    sample_music.stop();
    sample_music.release();
    sample_music=null;
		}

}

public void start_recording(){

    rec_ind_handler.postAtTime(rec_ind_runnable, System.currentTimeMillis()+500);
    rec_ind_handler.postDelayed(rec_ind_runnable, 500);

    recording_flag=true;

    mRecMicToMp3.start();

    Toast.makeText(this, "recording to\n"+recorder_path, Toast.LENGTH_SHORT).show();

}

public void stop_recording(){

    // Restores the record key's idle background.
    record_menu_key.setBackgroundResource(R.drawable.key3);

    rec_ind_flag=false;
    recording_flag=false;

    mRecMicToMp3.stop();

    Toast.makeText(this, "stopped", Toast.LENGTH_SHORT).show();

}

/**
 * playing_flag is set before the file is opened. If prepare fails, only a log line is written, the
 * flag stays true, and rplayer keeps the unprepared player for stop_play_recording to release.
 */
public void play_recording(){

    playing_flag=true;

    rplayer=new MediaPlayer();

    try
		{
    rplayer.setDataSource(recorder_path);
    rplayer.prepare();
    rplayer.start();

    Toast.makeText(this, "playing from\n"+recorder_path, Toast.LENGTH_SHORT).show();
		}
    catch (IOException e)
		{
    Log.e("AudioRecordTest", "prepare() failed");
		}

}

private void stop_play_recording(){

    // The flag is cleared even when no player exists; the toast appears only when one was
    // released.
    playing_flag=false;

    if(rplayer!=null)
		{
    rplayer.stop();
    rplayer.release();
    rplayer=null;

    Toast.makeText(this, "stopped", Toast.LENGTH_SHORT).show();
		}

}

    public void note_hilight(int nn){

    // ARGB value: FF alpha is opaque red text. nn must be 0 to 9, the filled key slots.
    key[nn].setTextColor(0xFFe3070c);

    }

    public void note_unhilight(int nn){

    // Opaque white restores the normal key colour.
    key[nn].setTextColor(0xFFffffff);

    }




    @Override
    public void onWindowFocusChanged(boolean hasfocus){

        super.onWindowFocusChanged(hasfocus);

        // the key bounds are only known once the layout has been drawn
        if(hasfocus && Bool_IsfirstTime==true)
            {

            // The flag is cleared first so later focus changes do not rebuild the keys and rects.
            Bool_IsfirstTime=false;

            LinearLayout temp = (LinearLayout)findViewById(R.id.top);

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


			Rect temp_rect1 =new Rect(temp.getLeft(),temp.getTop(),temp.getRight(),temp.getBottom());

			for(int i=0;i<10;i++)
            {
			// Each rect spans the key's horizontal bounds but starts at the bottom of the top
			// layout. Key coordinates are relative to their parent, so the key's bottom is shifted
			// by that offset. Example: top bottom 120, key left 0, right 80, bottom 300 gives
			// Rect(0,120,80,420).
			buttomrect[i]=new Rect(key[i].getLeft(),temp_rect1.bottom,key[i].getRight(),key[i].getBottom()+temp_rect1.bottom);
            }

			}

        }

    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event) {

        if (iKeyCode==KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			LayoutInflater inflater = getLayoutInflater();

			View view=inflater.inflate(R.layout.activity_exit, null);

			dialog.setView(view);

			AlertDialog alert = dialog.create();

			alert.setMessage("dont forget to see our other apps and rate this app");

			alert.show();

			// Setting the listener after show() still applies, since it is read only when the
			// dialog is cancelled. Cancelling by back or outside touch ends the whole process.
			alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			}

									 );

			Button exit_key=(Button)view.findViewById(R.id.exit_key);
			Button site_key=(Button)view.findViewById(R.id.site_key);
			Button rate_key=(Button)view.findViewById(R.id.rate_key);

			exit_key.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			});

			site_key.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

                    // The view intent is handed to the system before the process is killed, so the
                    // store page opens in another app.
                    Udf_GotoUrl("https://play.google.com/store/apps/developer?id=example+developer");

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			});

			rate_key.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Udf_GotoUrl("http://market.android.com/details?id=example.developer.and_saz_violin_demo");

					android.os.Process.killProcess(android.os.Process.myPid());

					System.exit(1);

				}

			});

			}

        // false is returned for every key, including back, so the system's default handling still
        // runs after the exit dialog is shown.
        return false;

        }

    public void Udf_GotoUrl(String Str_Url) {

		Uri Uri1 = Uri.parse(Str_Url);

		Intent Launch = new Intent(Intent.ACTION_VIEW, Uri1);

		startActivity(Launch);

		}


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * params[0] is the load priority for the second octave and the accords; the first octave
     * always loads with priority 1.
     */
    private class load_sounds extends AsyncTask<Integer, Void, Void>

        {

        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(final Integer... params)

            {

            if (sound [0] == null) {

		    sound [0] = new SoundPool (1, AudioManager.STREAM_MUSIC, 0);

                    for (int i=0;i<10;i++) {

			sound_map.put (i, sound[0].load (MainActivity.this, this.getSoundResourceId (i, null), 1));

			}

		}

            if (sound [1] == null) {

		    sound [1] = new SoundPool (1, AudioManager.STREAM_MUSIC, 0);

                    for (int i=0;i<10;i++) {

			sound_map.put (i, sound[1].load (MainActivity.this, this.getSoundResourceId (i, null), params[0]));

			}

		}

            if (accord == null) {

			accord = new SoundPool (1, AudioManager.STREAM_MUSIC, 0);

                    for (int i=0;i<13;i++) {

			accord_map.put (i, accord.load (MainActivity.this, this.getAccordResourceId (i, null), params[0]));

			}

		}

            return null;

            }

        /**
         * Indices 0 to 9 map to free1 to free10; anything else returns 0.
         */
        private int getSoundResourceId(int n,String vt)

            {

			switch (n) {

			    case 0:

			    return R.raw.free1;

			    case 1:

			    return R.raw.free2;

			    case 2:

			    return R.raw.free3;

			    case 3:

			    return R.raw.free4;

			    case 4:

			    return R.raw.free5;

			    case 5:

			    return R.raw.free6;

			    case 6:

			    return R.raw.free7;

			    case 7:

			    return R.raw.free8;

			    case 8:

			    return R.raw.free9;

			    case 9:

			    return R.raw.free10;

                default :

                return 0;

			}

            }

        /**
         * Indices 0 to 12 map to free1 to free13, so accords 0 to 9 load the same files as the
         * notes.
         */
        private int getAccordResourceId(int n,String vt)

            {

			switch (n) {

			    case 0:

			    return R.raw.free1;

			    case 1:

			    return R.raw.free2;

			    case 2:

			    return R.raw.free3;

			    case 3:

			    return R.raw.free4;

			    case 4:

			    return R.raw.free5;

			    case 5:

			    return R.raw.free6;

			    case 6:

			    return R.raw.free7;

			    case 7:

			    return R.raw.free8;

			    case 8:

			    return R.raw.free9;

			    case 9:

			    return R.raw.free10;

			    case 10:

			    return R.raw.free11;

			    case 11:

			    return R.raw.free12;

			    case 12:

			    return R.raw.free13;


                default :

                return 0;

			}

            }

        }


    @Override
    protected void onResume() {

        super.onResume();


        // Pools are recreated here because onStop releases them and sets them to null.
        if (sound[0] == null) {

	            sound[0] = new SoundPool(1,AudioManager.STREAM_MUSIC , 0);

		    new load_sounds ().execute ( note_priority);

            }

        if (sound[1] == null) {

		    sound[1] = new SoundPool(1,AudioManager.STREAM_MUSIC , 0);

		    new load_sounds ().execute ( note_priority);

            }

        if (accord == null) {

            	    accord = new SoundPool(1,AudioManager.STREAM_MUSIC , 0);

		    new load_sounds ().execute (note_priority);

            }

	}

    @Override
    protected void onPause ()

        {

        super.onPause ();

        }

    @Override
    protected void onStop()

        {

        // Every player is released and nulled on the first pass; later passes find only nulls.
        for (int i=0;i<10;i++)

            {

			if (sound[0] != null)

				{sound[0].stop(sound_map.get (i)); sound[0].release(); sound[0] = null; }
            if (sound[1] != null)

				{sound[1].stop(sound_map.get (i)); sound[1].release(); sound[1] = null; }

            if (accord != null)

                {accord.stop(sound_map.get (i)); accord.release(); accord = null; }

            if (rhythm != null)

                {rhythm.stop(); rhythm.release(); rhythm = null; }

            if (pad_sound != null)

                {pad_sound.stop(); pad_sound.release(); pad_sound = null; }

            if (sample_music != null)

                {sample_music.stop(); sample_music.release(); sample_music = null; }

            // The recording player is released without stop().
            if (rplayer != null)

                {rplayer.release(); rplayer = null; }

	    }

        super.onStop();

        }


    public void disable_ads(){

    adscontainer.removeView(mAdView);

    }

    public void enable_ads(){

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

	// very important:

	if (mHelper != null) {

	    mHelper.dispose();

	    }

	// Nulling after dispose keeps the disposed helper from being used again.
	mHelper = null;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	super.onActivityResult(requestCode, resultCode, data);

	Log.d("saz_violin_demo", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

	if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

	    super.onActivityResult(requestCode, resultCode, data);

	} else {

	    Log.d("saz_violin_demo", "onActivityResult handled by IABUtil.");

	}

	// When activation is set, ads are removed and the flag is persisted under "violinactdat".
	// commit() writes synchronously before returning.
	if(abcdef==true){

	disable_ads();

	editor.putBoolean("violinactdat", abcdef);

	editor.commit();

	}

    }

    /**
     * Clears the stored activation flag. Both the button and cancelling end the process, so the
     * user cannot continue without it.
     */
    public void unsuccessfull_activation(){

	enable_ads();

	abcdef=false;

	editor.putBoolean("violinactdat", false);

	editor.commit();

    new AlertDialog.Builder(this)

            .setMessage("unfortunately your activation is failed\nplease exit and try it again\n")

            .setPositiveButton("Exit", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

		android.os.Process.killProcess(android.os.Process.myPid());

		System.exit(1);

            }

        }

				  )

	.setOnCancelListener(new DialogInterface.OnCancelListener() {

		public void onCancel(DialogInterface dialog) {

		android.os.Process.killProcess(android.os.Process.myPid());

		System.exit(1);

		}

	}

					   )

	.show();

}




public void show_demo_message(){

	new AlertDialog.Builder(this)

	.setTitle("Need to purchase the premium version")

	.setMessage("unfortunately you dont have access to this function\nto have access to all of app capabilities , use the link below\nthis way all of the ads will be removed from your app as well\ndo it right now\nif you have already activated the app and your see this message again , repeat the activation . no extra money is needed\n")

	.setNeutralButton("Get premium", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {

		    // 10001 is the request code that comes back through onActivityResult to
		    // handleActivityResult.
		    mHelper.launchPurchaseFlow(MainActivity.this ,"saz_violin_activation1",

		    		            10001,mPurchaseFinishedListener,"payload-string");

		}

	    }



	    ).setNegativeButton("Return", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {

		}

	    }

				       )

	.setOnCancelListener(new DialogInterface.OnCancelListener() {

		public void onCancel(DialogInterface dialog) {

		}

	    }

			     )

	.show();

	}



    }
