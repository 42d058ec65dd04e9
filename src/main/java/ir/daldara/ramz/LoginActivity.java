/*
 * Guards the vault screen. If the default preferences do not hold true under ProMODE, it opens
 * Pardakht and closes. Otherwise a stored password selects the login layout and a missing one
 * selects the registration layout. One button handler checks the input against whichever mode
 * applies, then opens DataActivity and finishes, so going back does not return here.
 */
package ir.daldara.ramz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.R;

/**
 * The vault's door: without the section's flag it opens Pardakht; on first use it sets the
 * password, later it asks for it.
 */
public class LoginActivity extends Activity {
	public static String ProMODE = "ramz";
	VaultDb db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(ProMODE, false)) {
			startActivity(new Intent(this, Pardakht.class));
			finish();
			return;
		}
		db = new VaultDb(this);
		// Read once at creation; both the layout choice and the button's branch follow this value.
		final boolean registered = db.getPassword() != null;
		setContentView(registered ? R.layout.ramz_activity_login : R.layout.ramz_activity_registration);
		findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = text(R.id.editTextPassword);
				if (registered) {
					if (!password.equals(db.getPassword())) {
						Toast.makeText(LoginActivity.this, R.string.errPass, Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					if (password.length() == 0) {
						Toast.makeText(LoginActivity.this, R.string.noPass, Toast.LENGTH_SHORT).show();
						return;
					}
					// Only the registration layout has a confirmation field, and the first
					// password is saved only when both fields match.
					if (!password.equals(text(R.id.editTextConfirm))) {
						Toast.makeText(LoginActivity.this, R.string.notValid, Toast.LENGTH_SHORT).show();
						return;
					}
					db.setPassword(password);
				}
				startActivity(new Intent(LoginActivity.this, DataActivity.class));
				finish();
			}
		});
	}

	String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}
}
