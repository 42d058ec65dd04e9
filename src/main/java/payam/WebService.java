/*
 * Set up through chained setters, after which connect starts a worker thread for fetch. fetch
 * reads the whole response, parses it as a JSON array and rebuilds G.notifications under a lock,
 * skipping ids that G.preferences already holds. The listener is then called on the main thread
 * with the raw text or the error. With a positive interval, fetch schedules connect again after a
 * success or a failure alike.
 */
package payam;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the notifications server's JSON array in the background, again every interval; the
 * notices not posted before go into G.notifications, and the listener hears of it on the main
 * thread.
 */
public class WebService {

	public interface OnDataReceivedListener {
		void OnDataReceived(String data);

		void OnFailed(String reason);
	}

	private OnDataReceivedListener listener;
	/**
	 * In milliseconds, 30 seconds by default, and used for both connecting and reading.
	 */
	private int timeOut = 30000;
	private String url;
	/**
	 * Zero, the default, means a single fetch.
	 */
	private long interval;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WebService listener(OnDataReceivedListener listener) {
		this.listener = listener;
		return this;
	}

	public WebService timeOut(int timeOut) {
		this.timeOut = timeOut;
		return this;
	}

	public WebService url(String url) {
		this.url = url;
		return this;
	}

	public WebService interval(long interval) {
		this.interval = interval;
		return this;
	}

	public void connect() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch();
			}
		}).start();
	}

	private void fetch() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(timeOut);
			con.setReadTimeout(timeOut);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Copies up to 4096 bytes at a time until read returns -1 at the end of the stream.
			for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
			in.close();
			final String data = buf.toString("UTF-8");
			JSONArray array = new JSONArray(data);
			// The list is emptied and refilled inside one lock, so a reader that also locks it
			// never sees half a fetch.
			synchronized (G.notifications) {
				G.notifications.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					StructNotification n = new StructNotification();
					n.id = o.getInt("id");
					// A notice whose key is present is left out; id 12 is looked up as "ID12".
					if (G.preferences != null && G.preferences.contains("ID" + n.id)) continue;
					n.title = o.optString("title");
					n.desc = o.optString("desc");
					n.imageUrl = o.optString("imageUrl");
					n.url = o.optString("url");
					n.buttonText = o.optString("buttonText");
					G.notifications.add(n);
				}
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					// listener must be set before connect; it receives the whole response text,
					// not the filtered list.
					listener.OnDataReceived(data);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.OnFailed(String.valueOf(e));
				}
			});
		}
		// This runs after both branches; the delayed connect starts a fresh thread, so each round
		// runs on its own thread.
		if (interval > 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					connect();
				}
			}, interval);
		}
	}
}
