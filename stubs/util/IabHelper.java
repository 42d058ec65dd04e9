// Stand-in for the app store's in-app billing helper (Bazaar's IabHelper), which cannot be had here.
// It answers as a store where nothing has been paid: setup succeeds when the store app is installed,
// the inventory holds only what a test recorded with recordPurchase, and a purchase flow ends in a
// failure unless a test recorded that purchase.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
    public static final String STORE_PACKAGE = "com.farsitel.bazaar";
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    static final Inventory PAID = new Inventory();

    /** Only a test calls this: it stands for a purchase the store has recorded. */
    public static void recordPurchase(String sku) {
        PAID.add(new Purchase(sku, "order-" + sku, ""));
    }

    public static void clearPurchases() {
        PAID.clear();
    }

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean setupDone;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Answers later on the main thread, as the store's service connection does. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                try {
                    context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
                    setupDone = true;
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                }
            }
        });
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        if (!setupDone) throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Not set up."));
        return PAID.copy();
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        try {
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                    queryInventory(false, null));
        } catch (IabException e) {
            listener.onQueryInventoryFinished(e.getResult(), null);
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, requestCode, listener, "");
    }

    /** Ends in a failure, unless a test has recorded the purchase of this SKU. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) {
        Purchase paid = PAID.getPurchase(sku);
        if (paid != null) listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), paid);
        else listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid: " + sku), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void flagEndAsync() {
    }

    public void dispose() {
        setupDone = false;
    }
}
