/*
 * Shows ringtone packs as 26 buttons; BUTTONS, NAMES and, for the first 24, SKUS are parallel
 * arrays indexed by pack. A tap runs open, which checks purchase flags in the default preferences.
 * A locked pack shows CDCZang with its 1-based number, and an open one fills listView1 with a
 * ListAdapterZang of its names. Two more buttons show a Trash dialog and start PayFullZ.
 */
package cynorio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import ir.daldara.taghvimm.R;

/**
 * The ringtone packs: one button a pack. An open pack (its SKU's flag, or the whole collection's)
 * lists its ringtones; a locked one offers its purchase. The last two packs have no SKU and are free.
 */
public class MainZang extends Activity {
	static final int[] BUTTONS = { R.id.zang1, R.id.zang2, R.id.zang3, R.id.zang4, R.id.zang5, R.id.zang6,
			R.id.zang7, R.id.zang8, R.id.zang9, R.id.zang10, R.id.zang11, R.id.zang12, R.id.zang13, R.id.zang14,
			R.id.zang15, R.id.zang16, R.id.zang17, R.id.zang18, R.id.zang19, R.id.zang20, R.id.zang21,
			R.id.zang22, R.id.zang23, R.id.zang24, R.id.zang25, R.id.zang26 };
	static final int[] NAMES = { R.array.array_piano, R.array.array_gitar, R.array.array_ringtone,
			R.array.array_romantic, R.array.array_sms, R.array.array_molayem, R.array.array_sedodi,
			R.array.array_abaseman, R.array.array_birds, R.array.array_flute, R.array.array_funny,
			R.array.array_sazmusighi, R.array.array_iphone, R.array.array_love, R.array.array_naeis,
			R.array.array_nokia, R.array.array_nremix, R.array.array_techno, R.array.array_bakhtiyari,
			R.array.array_balochi, R.array.array_bandari, R.array.array_iturki, R.array.array_gilaki,
			R.array.array_pasha, R.array.array_free, R.array.array_moharram };
	/**
	 * Holds 24 entries, so the packs at indexes 24 and 25 (array_free and array_moharram) are
	 * never locked.
	 */
	static final String[] SKUS = { Billing.SKU_pro1, Billing.SKU_pro2, Billing.SKU_pro3, Billing.SKU_pro4,
			Billing.SKU_pro5, Billing.SKU_pro6, Billing.SKU_pro7, Billing.SKU_pro8, Billing.SKU_pro9,
			Billing.SKU_pro10, Billing.SKU_pro11, Billing.SKU_pro12, Billing.SKU_pro13, Billing.SKU_pro14,
			Billing.SKU_pro15, Billing.SKU_pro16, Billing.SKU_pro17, Billing.SKU_pro18, Billing.SKU_pro19,
			Billing.SKU_pro20, Billing.SKU_pro21, Billing.SKU_pro22, Billing.SKU_pro23, Billing.SKU_pro24 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zang_main);
		for (int i = 0; i < BUTTONS.length; i++) {
			// A final copy per iteration, so each listener opens its own pack.
			final int pack = i;
			findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open(pack);
				}
			});
		}
		findViewById(R.id.zang_do).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Trash(MainZang.this).show();
			}
		});
		findViewById(R.id.zang_yek).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainZang.this, PayFullZ.class));
			}
		});
	}

	void open(int pack) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Locked only when the pack has an SKU and neither the collection flag SKU_active nor its
		// own flag is true; pack 0 in that state opens CDCZang with 1.
		if (pack < SKUS.length && !prefs.getBoolean(Billing.SKU_active, false) && !prefs.getBoolean(SKUS[pack], false)) {
			new CDCZang(this, pack + 1).show();
			return;
		}
		ListView list = (ListView) findViewById(R.id.listView1);
		// Packs past SKUS get the tag "free" in place of an SKU.
		list.setAdapter(new ListAdapterZang(this, getResources().getStringArray(NAMES[pack]),
				pack < SKUS.length ? SKUS[pack] : "free"));
	}
}
