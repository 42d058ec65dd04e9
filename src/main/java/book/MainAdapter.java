/*
 * Feeds a list with rows that pair a title string and an image resource, taken by position from
 * two parallel arrays. Each title's typeface comes from the "font" entry in the default shared
 * preferences, loaded again on every getView call.
 */
package book;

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

class MainAdapter extends ArrayAdapter<String> {

	
	private LayoutInflater inflater;
	Context cntx;
	
	SharedPreferences prefs;
	String[] Title=null;
	int[] imge=null;
	
	
	/**
	 * Sets no fields; getCount and getView depend on the arrays and inflater set by the other
	 * constructor.
	 */
	MainAdapter() {
	}

	public MainAdapter(Context context,String[]text,int[]text3) {
		inflater = LayoutInflater.from(context);
		Title=text;
		imge=text3;
	}

	/**
	 * The row count comes from Title alone, so imge needs at least as many entries or getView goes
	 * past its end.
	 */
	@Override
	public int getCount() {
		return Title.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.main_row, null);
				holder.tv = (TextView) convertView.findViewById(R.id.myname);
				holder.iv = (ImageView) convertView.findViewById(R.id.pic_row);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			prefs = PreferenceManager.getDefaultSharedPreferences(convertView.getContext());
			String Fname =prefs.getString("font", "fonts/byekan.TTF");
			Typeface face= Typeface.createFromAsset(convertView.getContext().getAssets(), Fname);
			
			
			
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
