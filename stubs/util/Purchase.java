// Stand-in for the billing helper's purchase, part of the billing stand-in (see IabHelper).
package util;

public class Purchase {

    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
