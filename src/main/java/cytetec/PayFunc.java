/*
 * Holds shared constants and input checks for the payment flow. Callers send the numeric APP_ID
 * constants as the appid field; CyteTec1 uses APP_ID1. Each check returns true only on valid input
 * and otherwise shows a toast with the reason, so callers just test the result.
 */
package cytetec;

import android.content.Context;
import android.widget.Toast;

import ir.daldara.taghvimm.R;

public class PayFunc {

	public static final int APP_ID = 31;
	public static final int APP_ID1 = 32;
	public static final int APP_ID2 = 33;
	public static final int APP_ID3 = 34;
	public static final int APP_ID4 = 35;
	public static final int APP_ID5 = 36;
	public static final int APP_ID6 = 37;
	public static final int APP_ID7 = 38;

	public static final String BUY_URL = "http://payments.example/android/request.php";
	public static final String PRE_BUY_URL = "http://payments.example/android/buy.php";
	
	public static final String ACTIVE_URL = "http://payments.example/android/active.php";
	
	public static final String ACTIVE_URL_Bymobil = "http://payments.example/android/sands.php";

	/**
	 * The email must not be null. An empty string gets its own message before the format check in
	 * NetworkUtil runs.
	 */
	public static boolean checkEmail(Context context, String email) {
		boolean res = false;
		if (email.equals(""))
			Toast.makeText(context, R.string.please_enter_email,Toast.LENGTH_SHORT).show();
		else if (!NetworkUtil.isValidEmail(email))
			Toast.makeText(context, R.string.email_is_invalid,Toast.LENGTH_SHORT).show();
		else
			res = true;
	
	
		return res;
	}
	
	/**
	 * Same pattern as checkEmail: the empty case is reported first, then the format check in
	 * NetworkUtil.
	 */
	public static boolean checkPhone(Context context, String phone) {
		boolean res = false;
	
		if (phone.equals(""))
			Toast.makeText(context, R.string.please_enter_phone,Toast.LENGTH_SHORT).show();
		else if (!NetworkUtil.isValidPhone(phone))
			Toast.makeText(context, R.string.phone_is_invalid,Toast.LENGTH_SHORT).show();
		else
			res = true;
	
	
		return res;
	}

	/**
	 * Returns true when NetworkUtil reports a connection; otherwise it shows a short toast and
	 * returns false.
	 */
	public static boolean checkInternet(Context context) {
		boolean res = false;
		if (!NetworkUtil.isNetworkConnected(context))
			Toast.makeText(context, "",Toast.LENGTH_SHORT).show();
		else
			res = true;
		return res;
	}
	
	/**
	 * Blocks the calling thread for 500 ms; an interrupt ends the wait early and is only logged.
	 */
	public void threadDelay() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
