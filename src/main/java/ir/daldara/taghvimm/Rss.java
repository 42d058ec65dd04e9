/*
 * Shows a news feed, but only when the default preferences hold true under ProMODE; otherwise it
 * opens Pardakht and closes. onCreate sets up a list backed by items, then an AsyncTask downloads
 * and parses the feed off the main thread. onPostExecute, on the main thread, adds the results to
 * items and notifies the adapter, or shows a toast if fetching or parsing failed. Each entry in
 * items is a three-string array whose indexes the adapter and the click handler share: 0 is the
 * title, 1 the link, 2 the date.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** The news feed: its items' titles and dates; a tap opens the item's link. */
public class Rss extends Activity {
	public static String ProMODE = "rss";
	static final String FEED = "http://rss.example/feed.xml";
	/**
	 * Starts empty, so the list shows nothing until the download ends. It changes only in
	 * onPostExecute, on the same main thread the adapter reads it from.
	 */
	final ArrayList<String[]> items = new ArrayList<String[]>();
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(ProMODE, false)) {
			startActivity(new Intent(this, Pardakht.class));
			finish();
			return;
		}
		setContentView(R.layout.rss);
		ListView list = (ListView) findViewById(R.id.list);
		adapter = new BaseAdapter() {
			public int getCount() { return items.size(); }
			public Object getItem(int position) { return items.get(position); }
			public long getItemId(int position) { return position; }

			public View getView(int position, View view, ViewGroup parent) {
				// Rows are recycled, but both texts are set on every call, so no earlier item's
				// text remains.
				if (view == null) view = getLayoutInflater().inflate(R.layout.row_rss, parent, false);
				((TextView) view.findViewById(R.id.title)).setText(PersianReshape.reshape(items.get(position)[0]));
				((TextView) view.findViewById(R.id.date)).setText(items.get(position)[2]);
				return view;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position)[1])));
			}
		});
		new AsyncTask<Void, Void, ArrayList<String[]>>() {
			@Override
			protected ArrayList<String[]> doInBackground(Void... params) {
				try {
					// Any failure, whether network or XML, ends as null and leads to the toast
					// below.
					return parse(((HttpURLConnection) new URL(FEED).openConnection()).getInputStream());
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(ArrayList<String[]> result) {
				// null means the download or parsing failed; an empty list is a feed with no items
				// and simply shows nothing.
				if (result == null) {
					Toast.makeText(Rss.this, R.string.no_internet, Toast.LENGTH_LONG).show();
					return;
				}
				items.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	/** Each item's {title, link, pubDate}. */
	static ArrayList<String[]> parse(InputStream in) throws Exception {
		ArrayList<String[]> result = new ArrayList<String[]>();
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect it from the XML declaration.
		parser.setInput(in, null);
		String[] item = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// Each new item starts with "" in all three slots, so a missing title, link or
				// pubDate stays empty rather than null. Tags outside an item, such as the
				// channel's own title, are skipped because item is null there.
				if (name.equals("item")) item = new String[] { "", "", "" };
				else if (item != null && name.equals("title")) item[0] = parser.nextText().trim();
				else if (item != null && name.equals("link")) item[1] = parser.nextText().trim();
				else if (item != null && name.equals("pubDate")) item[2] = parser.nextText().trim();
			} else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
				// The item is added at its closing tag and then reset to null, so tags after the
				// last item do not change it.
				result.add(item);
				item = null;
			}
		}
		in.close();
		return result;
	}
}
