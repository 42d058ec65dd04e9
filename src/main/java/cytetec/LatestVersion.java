/*
 * Checks a JSON endpoint for a newer build and, if there is one, shows a dialog with a download
 * button. The constructor reads the installed versionCode. doInBackground fetches JSON from the
 * first execute argument, but only while a network is connected. onPostExecute reads five string
 * fields and offers the update only when app_id is 31 and last_version is above the installed
 * code. A null result or any missing field shows nothing.
 */
package cytetec;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestVersion extends AsyncTask<String, Integer, JSONObject> {

	private Context mContext;
	/**
	 * Stays 0 if the package lookup fails, so any last_version above 0 then triggers the dialog.
	 */
	private int currentVersionCode = 0;
	/**
	 * The reply's app_id must equal this value for the dialog to appear; it matches
	 * PayFunc.APP_ID.
	 */
	private static final int APP_ID = 31;

	public LatestVersion(Context context) {
		mContext = context;

		PackageManager manager = mContext.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			currentVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		
	}

	@Override
	protected JSONObject doInBackground(String... strings) {
		JSONObject obj = null;
		if (NetworkUtil.isNetworkConnected(mContext)) {
			NetworkUtil networkUtil = new NetworkUtil();
			// strings[0] is the URL, so execute must be given at least one argument.
			obj = networkUtil.getJsonFromUrl(strings[0]);
		}
		return obj;
	}

	@Override
	protected void onPostExecute(JSONObject obj) {
		super.onPostExecute(obj);

		if (obj != null) {
			String app_id = "";
			String last_version = "";
			String download_link = "";
			String message_text = "";
			String dialog_title = "";
			try {
				app_id = obj.getString("app_id");
				last_version = obj.getString("last_version");
				download_link = obj.getString("download_link");
				message_text = obj.getString("message_text");
				dialog_title = obj.getString("dialog_title");
			} catch (JSONException e) {
				// A reply without one of the fields offers no update.
				e.printStackTrace();
				return;
			}
			
			Log.e("XXX app_id", app_id);
			Log.e("XXX last_version", last_version);
			Log.e("XXX download_link", download_link);
			Log.e("XXX message_text", message_text);
			Log.e("XXX dialog_title", dialog_title);

			// These parses sit outside the try, so a non-numeric app_id or last_version throws
			// NumberFormatException. With installed code 12, a last_version of "13" shows the
			// dialog and "12" does not.
			if (Integer.valueOf(app_id) == APP_ID) {
				if (currentVersionCode < Integer.valueOf(last_version)) {
					MyDialogPay myDialog = new MyDialogPay(mContext);
					myDialog.setConfig(R.layout.dialog_last_version, true, true);
					Dialog dialog = myDialog.getInstance();
					
					TextView txtTitle = (TextView) dialog.findViewById(R.id.last_dialog_title);
					txtTitle.setText(dialog_title);
			
					TextView txtMessage = (TextView) dialog.findViewById(R.id.last_message_text);
					txtMessage.setText(message_text);
					
					Button btnDownload = (Button) dialog.findViewById(R.id.last_btn_download);
					// Copied to a final local so the anonymous listener can capture it.
					final String finalDownload_link = download_link;
					btnDownload.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							NetworkUtil.openBrowserLink(mContext, finalDownload_link);
						}
					});
					
					myDialog.showDialog();
				}
			}

		}
	}

}
