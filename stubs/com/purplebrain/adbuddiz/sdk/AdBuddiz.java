// Stand-in for the AdBuddiz SDK: no ad server is reached. Showing an ad puts up a toast in its place.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.widget.Toast;

public class AdBuddiz {

    public static void setPublisherKey(String publisherKey) {
    }

    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
        Toast.makeText(activity, "AdBuddiz ad", Toast.LENGTH_SHORT).show();
    }
}
