package cytetec;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A dialog over a layout, built by setConfig so that its views can be looked up before it shows. */
public class MyDialogPay {

	private final Context mContext;
	private Dialog mDialog;

	public MyDialogPay(Context context) {
		mContext = context;
	}

	/**
	 * Must run before getInstance, showDialog or closeDialog, which use mDialog. Each call builds
	 * a new Dialog in place of the last.
	 */
	public void setConfig(int layout, boolean cancelable, boolean canceledOnTouchOutside) {
		mDialog = new Dialog(mContext);
		// Window features must be requested before setContentView; Android throws when they come
		// after content.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(layout);
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	public Dialog getInstance() {
		return mDialog;
	}

	public void showDialog() {
		mDialog.show();
	}

	public void closeDialog() {
		mDialog.dismiss();
	}
}
