// Stand-in for the AdMob interstitial: no ad server is reached. A request loads at once; showing
// the ad puts up a toast in its place, and the ad counts as closed right after.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {

    private final Context mContext;
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        Toast.makeText(mContext, "AdMob interstitial", Toast.LENGTH_SHORT).show();
        if (mListener != null)
            mListener.onAdClosed();
    }
}
