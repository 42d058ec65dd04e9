/*
 * Binds a list of `ContactBook` rows to row views; `setData` must supply the list before the view
 * asks for rows. `getView` reuses row views through `ViewHolder` and applies the font and size
 * from the default preferences. It shows each row's reshaped name, read count and star state.
 * Tapping a row adds one to its read count, in the database and in memory, and opens `ShowBook`
 * with the row id and an id range. Free users may open only the first five rows, and stars toggle
 * only when a paid flag is set. Any other tap opens `CyteTec6`.
 */
package book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.List;

import cytetec.CyteTec6;

public class ListAdapterBook extends ArrayAdapter<String> {

	private LayoutInflater myInflater;

	Context cntx;

	private List<ContactBook> list;

	/**
	 * Id bounds sent to `ShowBook` as "min" and "max"; they are recomputed on every row tap.
	 */
	int MIN;
	int MAX;

	 /**
	  * Keys of the two paid-mode booleans in the default shared preferences. `prefs` is assigned
	  * in `getView`, so the tap handlers read it only after a row has been drawn.
	  */
	 public static String ProMODE = "profesional";
	 public static String ProMODE3 = "paybook";
			 SharedPreferences prefs;

	 
		/**
		 * The int is kept as `tag` and forwarded to `ShowBook` as the "zo" extra.
		 */
		public ListAdapterBook(Activity context,int c) {
			myInflater = LayoutInflater.from(context);
			this.ac = context;	
			this.tag=c;
			
		}
	Activity ac;
	int tag;

SharedPreferences data;
	String Tmessage;
	public void setData(List<ContactBook> list) {

		this.list = list;

	}
	
	

	@Override
	public int getCount() {
		// Reads `list` directly, so `setData` must be called before the adapter is attached to a
		// list view.
		return list.size();
	}

	@Override
	public long getItemId(int position) {

		// Every row reports item id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		
				// Views are looked up once per inflated row and cached in the holder; recycled
				// rows reuse the cached lookups.
				if (convertView == null) {
			convertView = myInflater.inflate(R.layout.row,null);

			holder = new ViewHolder();

			holder.message = (TextView) convertView.findViewById(R.id.message);
			
			holder.cb = (CheckBox) convertView.findViewById(R.id.imageView1);
			holder.counter = (TextView) convertView.findViewById(R.id.ccc);
			holder.lay = convertView.findViewById(R.id.lay); 
			holder.layy =(LinearLayout) convertView.findViewById(R.id.layy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		prefs=PreferenceManager.getDefaultSharedPreferences(convertView.getContext());
		
		// The font asset path comes from the "font" preference, with the bundled font as default,
		// and is loaded again on every `getView` call.
		String Fname = prefs.getString("font", "fonts/bkamranb.TTF");
		Typeface face = Typeface.createFromAsset(convertView.getContext().getAssets(), Fname);
		holder.message.setTypeface(face);
		// The "size" preference is a string: "1" gives 15, "2" gives 18 and "3" gives 21. Any
		// other number leaves the size a recycled row already had, and a non-numeric value makes
		// `parseInt` throw.
		switch(Integer.parseInt(prefs.getString("size", "1"))){ 
		case 1:
			holder.message.setTextSize(15); 
			break;
			case 2:
		holder.message.setTextSize(18);
		break;
		case 3:
		holder.message.setTextSize(21);
		break;
		
		}
		
		
		// A final alias of the holder for the click listeners below.
		final ViewHolder holder1 = holder;
		holder.lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   
				// MIN and MAX are the ids at index 0 and at index 4, or the last row of a shorter
				// list.
				MIN=list.get(0).getId();
				
				// For example, with 10 rows MAX is the id at index 4, and with 3 rows it is the id
				// at index min(4, 2) = 2.
				MAX=list.get(Math.min(4, getCount()-1)).getId();
				
				// Only `ProMODE3` unlocks every row here; `ProMODE` alone gives the free-user
				// path.
				if(prefs.getBoolean(ProMODE3, false)){
					hotornotBook info = new hotornotBook(v.getContext());
					info.open();
					// The database count is raised first, and then the in-memory row gets the same
					// +1, so a redraw shows the new count without a reload.
					info.updates(list.get(position).getId(),list.get(position).getDate()+1);
	info.close();
	list.get(position).setDate(list.get(position).getDate()+1);
	setData(list);
	holder1.layy.setTag(Integer.valueOf(position));

	// In paid mode MAX widens to the last row's id; with rows holding ids 10 to 30 it becomes 30
	// instead of 14.
	MAX=list.get(getCount()-1).getId();
	Intent intent = new Intent(v.getContext(), ShowBook.class);
	intent.putExtra("tag",list.get(position).getId());
	intent.putExtra("min",MIN);
	intent.putExtra("max",MAX);
	intent.putExtra("zo",tag);
	v.getContext().startActivity(intent);

				}
				else{
					// Free users can open positions 0 to 4 only; a tap on any later row opens
					// `CyteTec6`.
					if(position<5){
						
					hotornotBook info = new hotornotBook(v.getContext());
					info.open();
					info.updates(list.get(position).getId(),list.get(position).getDate()+1);
	info.close();
	list.get(position).setDate(list.get(position).getDate()+1);
	setData(list);
	holder1.layy.setTag(Integer.valueOf(position));

	
	Intent intent = new Intent(v.getContext(), ShowBook.class);
	intent.putExtra("tag",list.get(position).getId());
	intent.putExtra("min",MIN);
	intent.putExtra("max",MAX);
	intent.putExtra("zo",tag);
	v.getContext().startActivity(intent);

					}
					else{
						Intent notificationIntent = new Intent(v.getContext(), CyteTec6.class);
		v.getContext().startActivity(notificationIntent);
						
					}
				}
			
			}
		});
		
