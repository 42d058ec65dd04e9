/*
 * Runs a three-step dialog flow that sends a purchase request for a paid mode, takes an activation
 * code and, once the server accepts it, stores two boolean flags in shared preferences. onCreate
 * builds the first dialog, and its button builds the second and third dialogs on demand. Back
 * buttons close the current dialog and reopen the earlier MyDialogPay instance captured by the
 * enclosing listeners. The buy and enter-code handlers both read the second dialog's email field,
 * and each goes on only when PayFunc reports a connection and accepts the email. Network calls run
 * in two AsyncTask subclasses that post form parameters through NetworkUtil and turn the server's
 * reply string into navigation, toasts or preference writes.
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

import ir.daldara.ramz.PayRamz2;
import ir.daldara.taghvimm.R;

import java.util.HashMap;
import java.util.Map;

public class CyteTec2 extends Activity {
	/**
	 * Assigned only in doActivationTask on a "Done" reply; being static, they are shared by every
	 * instance of this activity.
	 */
	static SharedPreferences data, data1;

	/**
	 * Preference keys: ProMODE is written to the default preferences and LiteMODE to the file
	 * named by file; all three are public, static and not final.
	 */
	public static String ProMODE = "ramz";
	public static String file = "settings";
	public static String LiteMODE = "lite";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Final so that listeners several levels down can reopen this same dialog from the second
		// dialog's back button.
		final MyDialogPay dialogOne = new MyDialogPay(this);
		// show first dialog
		dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);
		Dialog dialog1 = dialogOne.getInstance();

		// onCreate sets no content view, so closing this dialog and finishing leaves nothing of
		// the activity on screen.
		Button btnClose = (Button) dialog1.findViewById(R.id.btnNowNo);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogOne.closeDialog();
				finish();
			}
		}); // btnClose
		Button btnWhatIsGoldVersion = (Button) dialog1
				.findViewById(R.id.btnWhatIsGoldVersion);
		btnWhatIsGoldVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}); // btnWhatIsGoldVersion

		Button btnGetGoldVersion = (Button) dialog1
				.findViewById(R.id.btnGetGoldVersion);
		btnGetGoldVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second dialog and all its listeners are rebuilt on every press, so each
				// visit gets a fresh dialog instance.
				final MyDialogPay dialogTwo = new MyDialogPay(CyteTec2.this);
				// show dialog 2
				dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);
				final Dialog dialog2 = dialogTwo.getInstance();

				// Returns to the first dialog instance, which keeps the listeners attached in
				// onCreate.
				Button btnBack = (Button) dialog2.findViewById(R.id.btnBack);
				btnBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTwo.closeDialog();
						dialogOne.showDialog();
					}
				}); // btnBack

				Button btnBuyFromBazaar = (Button) dialog2
						.findViewById(R.id.btnBuyFromBazaar);
				btnBuyFromBazaar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getBaseContext(),
								"پرداخت ازطریق برنامه بازار", Toast.LENGTH_SHORT)
								.show();

						// Starts PayRamz2 after the toast; the second dialog is not closed here.
						Intent tt = new Intent(CyteTec2.this, PayRamz2.class);
						startActivity(tt);
					}
				}); // btnBuyFromBazaar

				// Final so the buy handler can enable it once a purchase request starts; its
				// starting enabled state comes from the layout.
				final Button btnEnterActivationCode = (Button) dialog2
						.findViewById(R.id.btnEnterActivationCode);
				btnEnterActivationCode
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final EditText txtEmail = (EditText) dialog2
										.findViewById(R.id.txtEmail);
								// Read and trimmed at click time, so the value passed to
								// checkEmail is whatever the field holds now.
								final String emailValue = txtEmail.getText()
										.toString().trim();
								// check
								if (PayFunc.checkInternet(CyteTec2.this
										.getBaseContext())
										&& PayFunc.checkEmail(CyteTec2.this
												.getBaseContext(), emailValue)) {
									// The third dialog is created only when both checks pass;
									// otherwise this handler does nothing more.
									final MyDialogPay dialogThree = new MyDialogPay(
											CyteTec2.this);
									// show dialog 3
									dialogThree.setConfig(
											R.layout.dialog_zarinpal_three,
											true, true);
									final Dialog dialog3 = dialogThree.getInstance();

									Button btnBack = (Button) dialog3
											.findViewById(R.id.btnBack);
									btnBack.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialogThree.closeDialog();
											dialogTwo.showDialog();
										}
									}); // btnBack

									// Opens an external help page through ACTION_VIEW.
									Button help_step_end = (Button) dialog3
											.findViewById(R.id.help_step_end);
									help_step_end
											.setOnClickListener(new Button.OnClickListener() {
												@Override
												public void onClick(View v) {
													startActivity(new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("http://pay.example/ask.php")));
												}
											});

									final Button btnActivation = (Button) dialog3
											.findViewById(R.id.btnActivation);
									btnActivation
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// check
													if (PayFunc
															.checkInternet(CyteTec2.this
																	.getBaseContext())) {
														// The code is read at press time, but emailValue was
														// captured when the third dialog opened, so editing
														// the second dialog's field later does not change
														// what is sent. With no connection this handler does
														// nothing, and an empty code only shows a toast and
														// sends no request.
														final EditText txtActivationCode = (EditText) dialog3
																.findViewById(R.id.txtActivationCode);
														final String activationCodeValue = txtActivationCode
																.getText()
																.toString()
																.trim();
														// check
														if (activationCodeValue
																.equals("")) {
															Toast.makeText(
																	CyteTec2.this
																			.getBaseContext(),
																	"لطفا کد فعال سازی را وارد کنید.",
																	Toast.LENGTH_SHORT)
																	.show();
														} else {
															new doActivationTask(
																	CyteTec2.this,
																	emailValue,
																	activationCodeValue)
																	.execute("1");
														}
													}
												}
											}); // btnActivation

									// The second dialog is closed only after the third is fully
									// wired, and its instance stays reachable so the third
									// dialog's back button can reopen it.
									dialogTwo.closeDialog();
									dialogThree.showDialog();
								}
							}
						}); // btnEnterActivationCode

				final Button btnBuy = (Button) dialog2.findViewById(R.id.btnBuy);
				btnBuy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final EditText txtEmail = (EditText) dialog2
								.findViewById(R.id.txtEmail);
						final String emailValue = txtEmail.getText().toString()
								.trim();
						// check
						if (PayFunc.checkInternet(CyteTec2.this
								.getBaseContext())
								&& PayFunc.checkEmail(CyteTec2.this
										.getBaseContext(), emailValue)) {
							// The enter-code button is enabled as soon as the request starts,
							// before any reply, so it stays enabled whatever the server answers.
							new buyTask(CyteTec2.this, emailValue)
									.execute("1");
							// enable EnterActivationCode button
							btnEnterActivationCode.setEnabled(true);
						}
					}
				}); // btnBuy

				dialogOne.closeDialog();
				dialogTwo.showDialog();
			}
		}); // btnGetGoldVersion
		// Shown last, so every button already has a listener before the user can press one.
		dialogOne.showDialog();
	}

	/**
	 * Posts appid and email for a purchase and reacts to the reply on the UI thread.
	 */
	public static class buyTask extends AsyncTask<String, Integer, String> {
		private Activity mActivity;
		private String mEmailValue;
		private MyProgressDialog myProgressDialog;

		public buyTask(Activity activity, String emailValue) {
			mActivity = activity;
			mEmailValue = emailValue;
		}

		/**
		 * Created on the UI thread and closed first thing in onPostExecute, so every reply
		 * dismisses it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			myProgressDialog = new MyProgressDialog(mActivity);
			myProgressDialog.showProgress("درحال بارگذاری کمی صبرکنید.",
					mActivity.getBaseContext().getString(R.string.please_wait));
		}

		@Override
		protected String doInBackground(String... arg0) {
			NetworkUtil networkUtil = new NetworkUtil();
			Map<String, Object> params2 = new HashMap<String, Object>();
			params2.put("appid", 33);
			params2.put("email", mEmailValue);

			String fetch = networkUtil.sendPost(params2,
					"http://pay.example/android/buy.php");
			return fetch;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			myProgressDialog.closeProgress();
			// A literal "false" gives the server-error toast. "Pay" opens the payment activity
			// with the email under the extra "mail". "Activate" shows the resend-code string, and
			// "Fail" shows a fixed toast. Any other reply is shown verbatim, so a reply of "Busy"
			// would appear as a toast reading "Busy".
			if (!result.equals("false")) {
				if (result.equals("Pay")) {
					Intent tt = new Intent(mActivity, ZarinpalActivity2.class);
					tt.putExtra("mail", mEmailValue);
					mActivity.startActivity(tt);
				} else if (result.equals("Activate")) {
					Toast.makeText(mActivity.getBaseContext(),
							R.string.resend_activation_code, Toast.LENGTH_SHORT)
							.show();
				} else if (result.equals("Fail")) {
					Toast.makeText(mActivity.getBaseContext(),
							"محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
				} else
					Toast.makeText(mActivity.getBaseContext(), result,
							Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity.getBaseContext(),
						R.string.server_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Posts appid, email and code; on a "Done" reply it sets both mode flags and finishes the
	 * activity.
	 */
	public static class doActivationTask extends AsyncTask<String, Integer, String> {
		private String mEmailValue;
		private String mActivationCode;
		private Activity mActivity;
		private MyProgressDialog myProgressDialog;

		public doActivationTask(Activity activity, String emailValue,
				String activationCode) {
			mActivity = activity;
			mEmailValue = emailValue;
			mActivationCode = activationCode;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			myProgressDialog = new MyProgressDialog(mActivity);
			myProgressDialog.showProgress("درحال بررسی اعتبارکدفعالسازی",
					mActivity.getBaseContext().getString(R.string.please_wait));
		}

		@Override
		protected String doInBackground(String... arg0) {
			NetworkUtil networkUtil = new NetworkUtil();
			// 1. add parameter
			Map<String, Object> params2 = new HashMap<String, Object>();
			params2.put("appid", 33);
			params2.put("email", mEmailValue);
			params2.put("code", mActivationCode);
			// 2. send post to server and get result
			String fetch = networkUtil.sendPost(params2,
					"http://pay.example/android/active.php");
			return fetch;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			myProgressDialog.closeProgress();
			// "Pay" and "Fail" give short toasts, "Invalid" a long one, and "Done" stores the
			// flags. "false" gives the server-error toast, and any other reply is shown as text.
			if (!result.equals("false")) {
				if (result.equals("Pay")) {
					Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده",
							Toast.LENGTH_SHORT).show();
				} else if (result.equals("Invalid")) {
					Toast.makeText(mActivity.getBaseContext(),
							"کد نامعتبر است یاقبلااستفاده شده",
							Toast.LENGTH_LONG).show();
				} else if (result.equals("Done")) {
					// get shared lite
					data = PreferenceManager
							.getDefaultSharedPreferences(mActivity
									.getApplicationContext());
					data1 = PreferenceManager.getDefaultSharedPreferences(mActivity
							.getApplicationContext());

					// data is reassigned to the "settings" file, so the lite flag goes there while
					// data1 still points at the default preferences used for the pro flag.
					data = mActivity.getSharedPreferences(file, 0);

					// commit writes each file synchronously on the UI thread before the activity
					// is finished.
					SharedPreferences.Editor lite = data.edit();
					lite.putBoolean(LiteMODE, true);
					lite.commit();

					SharedPreferences.Editor pro = data1.edit();
					pro.putBoolean(ProMODE, true);
					pro.commit();

					// The activity is finished before the success toast is queued; the toast uses
					// the base context obtained from it.
					finish();
					Toast.makeText(mActivity.getBaseContext(),
							"با موفقیت فعال شد", Toast.LENGTH_LONG).show();
				} else if (result.equals("Fail")) {
					Toast.makeText(mActivity.getBaseContext(),
							"محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
				} else
					Toast.makeText(mActivity.getBaseContext(), result,
							Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity.getBaseContext(),
						R.string.server_error, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Delegates to the activity passed to the constructor, because this static nested class
		 * has no outer activity instance.
		 */
		private void finish() {
			mActivity.finish();
		}
	}
}
