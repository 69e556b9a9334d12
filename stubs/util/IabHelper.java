// Stand-in for the in-app billing helper: no store is reached. It answers as the store does for a
// user who has not paid: setup succeeds, the inventory holds no purchase and a purchase flow ends
// in failure. Only a test's own call to setBoughtForTest marks a product bought.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private static String sBoughtSku;
    private int mRequestCode = -1;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests alone: the product that the store holds as bought, or null for none. */
    public static void setBoughtForTest(String sku) {
        sBoughtSku = sku;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory(sBoughtSku));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        mRequestCode = requestCode;
        if (sku.equals(sBoughtSku))
            listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(sku));
        else
            listener.onIabPurchaseFinished(new IabResult(false, "Purchase failed: not paid"), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == mRequestCode;
    }

    public void dispose() {
    }
}
