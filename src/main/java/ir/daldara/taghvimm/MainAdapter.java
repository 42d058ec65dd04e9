/*
 * Binds two parallel arrays to list rows: the title text and image resource at each position go
 * into an inflated main_row view, and a ViewHolder tag caches the child views. Each bind reloads
 * the typeface named by the "font" preference, with byekan as the default.
 */
package ir.daldara.taghvimm;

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

class MainAdapter extends ArrayAdapter<String> {

	String[] Title = null;
	int[] imge = null;
	Context cntx;
	SharedPreferences prefs;

	/**
	 * Title, imge and inflater stay null here; getCount and getView need the three-argument
	 * constructor.
	 */
	MainAdapter() {
		
	}

	private LayoutInflater inflater;

	public MainAdapter(Context context, String[] title, int[] img) {
		inflater = LayoutInflater.from(context);
		this.Title = title;
		this.imge = img;

	}

	@Override
	public int getCount() {
		// The count comes from Title alone, and getView indexes imge by the same position, so imge
		// must be at least as long.
		return Title.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder tag, so findViewById runs only for newly
		// inflated rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.main_row, null);
			holder.tv = (TextView) convertView.findViewById(R.id.myname);
			holder.iv = (ImageView) convertView.findViewById(R.id.pic_row);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The preference and the typeface are loaded again for every bound row, so a changed font
		// shows the next time a row is bound.
		prefs = PreferenceManager
				.getDefaultSharedPreferences(convertView.getContext());
			
			String Fname = prefs.getString("font",
					"fonts/byekan.TTF");
			Typeface face = Typeface.createFromAsset(convertView.getContext()
					.getAssets(), Fname);
		holder.tv.setText(Title[position]);
		holder.iv.setImageResource(imge[position]);
		holder.tv.setTypeface(face);
		return convertView;
	}

	static class ViewHolder {
		TextView tv;
		ImageView iv;
	}
}
