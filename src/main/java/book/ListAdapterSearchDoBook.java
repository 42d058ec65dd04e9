package book;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.daldara.taghvimm.R;

import java.util.List;

/**
 * Adapter for search results over ContactBook entries. setData must be called before the list is
 * shown, because getCount reads list.size().
 */
public class ListAdapterSearchDoBook extends BaseAdapter {

	SharedPreferences data;
	// / adapter's tag
	/** The private final string tag. */
	private final String TAG = "*** ListAdapter ***";

	private List<ContactBook> list;
	private LayoutInflater myInflater;
	/** The Constant file. */
	public static String file = "settings";

	/** The Constant scrTXT. */
	public static String scrTXT = "scrvalue";

	/** The Constant fontTXT. */
	public static String fontTXT = "fontvalue";

	/** The Constant colorTXT. */
	public static String colorTXT = "colorvalue";

	Context cntx;

	/**
	 * Instantiates a new adapter.
	 * 
	 * @param context
	 *            The context
	 */
	public ListAdapterSearchDoBook(Context context) {

		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(List<ContactBook> list) {
		this.list = list;
	}

	/**
	 * Gets the number of elements in adapter.
	 * 
	 * @return The size of adapter
	 */
	public int getCount() {
		return list.size();
	}

	/**
	 * Not used; always returns null.
	 * 
	 * @param position
	 *            The object's index in adapter
	 * @return null
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Gets the item id.
	 * 
	 * @param position
	 *            the position
	 * @return the item id
	 */
	public long getItemId(int position) {
		return 0;
	}


	Typeface face;

	/**
	 * Constructs list item's layout and their inner objects.
	 * 
	 * @param position
	 *            The item index
	 * @return The layout for items in list
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.row_love, null);
			holder = new ViewHolder();

			holder.tvName = (TextView) convertView.findViewById(R.id.text2);
			holder.counter = (TextView) convertView
					.findViewById(R.id.textcounter);
			holder.tvday = (TextView) convertView.findViewById(R.id.daynumber);
			holder.like = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.llove);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// The "type" setting picks the font: 1 gives bkamranb, 2 and 3 give byekan. 4 or any other
		// value keeps face from the previous row, which is null before any font has been loaded.
		SharedPreferences data = convertView.getContext()
				.getSharedPreferences(file, Context.MODE_PRIVATE);
		switch (data.getInt("type", 1)) {
		case 1:
			face = Typeface.createFromAsset(convertView.getContext()
					.getAssets(), "fonts/bkamranb.TTF");
			break;
		case 2:
			face = Typeface.createFromAsset(convertView.getContext()
					.getAssets(), "fonts/byekan.TTF");
			break;
		case 3:
			face = Typeface.createFromAsset(convertView.getContext()
					.getAssets(), "fonts/byekan.TTF");
			break;
		case 4:
			break;

		}

		holder.tvName.setText(list.get(position).getUserName());
		// The counter view is given the user name as well, not a number.
		holder.counter.setText(list.get(position).getUserName());

		holder.tvName.setTypeface(face);

		try {
			holder.ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					Intent in = new Intent(view.getContext()
							.getApplicationContext(), showResultBook.class);
					// Only the entry's TEXT is passed to showResultBook, under the key "str".
					in.putExtra("str", list.get(position).getTEXT());
					view.getContext().startActivity(in);

				}
			});
		} catch (Exception e) {
			System.out.println("msg   " + e.getMessage());
		}

		// The entry's tag is shown as the day number, and 0 shows as blank.
		int i = list.get(position).getTag();
		int cc = data.getInt(colorTXT, 1);

		// Values 1 to 4 pick the colour; 5 or any other value keeps the colour the recycled view
		// already had.
		switch (cc) {
		case 1:
			holder.tvName
					.setTextColor(convertView.getContext().getResources().getColor(R.color.black));
			break;
		case 2:
			holder.tvName
					.setTextColor(convertView.getContext().getResources().getColor(R.color.niceblue));
			break;
		case 3:
			holder.tvName.setTextColor(convertView.getContext().getResources().getColor(R.color.red));
			break;
		case 4:
			holder.tvName
					.setTextColor(convertView.getContext().getResources().getColor(R.color.darkgreen));
			break;
		case 5:
			break;

		}

		// The default of 2 gives 16, 1 gives 22 and 3 gives 14; other values keep the current
		// size.
		int fontVal = data.getInt(fontTXT, 2);
		if (fontVal == 1) {
			holder.tvName.setTextSize(22);
		} else if (fontVal == 2) {
			holder.tvName.setTextSize(16);

		} else if (fontVal == 3) {
			holder.tvName.setTextSize(14);
		}
		if (i == 0) {
			holder.tvday.setText("");
		} else {
			holder.tvday.setText(String.valueOf(i));

		}

		
			
			
			holder.like.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {

					
					// This reads and toggles the star of the tapped row's entry, in the database
					// and in the entry.
					int starid = list.get(position).getId();
					int starOrNot = list.get(position).getStar();
					hotornotBook info = new hotornotBook(view.getContext());
					
					if (starOrNot != 0) {
						info.open();
						info.updateStarFALSE(starid, 0);
						info.close();
						list.get(position).setStar(0);
					} else if (starOrNot != 1) {
						info.open();
						info.updateStarTRUE(starid, 1);
						info.close();
						list.get(position).setStar(1);
					}
				}
			});

			// The checked state set from this row's star is replaced further down by this row's
			// like value.
			Boolean checke = false;
			if (list.get(position).getStar() == 1) {
				checke = true;
			}
			if (list.get(position).getStar() == 0) {
				checke = false;
			}

			holder.like.setChecked(checke);
		setData(list);

		holder.like.setTag(position);

		Boolean check = false;
		if (list.get(position).getLike() == 1) {
			check = true;
		}
		if (list.get(position).getLike() == 0) {
			check = false;
		}

		holder.like.setChecked(check);

		return convertView;
	}

	private SharedPreferences getSharedPreferences(String name, int mode) {
		return null;
	}

	protected Context getApplicationContext() {
		return null;
	}


	static class ViewHolder {
		TextView tvName;
		TextView tvday;
		TextView counter;
		CheckBox like;
		LinearLayout ll;
	}
}
