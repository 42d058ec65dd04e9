// Stand-in for the app store billing helper's inventory (see IabHelper).
package util;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub holds purchases only, unlike the helper's Inventory, which also keeps SKU details.
 */
public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    synchronized void add(Purchase p) { purchases.put(p.getSku(), p); }
    synchronized void clear() { purchases.clear(); }

    synchronized Inventory copy() {
        Inventory inv = new Inventory();
        inv.purchases.putAll(purchases);
        return inv;
    }

    public boolean hasPurchase(String sku) { return purchases.containsKey(sku); }
    public Purchase getPurchase(String sku) { return purchases.get(sku); }
}
