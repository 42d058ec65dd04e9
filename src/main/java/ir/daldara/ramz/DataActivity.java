/*
 * Lists the vault's entries from VaultDb and lets the user add, edit or delete them, or change the
 * vault password, through dialogs. The list adapter holds a cursor from db.entries(). After each
 * save or delete, refresh swaps in a fresh cursor so the list shows the change. edit serves both
 * new and existing entries, told apart by id 0. The options menu opens edit with empty fields, or
 * opens changePassword. onDestroy releases the cursor before the database is closed.
 */
package ir.daldara.ramz;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import ir.daldara.taghvimm.R;

/** The saved entries: a tap edits one, the menu adds one or changes the password. */
public class DataActivity extends Activity {
	/**
	 * Opened in onCreate and closed in onDestroy; every query and write on this screen goes
	 * through it.
	 */
	VaultDb db;
	SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ramz_activity_data);
		db = new VaultDb(this);
		// The service and user columns fill the two text lines of each row; SimpleCursorAdapter
		// also needs the _id column that entries() selects.
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, db.entries(),
				new String[] { "service", "user" }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's item is its cursor moved to that row. Columns 1 to 3 are service,
				// user and pass in the order entries() selects them, and id is the row's _id.
				Cursor c = (Cursor) adapter.getItem(position);
				edit(id, c.getString(1), c.getString(2), c.getString(3));
			}
		});
	}

	void refresh() {
		// changeCursor closes the previous cursor as it swaps in the new query, so a refresh does
		// not leave the old one open.
		adapter.changeCursor(db.entries());
	}

	/** The entry's dialog: save keeps it, delete removes it; id 0 is a new entry. */
	void edit(final long id, String service, String user, String pass) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.ramz_activity_edit);
		final EditText s = (EditText) dialog.findViewById(R.id.editTextService);
		final EditText u = (EditText) dialog.findViewById(R.id.editTextUser);
		final EditText p = (EditText) dialog.findViewById(R.id.editTextPass);
		s.setText(service);
		u.setText(user);
		p.setText(pass);
		dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty service name is refused with a toast and the dialog stays open; user
				// and pass may be empty.
				if (s.getText().length() == 0) {
					Toast.makeText(DataActivity.this, R.string.fieldM, Toast.LENGTH_SHORT).show();
					return;
				}
				db.save(id, s.getText().toString(), u.getText().toString(), p.getText().toString());
				refresh();
				dialog.dismiss();
			}
		});
		View delete = dialog.findViewById(R.id.button2);
		// A new entry has no stored row to delete, so the delete button is hidden when id is 0.
		delete.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				db.delete(id);
				refresh();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	void changePassword() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.ramz_activity_change_password);
		dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String old = text(dialog, R.id.editTextOld), pass = text(dialog, R.id.editTextPassword);
				// The old password must match the stored one before the new one is checked. The
				// new one must be non-empty and equal to its confirmation before it replaces the
				// stored one.
				if (!old.equals(db.getPassword())) {
					Toast.makeText(DataActivity.this, R.string.errPass, Toast.LENGTH_SHORT).show();
				} else if (pass.length() == 0 || !pass.equals(text(dialog, R.id.editTextConfirm))) {
					Toast.makeText(DataActivity.this, R.string.notValid, Toast.LENGTH_SHORT).show();
				} else {
					db.setPassword(pass);
					Toast.makeText(DataActivity.this, R.string.changePass, Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	static String text(Dialog dialog, int id) {
		return ((EditText) dialog.findViewById(id)).getText().toString();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.data, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add) {
			edit(0, "", "", "");
			return true;
		}
		if (item.getItemId() == R.id.menu_settings) {
			changePassword();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Detaching the cursor closes it before db.close() runs.
		adapter.changeCursor(null);
		db.close();
		super.onDestroy();
	}
}
