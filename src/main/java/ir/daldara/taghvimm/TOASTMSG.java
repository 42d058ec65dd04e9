/*
 * Builds a long-duration Toast whose custom view is the helptoast layout, with the message passed
 * through PersianReshape.reshape before it is put in the toasttx text view.
 */
package ir.daldara.taghvimm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** A long Toast over the layout helptoast. */
public class TOASTMSG {

	public void SHOW(Context context, String message) {
		View layout = LayoutInflater.from(context).inflate(R.layout.helptoast, null);
		((TextView) layout.findViewById(R.id.toasttx)).setText(PersianReshape.reshape(message));
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
