package ir.daldara.taghvimm;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android gives a text Toast its default view (a TextView android.R.id.message) when the app
 * targets an SDK below 30, as this one does; Robolectric's Toast has none. This shadow builds it
 * with the framework's own ToastPresenter, as Android does.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Keeps Robolectric's own Toast handling and then adds the framework's text view, so code
        // reading android.R.id.message from getView() finds a TextView.
        Toast toast = ShadowToast.makeText(context, text, duration);
        toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}
