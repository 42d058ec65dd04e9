/*
 * Supplies list rows for ContactBook entries, each showing the entry's reshaped name, a read
 * counter and a star checkbox. getView reads the font and size choices from the default shared
 * preferences on every call, then attaches two listeners to each row. Tapping a row raises the
 * entry's read count in the hotornotBook database and in the entry, then opens ShowBook with an id
 * range. Tapping the checkbox flips the star. Both listeners check the "profesional" preference,
 * which defaults to true; when it is false, rows from index 5 show the DEMOO dialog and star taps
 * open the DEMO screen.
 */
package book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.List;

public class ListAdapterDoa extends ArrayAdapter<String> {

	/**
	 * Backing entries; getView reads them by position and the click listeners change them in
	 * place, so setData must run before the list asks for a count.
	 */
	private List<ContactBook> list;
	private LayoutInflater myInflater;
	Context cntx;
	Activity ac;
	SharedPreferences data, prefs;
	/**
	 * Preference key whose boolean value, true when absent, selects the full behaviour in both
	 * click listeners.
	 */
	public static String ProMODE = "profesional";

	/**
	 * c is kept in tag and sent to ShowBook as the "zo" extra; the activity is kept for showing
	 * the DEMOO dialog.
	 */
	public ListAdapterDoa(Activity context, int c) {
		myInflater = LayoutInflater.from(context);
		ac = context;
		tag = c;
	}

	public void setData(List<ContactBook> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public long getItemId(int position) {
		return 0;
	}


	/**
	 * MIN and MAX are shared by all rows and rewritten on each tap, just before they go into the
	 * ShowBook intent.
	 */
	int tag, MAX, MIN;
	String Tmessage;

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.row, null);
			holder = new ViewHolder();
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.cb = (CheckBox) convertView.findViewById(R.id.imageView1);
			holder.counter = (TextView) convertView.findViewById(R.id.ccc);
			holder.lay = convertView.findViewById(R.id.lay);
			holder.layy = (LinearLayout) convertView.findViewById(R.id.layy);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(convertView
				.getContext());
		String Fname = prefs.getString("font", "fonts/bkamranb.TTF");
		Typeface face = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), Fname);
		holder.message.setTypeface(face);

		// The "size" preference is stored as a string: 1, 2 and 3 map to 15, 18 and 21 sp, while 4
		// or any other number keeps the size the recycled row already has.
		switch (Integer.parseInt(prefs.getString("size", "1"))) {
		case 1:
			holder.message.setTextSize(15);
			break;
		case 2:
			holder.message.setTextSize(18);
			break;
		case 3:
			holder.message.setTextSize(21);
			break;
		case 4:
			break;

		}
		holder.lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// MIN and MAX come from the first and fifth entries, or the last entry of a
				// shorter list.
				MIN = list.get(0).getId();
				MAX = list.get(Math.min(4, getCount() - 1)).getId();

				// Example with eight entries: MIN is entry 0's id, and MAX, reset below, becomes
				// entry 7's id, so ShowBook gets the whole list's range.
				if (prefs.getBoolean(ProMODE, true)) {

					hotornotBook info = new hotornotBook(view.getContext());
					info.open();

					// The count is written to the database first and then mirrored into the entry,
					// so the counter drawn later matches the stored value.
					info.updates(list.get(position).getId(), list.get(position)
							.getDate() + 1);

					info.close();
					list.get(position).setDate(list.get(position).getDate() + 1);
					setData(list);

					holder.layy.setTag(position);
					MAX = list.get(getCount() - 1).getId();

					Intent intent = new Intent(view.getContext(), ShowBook.class);
					intent.putExtra("tag", list.get(position).getId());
					intent.putExtra("min", MIN);
					intent.putExtra("max", MAX);
					intent.putExtra("zo", tag);
					view.getContext().startActivity(intent);
				} else {
					// Only the first five rows open here, with MAX still taken from entry 4; with
					// eight entries, tapping row 6 shows the DEMOO dialog instead.
					if (position < 5) {
						hotornotBook info = new hotornotBook(view.getContext());
						info.open();

						info.updates(list.get(position).getId(),
								list.get(position).getDate() + 1);

						info.close();
						list.get(position).setDate(
								list.get(position).getDate() + 1);
						setData(list);

						holder.layy.setTag(position);

						Intent intent = new Intent(view.getContext(),
								ShowBook.class);
						intent.putExtra("tag", list.get(position).getId());
						intent.putExtra("min", MIN);
						intent.putExtra("max", MAX);
						intent.putExtra("zo", tag);
						view.getContext().startActivity(intent);
					} else {

						DEMOO Intent = new DEMOO(ac);
						Intent.show();

					}
				}
			}
		});

		try {
			// A read count above zero tints the row and shows the count followed by a Persian
			// label; zero or less clears the counter text.
			if (list.get(position).getDate() > 0) {
				holder.layy
						.setBackgroundColor(convertView.getResources().getColor(
								R.color.sefidkam));

				holder.counter
						.setText(String.valueOf(list.get(position).getDate())
								+ "  " + "بار مطالعه شده");
			} else {
				holder.counter.setText("");
			}
		} catch (Exception e) {
		} finally {
			setData(list);
		}

		String message = list.get(position).getUserName();

		message = PersianReshape.fa(message, convertView.getContext());
		holder.message.setText(message);

		holder.cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {


				int starid = list.get(position).getId();
				int starOrNot = list.get(position).getStar();
				hotornotBook info = new hotornotBook(view.getContext());

				// Both animations run together, shrinking the checkbox to 60% and back over 500
				// ms.
				ObjectAnimator.ofFloat(holder.cb, "scaleX", 1, 0.6f, 1)
						.setDuration(500).start();
				ObjectAnimator.ofFloat(holder.cb, "scaleY", 1, 0.6f, 1)
						.setDuration(500).start();

				if (prefs.getBoolean(ProMODE, true)) {

					// Any nonzero star is cleared to 0, and only 0 becomes 1, so the else-if test
					// always passes when it is reached.
					if (starOrNot != 0) {
						info.open();
						info.updateStarFALSE(starid, 0);
						info.close();
						list.get(position).setStar(0);
						holder.cb.setChecked(false);
					} else if (starOrNot != 1) {
						info.open();
						info.updateStarTRUE(starid, 1);
						info.close();
						list.get(position).setStar(1);
						holder.cb.setChecked(true);
					}

				} else {
					Intent notificationIntent = new Intent(view.getContext(),
							DEMO.class);

					view.getContext().startActivity(notificationIntent);
				}
			}
		});

		setData(list);
		holder.cb.setTag(position);

		// Star 1 checks the box, and 0 or any other value leaves it unchecked; setting it on every
		// call stops recycled rows from showing another entry's state.
		Boolean checke = false;
		if (list.get(position).getStar() == 1) {
			checke = true;
		}
		if (list.get(position).getStar() == 0) {
			checke = false;
		}

		holder.cb.setChecked(checke);

		return convertView;
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {

		TextView message;
		TextView counter;
		CheckBox cb;
		View lay;
		LinearLayout layy;
	}

}
