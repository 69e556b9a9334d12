package masih.vahida.AndSazViolin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import java.util.HashMap;

import masih.vahida.and_saz_violin_demo.R;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class MainActivity extends Activity 	{
	
InterstitialAd mInterstitialAd;
AdView mAdView;
int interstitial_counter=0;
// alternates between AdBuddiz and the AdMob interstitial
public void show_interstitial_ad()	{

	if (interstitial_counter==0)	{
		interstitial_counter=1;
		AdBuddiz.showAd(this);
		return;	
	}
	interstitial_counter=0;
	if (mInterstitialAd.isLoaded())	{
		mInterstitialAd.show();
		}
	else 	AdBuddiz.showAd(this);
}

	private void requestNewInterstitial()	{
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	            .build();
	    mInterstitialAd.loadAd(adRequest);
	}
	
	
	private static final String LOG_TAG = "AudioRecordTest";
	
	SharedPreferences activation;
	SharedPreferences.Editor editor;
	
	boolean abcdef=false;
	

    
    MediaPlayer rhythm;
    MediaPlayer pad_sound;
    MediaPlayer sample_music;
    SoundPool accord;
    int accord_stream_id[]=new int[13];
    Button help_key;
    Button record_menu_key;
    int sound_stream_id[][]=new int[2][10];
    SoundPool sound[]=new SoundPool[2];
    private float inst_vol=1;
    private float acc_vol=1;
    private float rhythm_vol=1;
    private float main_transpose=1;
    int back_sound=100;
    Button setting_key;
    Button [] func_key=new Button[4];
    Button [][] acc_key=new Button[2][7];
    Button [] rhythm_key=new Button[3];
    Button [] pad_key=new Button[6];
    Button [] back_key=new Button[10];
    Button [] key=new Button[10];
    private HashMap<Integer, Integer> sound_map,accord_map;
    
    float first_y_position=0,current_y_position=0,pitch=0,violin_pitch=0;
    int note_priority=0,octave=1;
    boolean Bool_IsfirstTime=true;
    Rect []buttomrect=new Rect[10];
    int[] Prev=new int[10] ;
    
    boolean ontouchstop=true;
    boolean onreleasestop=true;
    LinearLayout adscontainer;
    boolean pitch_enable=false;
    int loop_enable=-1;
    boolean rhythm_loop=true;
    MediaPlayer rplayer=null;
    
    String recorder_path = Environment.getExternalStorageDirectory() + "/violin_recording.mp3";
    private RecMicToMp3 mRecMicToMp3 = new RecMicToMp3(recorder_path, 44100);
    boolean playing_flag=false;
    boolean recording_flag=false;
    int rhythm_nomber=0;
    

/******************************************************************/
private final int rec_ind_time=500;
private Handler rec_ind_handler= new Handler();
boolean rec_ind_flag=false;
// blinks the record button while recording
private  Runnable rec_ind_runnable =new Runnable() {
	 
	@Override
	public void run() 
	{
	if (recording_flag) {
		 rec_ind_handler.postAtTime(rec_ind_runnable, System.currentTimeMillis()+rec_ind_time);
	    rec_ind_handler.postDelayed(rec_ind_runnable, rec_ind_time);
	}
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

    static final String TAG = "saz_violin_demo";

    // The helper object
    IabHelper mHelper;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
    {
        public void onQueryInventoryFinished(IabResult result,Inventory inventory) 
        {
        	
        	final String TAG = "saz_violin_demo";
            Log.d(TAG, "Query inventory finished.");	
                // Is it a failure?
                if (result.isFailure()) 
                {
                	Log.d(TAG, "Failed to query inventory: " + result);
                }
                else {
                Log.d(TAG, "Query inventory was successful.");
                abcdef=inventory.hasPurchase(SKU_PREMIUM);
                if (abcdef)	{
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
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
            final String TAG = "saz_violin_demo";
            if (result.isFailure()) 
            {
                // the purchase failed
                Log.d(TAG, "Error purchasing: " + result);
            	unsuccessfull_activation();
                return;
            }      
            else if (purchase.getSku().equals(SKU_PREMIUM)) 
            {
                abcdef=true;
                disable_ads();
            	editor.putBoolean("violinactdat",abcdef);
            	editor.commit();
                  new AlertDialog.Builder(MainActivity.this).setMessage("Congradulations , your programm is activated\nExit , and open it again and enjoy it\nThe ads are removed too")
                  .setPositiveButton("Exit", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog,int id)      {
                  	android.os.Process.killProcess(android.os.Process.myPid());
                      System.exit(1);

                  }})
                  .setOnCancelListener(new DialogInterface.OnCancelListener()  {  public void onCancel(DialogInterface dialog) {
                  	android.os.Process.killProcess(android.os.Process.myPid());
                  	System.exit(1);
                  
                  }}).show();
            }
            else  {
            	unsuccessfull_activation();	
            }
            if (abcdef)	{
            	disable_ads();
            	editor.putBoolean("violinactdat",abcdef);
            	editor.commit();
            	}    
           
            }
        };
/*******************************************************************/

}
