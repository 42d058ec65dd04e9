/*
 * Downloads a JSON array of messages in the background, copies seven string fields of each object
 * into a map, and shows them in a list whose rows load their image through ImageLoader. Tapping a
 * row passes the same seven fields as extras to SingleItemView. Items are added on the main thread
 * in onPostExecute, and the adapter is told only after all of them are in.
 */
package jsonmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import ir.daldara.taghvimm.R;

/** The messages for all: the served items, each opening SingleItemView. */
public class GetmsgForAll extends Activity {
	static final String URL = "http://messages.example/msgforall.json";
	/**
	 * Field names read from each JSON object and forwarded as intent extras; both steps use this
	 * one array.
	 */
	static final String[] KEYS = { "category_name", "category_image", "news_heading", "news_date",
			"news_description", "uniqcode", "answer" };
	final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	ImageLoader imageLoader;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_main_msg_forall);
		imageLoader = new ImageLoader(this);
		ListView list = (ListView) findViewById(R.id.listview);
		adapter = new BaseAdapter() {
			public int getCount() { return items.size(); }
			public Object getItem(int position) { return items.get(position); }
			public long getItemId(int position) { return position; }

			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) view = getLayoutInflater().inflate(R.layout.listview_item, parent, false);
				HashMap<String, String> item = items.get(position);
				((TextView) view.findViewById(R.id.category_name)).setText(item.get("category_name"));
				((TextView) view.findViewById(R.id.news_heading)).setText(item.get("news_heading"));
				((TextView) view.findViewById(R.id.news_date)).setText(item.get("news_date"));
				imageLoader.DisplayImage(item.get("category_image"), (ImageView) view.findViewById(R.id.category_image));
				return view;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GetmsgForAll.this, SingleItemView.class);
				// Copies every KEYS field, including those the row does not show.
				for (String key : KEYS) intent.putExtra(key, items.get(position).get(key));
				startActivity(intent);
			}
		});
		new AsyncTask<Void, Void, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Void... params) {
				try {
					HttpURLConnection con = (HttpURLConnection) new URL(URL).openConnection();
					// The \A delimiter makes next() return the whole body as one token; an empty
					// body becomes "[]", an empty list.
					Scanner s = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
					return new JSONArray(s.hasNext() ? s.next() : "[]");
				} catch (Exception e) {
					// Any network or JSON failure yields null, which onPostExecute reports with
					// the no_internet toast.
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONArray array) {
				if (array == null) {
					Toast.makeText(GetmsgForAll.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
					return;
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.optJSONObject(i);
					HashMap<String, String> item = new HashMap<String, String>();
					// optString gives an empty string for a missing key, so each map holds all
					// seven keys.
					for (String key : KEYS) item.put(key, o.optString(key));
					items.add(item);
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
