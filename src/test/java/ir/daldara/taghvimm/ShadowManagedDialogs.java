/*
 * Routes Activity's showDialog, dismissDialog and removeDialog past ShadowActivity's versions to
 * the framework's own Activity code, through Robolectric's reflector.
 */
package ir.daldara.taghvimm;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's managed dialogs (showDialog, dismissDialog) are made by onCreateDialog(id, args);
 * Robolectric's Activity calls onCreateDialog(id) alone. This shadow lets Android's own Activity
 * code run them.
 */
@Implements(Activity.class)
public class ShadowManagedDialogs extends ShadowActivity {
    /**
     * Robolectric injects the real activity this shadow stands for, and each call is forwarded to
     * it.
     */
    @RealObject
    private Activity activity;

    @Implementation
    protected boolean showDialog(int id, Bundle args) {
        // The Direct call runs Activity's real method rather than this shadow again, so the call
        // cannot loop back here.
        return reflector(ManagedDialogs.class, activity).showDialog(id, args);
    }

    @Implementation
    protected void dismissDialog(int id) {
        reflector(ManagedDialogs.class, activity).dismissDialog(id);
    }

    @Implementation
    protected void removeDialog(int id) {
        reflector(ManagedDialogs.class, activity).removeDialog(id);
    }

    /**
     * Each method here must match the name and parameters of the Activity method it reaches.
     */
    @ForType(Activity.class)
    interface ManagedDialogs {
        @Direct
        boolean showDialog(int id, Bundle args);

        @Direct
        void dismissDialog(int id);

        @Direct
        void removeDialog(int id);
    }
}
