/*
 * Feeds a ListView with ContactBook items. Each row shows the item's user name, reshaped by
 * PersianReshape, in a row_love row with its checkbox hidden, and setData swaps the whole list and
 * redraws.
 */
package book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

/** The titles of the search results; the list's own item click opens them. */
public class ListAdapterSearchBook extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty, so the adapter reports zero rows until setData is called.
	 */
	private List<ContactBook> list = new ArrayList<ContactBook>();

	public ListAdapterSearchBook(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<ContactBook> list) {
		// Keeps the caller's list object itself, so later edits to it show only after another
		// notifyDataSetChanged.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() { return list.size(); }
	public Object getItem(int position) { return list.get(position); }
	public long getItemId(int position) { return list.get(position).getId(); }

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) convertView = inflater.inflate(R.layout.row_love, parent, false);
		((TextView) convertView.findViewById(R.id.text2)).setText(PersianReshape.reshape(list.get(position).getUserName()));
		// Hidden on every bind, recycled rows included.
		convertView.findViewById(R.id.checkBox1).setVisibility(View.GONE);
		return convertView;
	}
}
