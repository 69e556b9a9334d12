// Stand-in for the billing helper's inventory, part of the billing stand-in (see IabHelper).
package util;

public class Inventory {

    private final String mOwnedSku;

    Inventory(String ownedSku) {
        mOwnedSku = ownedSku;
    }

    public boolean hasPurchase(String sku) {
        return sku.equals(mOwnedSku);
    }
}
