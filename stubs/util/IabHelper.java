// Stand-in for the app store's in-app billing helper (Bazaar's IabHelper), which cannot be had here.
// It answers as a store where nothing has been paid: setup succeeds when the store app is installed,
// the inventory holds only what a test recorded with recordPurchase, and a purchase flow, answered
// as the store's purchase screen answers through the activity's onActivityResult, is canceled
// unless a test recorded that purchase.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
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
    /** The purchase flow that waits for the store's answer. */
    int purchaseRequest;
    OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        // The key is ignored, and no signature is ever checked, unlike IabHelper.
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
        // IabHelper throws IllegalStateException when it is not set up. This stub throws
        // IabException instead.
        if (!setupDone) throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Not set up."));
        return PAID.copy();
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // Calls the listener at once on the caller's thread. IabHelper queries on a worker thread
        // and posts the answer.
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

    /**
     * Later on the main thread, answers as the store's purchase screen does, through the activity's
     * onActivityResult: canceled, unless a test has recorded the purchase of this SKU.
     */
    public void launchPurchaseFlow(final Activity act, String sku, final int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) {
        purchaseRequest = requestCode;
        purchaseListener = listener;
        Purchase paid = PAID.getPurchase(sku);
        final Intent answer = new Intent();
        final int resultCode;
        if (paid != null) {
            resultCode = Activity.RESULT_OK;
            answer.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK)
                    .putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"" + paid.getOrderId() + "\",\"productId\":\"" + sku
                            + "\",\"developerPayload\":\"" + extraData + "\"}")
                    .putExtra("INAPP_DATA_SIGNATURE", "");
        } else {
            resultCode = Activity.RESULT_CANCELED;
            answer.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_USER_CANCELED);
        }
        handler.post(new Runnable() {
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(act, requestCode, resultCode, answer);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** Hands the store's answer to the waiting flow's listener; false for another request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequest) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra("RESPONSE_CODE", 0) != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
            return true;
        }
        try {
            // No signature check here.
            JSONObject o = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(o.getString("productId"), o.getString("orderId"), o.optString("developerPayload")));
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Bad purchase data."), null);
        }
        return true;
    }

    public void flagEndAsync() {
    }

    public void dispose() {
        // Unlike IabHelper, this keeps purchaseListener and has no service to unbind.
        setupDone = false;
    }
}
