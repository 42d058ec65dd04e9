package payam;

/** One notice of the notifications server. */
public class StructNotification {
	/**
	 * G.preferences marks a posted notice under "ID" plus this id.
	 */
	public int id;
	public String title;
	public String desc;
	public String imageUrl;
	public String url;
	public String buttonText;
}
