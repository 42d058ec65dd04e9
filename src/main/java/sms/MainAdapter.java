/*
 * Supplies the grid cells. Each position shows Title[position] and the icon imge[position] in a
 * main_row layout, using the font path stored under the font key of the default preferences.
 */
package sms;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import ir.daldara.taghvimm.R;

// Adapter
class MainAdapter extends ArrayAdapter<String> {
	/**
	 * Caches a row's two child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv;
		ImageView iv;
	}

	String[] Title;
	int[] imge;
	Context cntx;
	SharedPreferences prefs;
	private LayoutInflater inflater;

	MainAdapter() {
		Title = null;
		imge = null;
	}

	/**
	 * getCount uses text's length and getView indexes both arrays, so text3 must be at least as
	 * long as text.
	 */
	public MainAdapter(Context context, String text[], int[] text3) {
		inflater = LayoutInflater.from(context);
		Title = text;
		imge = text3;
	}

	public int getCount() {
		return Title.length;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no row to reuse, so one is inflated and tagged with
		// its holder. Otherwise the stored tag is read back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.main_row, null);

			holder.tv = (TextView) convertView.findViewById(R.id.myname);

			holder.iv = (ImageView) convertView.findViewById(R.id.pic_row);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Read on every call, so a changed font key applies to cells drawn afterwards; a missing
		// key gives the default path.
		prefs = PreferenceManager.getDefaultSharedPreferences(convertView.getContext());

		String Fname = prefs.getString("font", "fonts/byekan.TTF");
		Typeface face = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), Fname);

		holder.tv.setText(Title[position]);
		holder.iv.setImageResource(imge[position]);

		holder.tv.setTypeface(face);
		
		return convertView;
	}
}
