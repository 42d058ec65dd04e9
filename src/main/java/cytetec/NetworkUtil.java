/*
 * Helpers for checking connectivity, checking email and phone formats, opening a link in a
 * browser, and making two kinds of HTTP call. getJsonFromUrl and sendPost each open an
 * HttpURLConnection and pass it to read. read sets timeouts, rejects any status other than 200,
 * and returns the body as UTF-8 text. Each caller turns any exception into its own fallback value:
 * null for JSON, the text "false" for a post. sendPost writes its form body before read asks for
 * the response code, so the request is sent first.
 */
package cytetec;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NetworkUtil {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so a null info counts as
		// not connected.
		return info != null && info.isConnected();
	}

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidPhone(String phone) {
		// matches() needs the whole string to fit, so this is exactly 11 digits starting with 09.
		// For example "09123456789" passes, while "9123456789" and "+989123456789" fail.
		return phone.matches("09\\d{9}");
	}

	public static void openBrowserLink(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// FLAG_ACTIVITY_NEW_TASK lets this call work from a Context that is not an Activity, such
		// as a service or the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The JSON object served at the URL, or null when it cannot be read. */
	public JSONObject getJsonFromUrl(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			return new JSONObject(read(con));
		} catch (Exception e) {
			return null;
		}
	}

	/** Posts the parameters as a form and returns the answer's body, or "false" when that fails. */
	public String sendPost(Map<String, Object> params, String url) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// An '&' goes only between pairs, and URLEncoder turns a space into '+'. For
				// example {a=1, b="x y"} gives "a=1&b=x+y", in the map's iteration order.
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			return read(con).trim();
		} catch (Exception e) {
			return "false";
		}
	}

	static String read(HttpURLConnection con) throws Exception {
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);
		// Any status other than 200, including other 2xx codes such as 204, throws, so each caller
		// falls back to its failure value.
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + con.getResponseCode());
		InputStream in = con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Copies in 4 KB chunks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		in.close();
		return buf.toString("UTF-8");
	}
}
