/*
 * Fills each row of a list of Actors from the layout passed as resource, setting five texts and
 * loading the image through ImageLoader. One ImageLoader is created per adapter and shared by all
 * its rows.
 */
package ir.daldara.taghvimm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jsonmsg.ImageLoader;

/** Rows of the message dialog. */
public class ActorAdapter extends ArrayAdapter<Actors> {
	private final int resource;
	private final ImageLoader imageLoader;

	public ActorAdapter(Context context, int resource, ArrayList<Actors> objects) {
		super(context, resource, objects);
		this.resource = resource;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is, and each of its texts is set again below, so no text
		// from an earlier item remains.
		if (view == null) view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		Actors actor = getItem(position);
		((TextView) view.findViewById(R.id.tvName)).setText(actor.getName());
		((TextView) view.findViewById(R.id.tvDescriptionn)).setText(actor.getDescription());
		((TextView) view.findViewById(R.id.titel)).setText(actor.getTitel());
		((TextView) view.findViewById(R.id.vizhe)).setText(actor.getVizhe());
		((TextView) view.findViewById(R.id.tvDateOfBirth)).setText(actor.getDob());
		// This also runs for recycled rows, so the image view is pointed at this row's image.
		imageLoader.DisplayImage(actor.getImage(), (ImageView) view.findViewById(R.id.ivImage));
		return view;
	}
}
