/*
 * Wraps one non-cancelable ProgressDialog, which the network tasks show before a request and close
 * after it.
 */
package cytetec;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {

	private final ProgressDialog mProgress;

	public MyProgressDialog(Context context) {
		mProgress = new ProgressDialog(context);
		mProgress.setCancelable(false);
	}

	public void showProgress(String title, String message) {
		mProgress.setTitle(title);
		mProgress.setMessage(message);
		mProgress.show();
	}

	public void closeProgress() {
		// The isShowing check makes a repeated close do nothing.
		if (mProgress.isShowing()) mProgress.dismiss();
	}
}
