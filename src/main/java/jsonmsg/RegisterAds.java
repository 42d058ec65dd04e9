/*
 * Form screen that sends name, email and text through NetworkUtil.sendPost on a background task
 * and reports the reply in a toast.
 */
package jsonmsg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import cytetec.NetworkUtil;
import ir.daldara.taghvimm.R;

/** The contact and advertising form, posted to the messages server. */
public class RegisterAds extends Activity {
	static final String URL = "http://messages.example/sendads.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendads);
		findViewById(R.id.btnMSG).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Map<String, Object> params = new HashMap<String, Object>();
				params.put("name", text(R.id.myname));
				params.put("email", text(R.id.email));
				params.put("text", text(R.id.sendtext));
				// Name and message are required, email may be empty; the check reads the fields
				// again after the params are filled.
				if (text(R.id.myname).length() == 0 || text(R.id.sendtext).length() == 0) {
					Toast.makeText(RegisterAds.this, R.string.fieldM, Toast.LENGTH_SHORT).show();
					return;
				}
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... p) {
						return new NetworkUtil().sendPost(params, URL);
					}

					@Override
					protected void onPostExecute(String res) {
						// A reply of exactly "false" counts as failure and keeps the form open;
						// any other reply, including null, shows completed and closes the screen.
						Toast.makeText(RegisterAds.this, "false".equals(res) ? R.string.server_error : R.string.completed,
								Toast.LENGTH_SHORT).show();
						if (!"false".equals(res)) finish();
					}
				}.execute();
			}
		});
	}

	/**
	 * Trimmed, so whitespace-only input counts as empty.
	 */
	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}
}
