// Stand-in for the app store billing helper's purchase record (see IabHelper).
package util;

public class Purchase {
    final String sku, orderId, developerPayload;

    Purchase(String sku, String orderId, String developerPayload) {
        this.sku = sku;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
    }

    public String getSku() { return sku; }
    public String getOrderId() { return orderId; }
    /**
     * Gives the order id. In the real Purchase, the token is a separate field.
     */
    public String getToken() { return orderId; }
    public String getDeveloperPayload() { return developerPayload; }
}