		try {
			// A row read at least once gets the `sefidkam` background and a count text; otherwise
			// the count text is cleared. Exceptions in this block are ignored.
			if (list.get(position).getDate() > 0) {
				
				holder.layy.setBackgroundColor(convertView.getResources().getColor(R.color.sefidkam));
				holder.counter.setText(String.valueOf(list.get(position).getDate())+"  "+"بار"+" "+"مطالعه شده");
			} else {
				holder.counter.setText("");
			}
		}
		catch (Exception e){
			
		}
		finally{
		setData(list);
	}

		// The name is passed through `PersianReshape.fa` before display.
		holder.message.setText(PersianReshape.fa(list.get(position).getUserName(), convertView.getContext()));
		
		
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			// Id and star state are read at tap time from the row at this position.
			int starid = list.get(position).getId();
					
			int starOrNot = list.get(position).getStar();
				
				hotornotBook info = new hotornotBook(v.getContext());
			
				// The X and Y scale animators run together, shrinking the checkbox to 0.6 and back
				// over 500 ms.
				ObjectAnimator fadeIn = ObjectAnimator.ofFloat(holder1.cb, "scaleX", 1.0f, 0.6f, 1.0f);
	                fadeIn.setDuration(500);
	                fadeIn.start(); 
	                fadeIn = ObjectAnimator.ofFloat(holder1.cb, "scaleY", 1.0f, 0.6f, 1.0f);
	                fadeIn.setDuration(500);
	                fadeIn.start();
				// Stars toggle when either paid flag is set; with neither, a tap opens the
				// payment screen.
				if(prefs.getBoolean(ProMODE, false) || prefs.getBoolean(ProMODE3, false)){
					// Any nonzero star counts as starred and is cleared to 0; a zero star is set
					// to 1. The database is updated first, then the in-memory row and the
					// checkbox.
					if (starOrNot != 0) {
						info.open();
						info.updateStarFALSE(starid, 0);
						info.close();
						list.get(position).setStar(0);
						holder1.cb.setChecked(false);
						} else if (starOrNot != 1) {
					info.open();
						info.updateStarTRUE(starid, 1);
						info.close();
						list.get(position).setStar(1);
						holder1.cb.setChecked(true);
					 
					}
				}
					
else {
					Intent notificationIntent = new Intent(v.getContext(), CyteTec6.class);
					v.getContext().startActivity(notificationIntent);
				}
		
			
				
			}
		});	
		setData(list);
		holder.cb.setTag(Integer.valueOf(position));
		// The checked state is set on every bind because rows are recycled. A star of 1 checks the
		// box, and every other value leaves it unchecked.
		Boolean check = false;
		if (list.get(position).getStar() == 1) {
			check = true;
		}
		if (list.get(position).getStar() == 0) {
			check = false;
		}

		
		holder.cb.setChecked(check);
		
	
	

		return convertView;

	}

	/**
	 * Caches one row's child views so `getView` need not look them up again on recycled rows.
	 */
	static class ViewHolder {
		TextView message;
		CheckBox cb;
		TextView counter;
		LinearLayout layy;
		View lay;
	}
	}
