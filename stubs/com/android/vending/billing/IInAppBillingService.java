// Stand-in for the app store's billing service interface (AIDL), which cannot be had here:
// only the conversion that Payy calls, over whatever binder the store hands in.
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
    abstract class Stub {
        public static IInAppBillingService asInterface(final IBinder binder) {
            if (binder == null) return null;
            // Unlike the generated AIDL Stub, this result offers no billing calls.
            return new IInAppBillingService() {
                public IBinder asBinder() { return binder; }
            };
        }
    }
}
