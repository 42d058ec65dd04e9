/*
 * Walks the user through activating the full app in three chained dialogs built by MyDialogPay.
 * The first offers to close or continue. The second takes an email and can start a Bazaar
 * purchase, send a buy request or move on. The third takes an activation code. The two network
 * steps run as AsyncTasks that post the email, and the code, with PayFunc.APP_ID and act on the
 * reply text. A "Done" reply to activation stores both mode flags and finishes this activity;
 * closing the first dialog finishes it too.
 */
package cytetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ir.daldara.taghvimm.R;

import java.util.HashMap;
import java.util.Map;

import ir.daldara.taghvimm.PayFullT2;

/** Activation of the whole app ("profesional"). */
public class CyteTec extends Activity {
	 
	/**
	 * Preference key of the activation flag, written to the default preferences.
	 */
	public static String ProMODE = "profesional";
	
	/**
	 * Name of the preferences file that LiteMODE is written to.
	 */
	public static String file = "settings";

	/**
	 * Key also set true on activation, in the "settings" file.
	 */
	public static String LiteMODE = "lite";
	
	/**
	 * Static so the static doActivationTask can assign them; set only on a "Done" reply.
	 */
	static SharedPreferences data;
	static SharedPreferences data1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// dialogOne is dismissed, not discarded, so the second dialog's back button can show it
		// again.
		final MyDialogPay dialogOne = new MyDialogPay(this);
		dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);
		Dialog dialogInstanceOne = dialogOne.getInstance();
		Button btnClose = (Button) dialogInstanceOne.findViewById(R.id.btnNowNo);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogOne.closeDialog();
				// With the first dialog gone no screen remains, so the activity ends.
				finish();
			}
		});
		Button btnWhatIsGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnWhatIsGoldVersion);
		btnWhatIsGoldVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		Button btnGetGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnGetGoldVersion);
		btnGetGoldVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new second dialog, with fresh listeners, is built on each tap.
				final MyDialogPay dialogTwo = new MyDialogPay(CyteTec.this);
				dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);
				final Dialog dialogInstanceTwo = dialogTwo.getInstance();
				Button btnBack = (Button) dialogInstanceTwo.findViewById(R.id.btnBack);
				btnBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTwo.closeDialog();
						dialogOne.showDialog();
					}
				});
				Button btnBuyFromBazaar = (Button) dialogInstanceTwo.findViewById(R.id.btnBuyFromBazaar);
				btnBuyFromBazaar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getBaseContext(), "پرداخت ازطریق برنامه بازار",Toast.LENGTH_SHORT).show();	
						// Starts PayFullT2 without closing dialogTwo.
						startActivity(new Intent(CyteTec.this, PayFullT2.class));

					}
				});
				// Final so the buy handler below can enable it once a buy request is sent.
				final Button btnEnterActivationCode = (Button) dialogInstanceTwo.findViewById(R.id.btnEnterActivationCode);
				btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
						// Read at tap time, so the activation task later sends the address entered
						// then.
						final String emailValue = txtEmail.getText().toString().trim();
						// && skips the email check when the connection check fails.
						if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {
							final MyDialogPay dialogThree = new MyDialogPay(CyteTec.this);
							dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);
							Dialog dialogInstanceThree = dialogThree.getInstance();
							Button btnBackThree = (Button) dialogInstanceThree.findViewById(R.id.btnBack);
							btnBackThree.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogThree.closeDialog();
									dialogTwo.showDialog();
								}
							});
							Button help_step_end = (Button) dialogInstanceThree.findViewById(R.id.help_step_end);
							help_step_end.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://payments.example/ask.php")));
								}
							});
							final Button btnActivation = (Button) dialogInstanceThree.findViewById(R.id.btnActivation);
							// Final copy that the inner listener can capture.
							final Dialog finalDialogInstanceThree = dialogInstanceThree;
							btnActivation.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (PayFunc.checkInternet(getBaseContext())) {
										EditText txtActivationCode = (EditText) finalDialogInstanceThree.findViewById(R.id.txtActivationCode);
										String activationCodeValue = txtActivationCode.getText().toString().trim();
										// An empty code is refused here without a network call.
										if (activationCodeValue.equals(""))
											Toast.makeText(getBaseContext(), "لطفا کد فعال سازی را وارد کنید.",Toast.LENGTH_SHORT).show();
										else 
											new doActivationTask(CyteTec.this, emailValue, activationCodeValue).execute("1");
											}
								}
							});
							// The third dialog replaces the second; its back button reverses this.
							dialogTwo.closeDialog();
							dialogThree.showDialog();
						}
					}
				});
				Button btnBuy = (Button) dialogInstanceTwo.findViewById(R.id.btnBuy);
				btnBuy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
						final String emailValue = txtEmail.getText().toString().trim();
						if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {
							new buyTask(CyteTec.this, emailValue).execute("1");
							// Enabled as soon as the request starts, whatever the server replies.
							btnEnterActivationCode.setEnabled(true);
						}
					}
				});
				dialogOne.closeDialog();
				dialogTwo.showDialog();
			}
		});		
		dialogOne.showDialog();
	}

	/**
	 * Posts the email to PRE_BUY_URL off the main thread and handles the reply on it. The activity
	 * passed in is used for the progress dialog, the toasts and starting the payment screen.
	 */
	public static class buyTask extends AsyncTask<String, Integer, String> {

		private Activity mActivity = null;
		private MyProgressDialog myProgressDialog;
		private String mEmailValue = null;

		public buyTask(Activity activity, String emailValue) {
			mActivity = activity;
			mEmailValue = emailValue;
		}

		/**
		 * The progress dialog cannot be cancelled, so it stays until onPostExecute closes it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			myProgressDialog = new MyProgressDialog(mActivity);
			myProgressDialog.showProgress("درحال بارگذاری کمی صبرکنید.", mActivity.getBaseContext().getString(R.string.please_wait));
		}

		@Override
		protected String doInBackground(String... strings) {

			NetworkUtil networkUtil = new NetworkUtil();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("appid", PayFunc.APP_ID);
			params.put("email", mEmailValue);
			// The reply text is handed unchanged to onPostExecute.
			String res = networkUtil.sendPost(params, PayFunc.PRE_BUY_URL);
			return res;
		}

		protected void onPostExecute(String res) {
			super.onPostExecute(res);

			myProgressDialog.closeProgress();

			// A reply of "false" is taken as a failed request and shows server_error; any other
			// reply not matched below is shown as is.
			if (!res.equals("false")) {
				if (res.equals("Pay")) {

					// "Pay" opens ZarinpalActivity with the email and empty mobil and serial
					// extras.
					Intent i = new Intent(mActivity, ZarinpalActivity.class);
					i.putExtra("mail", mEmailValue);
					i.putExtra("mobil", "");
					i.putExtra("serial", "");
					mActivity.startActivity(i);
				
					
				} else if (res.equals("Activate"))
					Toast.makeText(mActivity.getBaseContext(), R.string.resend_activation_code,Toast.LENGTH_SHORT).show();
				else if (res.equals("Fail"))
					Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.",Toast.LENGTH_SHORT).show();
				else 
					Toast.makeText(mActivity.getBaseContext(), res,Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(mActivity.getBaseContext(), R.string.server_error,Toast.LENGTH_SHORT).show();
		}
	} 

	/**
	 * Posts the email and activation code to ACTIVE_URL and, on a "Done" reply, records
	 * activation.
	 */
	public static class doActivationTask extends AsyncTask<String, Integer, String> {

		private Activity mActivity = null;
		private MyProgressDialog myProgressDialog;
		private String mEmailValue = null;
		private String mActivationCode = null;

		public doActivationTask(Activity activity, String emailValue, String activationCode) {
			mActivity = activity;
			mEmailValue = emailValue;
			mActivationCode = activationCode;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			myProgressDialog = new MyProgressDialog(mActivity);
			myProgressDialog.showProgress("درحال بررسی اعتبارکدفعالسازی", mActivity.getBaseContext().getString(R.string.please_wait));
		}

		@Override
		protected String doInBackground(String... strings) {

			NetworkUtil networkUtil = new NetworkUtil();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("appid", PayFunc.APP_ID);
			params.put("email", mEmailValue);
			params.put("code", mActivationCode);
			String res = networkUtil.sendPost(params, PayFunc.ACTIVE_URL);
			return res;
		} 

		protected void onPostExecute(String res) {
			super.onPostExecute(res);

			myProgressDialog.closeProgress();	
			if (!res.equals("false")) {
				if (res.equals("Pay"))
					Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده",Toast.LENGTH_SHORT).show();
				else if (res.equals("Invalid"))
					Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده",Toast.LENGTH_LONG).show();
				else if (res.equals("Done")) {
					// data is first set to the default preferences and then replaced by the
					// "settings" file. So LiteMODE goes to that file, while ProMODE, through
					// data1, goes to the default preferences.
					data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
					data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
					// Mode 0 is Context.MODE_PRIVATE.
					data = mActivity.getSharedPreferences(file, 0);
					SharedPreferences.Editor edt= data.edit();
					edt.putBoolean(LiteMODE, true);
					edt.commit();
					SharedPreferences.Editor edt1= data1.edit();
					edt1.putBoolean(ProMODE, true);
					edt1.commit();
					// Finishes the activity that ran the task, dialogs and all; the toast still
					// shows afterwards.
					finish();
					Toast.makeText(mActivity.getBaseContext(), "با موفقیت فعال شد",Toast.LENGTH_LONG).show();
					
				} 
					else if (res.equals("Fail"))
					Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.",Toast.LENGTH_SHORT).show();
					else
					Toast.makeText(mActivity.getBaseContext(), res,Toast.LENGTH_SHORT).show();
			} 
			else
				Toast.makeText(mActivity.getBaseContext(), R.string.server_error,Toast.LENGTH_SHORT).show();
		}

		/**
		 * Ends the activity handed to the constructor.
		 */
		private void finish() {
			mActivity.finish();
		}
	}
}
