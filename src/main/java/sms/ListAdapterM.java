/*
 * Fills each row of a list view from a list of ContactSMS items, drawing the message text, a
 * counter, a send label and a day number, styled by values read from the "settings" preferences.
 * The list must be handed in through setData before the view asks for a count. Each share-style
 * button first raises the item's send count, both in the hotornotSMSM database and in the
 * in-memory item, and only then checks the "lite" preference. If the flag is set it opens a share
 * chooser; otherwise it shows a toast. The like checkbox flips the item's like state between 1 and
 * 0 in both the database and the list.
 */
package sms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.TOASTMSG;

import java.util.List;

/**
 * Adapter for the message list; it holds no cache of its own beyond the shared list reference, and
 * every row is rebuilt from that list on each bind.
 */
public class ListAdapterM extends BaseAdapter {
	/**
	 * Same list object passed to setData, with no copy made; the click handlers below change items
	 * in it directly.
	 */
	private List<ContactSMS> list;
	Context cntx;
	private final String TAG = "*** ListAdapter ***";
	private LayoutInflater myInflater;
	int counter = 0;
	TextView countert;
	/**
	 * Name of the preferences file that getView opens to read the colour and size choices and the
	 * "lite" flag.
	 */
	public static String file = "settings";
	SharedPreferences amin;
	TextView tvName;
	/**
	 * Only a LayoutInflater is derived from the context; rows take their context from the inflated
	 * view instead.
	 */
	public ListAdapterM(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(List<ContactSMS> list) {
		this.list = list;

	}

	/**
	 * Reads list.size(), so setData must have been called first or this dereferences null.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Preference keys for the "settings" file; getView reads fontTXT and colorTXT, and scrTXT is
	 * not read in this class.
	 */
	public static String scrTXT = "scrvalue";
	public static String fontTXT = "fontvalue";
	public static String colorTXT = "colorvalue";

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// View-holder pattern: a new row is inflated and its child views are looked up once and
		// stored in the tag. A recycled row reuses that holder, so the findViewById calls run only
		// once per inflated row.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.layout_sms_hhhhhh, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.text2);
			holder.sms = (TextView) convertView.findViewById(R.id.text_sms);
			holder.counter = (TextView) convertView.findViewById(R.id.textcounter);
			holder.tvSend = (TextView) convertView.findViewById(R.id.sendtext);
			holder.tvday = (TextView) convertView.findViewById(R.id.daynumber);
			holder.like = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.share = (Button) convertView.findViewById(R.id.settoring10);
			holder.line = (Button) convertView.findViewById(R.id.line);
			holder.copy = (Button) convertView.findViewById(R.id.copy);
			holder.email = (Button) convertView.findViewById(R.id.email);
			holder.telegram = (Button) convertView.findViewById(R.id.telegram);
			holder.whatsapp = (Button) convertView.findViewById(R.id.whatsapp);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		

		// The font is loaded from assets again on every bind and applied to the name, text, send
		// label and counter.
		Typeface face = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), "fonts/homa.ttf");

		holder.tvName.setTypeface(face);
		holder.tvName.setText(PersianReshape.reshape(list.get(position).getName()));

		holder.sms.setTypeface(face);
		holder.tvSend.setTypeface(face);
		int id = list.get(position).getnum();
		holder.counter.setText(String.valueOf(id));
		holder.counter.setTypeface(face);
		holder.tvSend.setText((list.get(position)).getSend());
		int i = list.get(position).getpos();

		
		final SharedPreferences amin  = convertView.getContext().getSharedPreferences(file,
				Context.MODE_PRIVATE);
		// Colour choice with default 1 (black); values 2 to 4 select the other colours. Any other
		// value leaves the colour unchanged, which on a recycled row is whatever it was last set
		// to.
		int cc = amin.getInt(colorTXT, 1);
	
			switch (cc) {
			case 1:
				holder.tvName.setTextColor(convertView.getContext().getResources().getColor(R.color.black));
				break;
				
			case 2:
				holder.tvName.setTextColor(convertView.getContext().getResources().getColor(R.color.nice_blue));
				break;
			case 3:
				holder.tvName.setTextColor(convertView.getContext().getResources().getColor(R.color.red));
				break;
			case 4:
				holder.tvName.setTextColor(convertView.getContext().getResources().getColor(R.color.darkGreen));
				break;
			}
			// Size choice with default 2: 1 gives 22, 2 gives 16 and 3 gives 14. Any other value
			// keeps the row's current text size.
			int fontVal = amin.getInt(fontTXT, 2);
			 if (fontVal==1){
				 holder.tvName.setTextSize(22);
			}
			 else if (fontVal==2){
				 holder.tvName.setTextSize(16);
			}
			 else if (fontVal==3){
				 holder.tvName.setTextSize(14);
			}
		// The pos value is the send count. A value of 0 shows an empty day field, while a value
		// such as 3 shows "3".
		if (i == 0) {
			String s0 = "";

			holder.tvday.setText(s0);
		} else {
			holder.tvday.setText(String.valueOf(i));
		}
		// Listeners are replaced on every bind, so each one captures the position of the row's
		// current item rather than an item it showed before recycling.
		holder.share.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				int x2 = list.get(position).getId();
				int j = list.get(position).getpos();
				Log.d("pos", "=" + j);
				// The count is raised and stored before the "lite" check, so it grows even when
				// sharing is refused. For example, pos 4 is written to the database as 5 and set
				// on the item. The row shows the new number only when it is bound again.
				j = j + 1;

				hotornotSMSM info = new hotornotSMSM(
						arg0.getContext());
				info.open();
				info.updateSend(x2, j);
				info.close();
				String send2 = "بار ارسال شده";

				list.get(position).setSend(send2);
				(list.get(position)).setpos(j);
				
				// sharing is only allowed once the "lite" flag is set
				 if(amin.getBoolean("lite", false)){
				// Plain-text send intent carrying the item's name text, shown through a chooser
				// with a reshaped title.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						list.get(position).getName());
				String title1 = "ارسال پیام";
				arg0.getContext().startActivity(
						Intent.createChooser(sharingIntent,
								PersianReshape.reshape(title1)));
				
				 }
				 else{
					 TOASTMSG TMG = new TOASTMSG();
					  TMG.SHOW(arg0.getContext(),"لطفاابتداپرداخت راانجام دهید.");
			 }
			}
			
		});
				// copy text button
				holder.copy.setOnClickListener(new OnClickListener() {
			        // The copy button does not touch the send count. The annotations allow the
			        // newer clipboard API in code that still supports older SDKs.
			        @SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void onClick(View arg0) {
			
			        	
						 if(amin.getBoolean("lite", false)){
			                // gets an instance of the Android system clipboard
			                String cpy = list.get(position).getName();
			                // Below API 11 only the older android.text ClipboardManager exists.
			                // From 11 onward the text is wrapped in a ClipData and set as the
			                // primary clip.
			                if (Build.VERSION.SDK_INT < 11) {
			            	    android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
			            	    	arg0.getContext().getSystemService(arg0.getContext().CLIPBOARD_SERVICE);
			            	    clipboard.setText(cpy);
			            	    TOASTMSG TMG = new TOASTMSG();
			        			  TMG.SHOW(arg0.getContext(),"متن با موفقیت کپی شد");
			            	} else {
			            	    android.content.ClipboardManager clipboard = 
			            	    (android.content.ClipboardManager) 
			            	    	arg0.getContext().getSystemService(arg0.getContext().CLIPBOARD_SERVICE); 
			            	    android.content.ClipData clip = android.content.ClipData.newPlainText("", cpy);
			            	    clipboard.setPrimaryClip(clip);
			            	    TOASTMSG TMG = new TOASTMSG();
			        			  TMG.SHOW(arg0.getContext(),"متن با موفقیت کپی شد");
			            	}

			             
			            }else{
							 TOASTMSG TMG = new TOASTMSG();
								  TMG.SHOW(arg0.getContext(),"لطفاابتداپرداخت راانجام دهید.");
					 }
			            
			           
			        }
			    });
				// Same count-then-share steps as the share button. Here setPackage restricts the
				// intent to one app, so the chooser lists only that package.
				holder.line.setOnClickListener(new OnClickListener() {

					 public void onClick(View ARG0) {
					int x = list.get(position).getId();
					int j = list.get(position).getpos();
				
					Log.d("pos", "=" + j);
					j = j + 1;

					hotornotSMSM info1 = new hotornotSMSM(
							ARG0.getContext());
					info1.open();
					info1.updateSend(x, j);
					info1.close();
					String send1 = "بار ارسال شده";

					
					list.get(position).setSend(send1);
					(list.get(position)).setpos(j);
					if(amin.getBoolean("lite", false)){
					Intent myIntent = new Intent(Intent.ACTION_SEND);
					 myIntent.setType("text/plain");
				        myIntent.setPackage("jp.naver.line.android");  //share to LINE directly
				        myIntent.putExtra(Intent.EXTRA_TEXT,  list.get(position).getName());
					ARG0.getContext().startActivity(Intent.createChooser(myIntent, "ارسال به..."));
					 }
					 else{
						 TOASTMSG TMG = new TOASTMSG();
						  TMG.SHOW(ARG0.getContext(),"لطفاابتداپرداخت راانجام دهید.");
					 }
					}
				});
					// Same count update, then a mail intent. The message/rfc822 type limits the
					// chooser to apps that handle mail, and the same fixed recipient is used for
					// to, cc and bcc.
					holder.email.setOnClickListener(new OnClickListener() {

						 public void onClick(View ARG0) {
						
						int x1 = list.get(position).getId();
						int j = list.get(position).getpos();
						Log.d("pos", "=" + j);
						j = j + 1;

						hotornotSMSM info2 = new hotornotSMSM(
								ARG0.getContext());
						info2.open();
						info2.updateSend(x1, j);
						info2.close();
						String send1 = "بار ارسال شده";

						list.get(position).setSend(send1);
						(list.get(position)).setpos(j);
						if(amin.getBoolean("lite", false)){
							
							String to = "your Email";
				            String subject = "ازبرنامه کمی خنده ";
				            Intent email = new Intent(Intent.ACTION_SEND);
				            email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				            email.putExtra(Intent.EXTRA_CC, new String[]{ to});
				            email.putExtra(Intent.EXTRA_BCC, new String[]{to});
				            email.putExtra(Intent.EXTRA_SUBJECT, subject);
				            email.putExtra(Intent.EXTRA_TEXT,  list.get(position).getName());
				            email.setType("message/rfc822");
				            ARG0.getContext().startActivity(Intent.createChooser(email, "ارسال متن بابرنامه...:"));
							}
							 else{
								 TOASTMSG TMG = new TOASTMSG();
								  TMG.SHOW(ARG0.getContext(),"لطفاابتداپرداخت راانجام دهید.");
						 }
						}
					});
					// Same flow as the line button, targeting a different app package.
					holder.telegram.setOnClickListener(new OnClickListener() {

						 public void onClick(View ARG0) {
						
						int x0 = list.get(position).getId();
						int j = list.get(position).getpos();
						Log.d("pos", "=" + j);
						j = j + 1;

						hotornotSMSM info3 = new hotornotSMSM(
								ARG0.getContext());
						info3.open();
						info3.updateSend(x0, j);
						info3.close();
						String send1 = "بار ارسال شده";

						list.get(position).setSend(send1);
						(list.get(position)).setpos(j);
						if(amin.getBoolean("lite", false)){
						Intent myIntent = new Intent(Intent.ACTION_SEND);
						 myIntent.setType("text/plain");
					        myIntent.setPackage("org.telegram.messenger");  //share to Telegram directly
					        myIntent.putExtra(Intent.EXTRA_TEXT,  list.get(position).getName());
					        ARG0.getContext().startActivity(Intent.createChooser(myIntent, "ارسال به..."));
					        }
						 else{
							 TOASTMSG TMG = new TOASTMSG();
							  TMG.SHOW(ARG0.getContext(),"لطفاابتداپرداخت راانجام دهید.");
					 }
						
					}
                 });
					// Same flow again with another fixed package; if that app is not installed,
					// the chooser has no target for it.
					holder.whatsapp.setOnClickListener(new OnClickListener() {

						 public void onClick(View ARG0) {
						
						int x0 = list.get(position).getId();
						int j = list.get(position).getpos();
						Log.d("pos", "=" + j);
						j = j + 1;

						hotornotSMSM info3 = new hotornotSMSM(
								ARG0.getContext());
						info3.open();
						info3.updateSend(x0, j);
						info3.close();
						String send1 = "بار ارسال شده";

						list.get(position).setSend(send1);
						(list.get(position)).setpos(j);
						if(amin.getBoolean("lite", false)){
						Intent myIntent = new Intent(Intent.ACTION_SEND);
						 myIntent.setType("text/plain");
					        myIntent.setPackage("com.whatsapp");  //share to whatsapp directly
					        myIntent.putExtra(Intent.EXTRA_TEXT,  list.get(position).getName());
					        ARG0.getContext().startActivity(Intent.createChooser(myIntent, "ارسال به..."));
					        }
						 else{
							 TOASTMSG TMG = new TOASTMSG();
							  TMG.SHOW(ARG0.getContext(),"لطفاابتداپرداخت راانجام دهید.");
					 }
						
					}
   		         });
					
					// Toggle: any like value other than 1 goes through updatelike and becomes 1,
					// and a value of 1 goes through updatelike1 and becomes 0. Both database calls
					// receive the old value, for example updatelike(id, 0) followed by setlike(1).
					holder.like.setOnClickListener(new OnClickListener() {

					    
						public void onClick(View ARG0) {
						
							int likeid = list.get(position).getId();
							int likeor = list.get(position).getlike();
							
							hotornotSMSM info8=new hotornotSMSM(ARG0.getContext());
							
							if(likeor!=1){
							info8.open();
							info8.updatelike(likeid, likeor);
							info8.close();
							list.get(position).setlike(1);
							 
							}
							else if(likeor!=0){
								info8.open();
								info8.updatelike1(likeid, likeor);
								info8.close();
								list.get(position).setlike(0);
								
				
							
						}
							
							}
						
					});
					setData(list);
									
				
					
					// Stores the row position on the checkbox so the view carries which item it
					// currently shows.
					holder.like.setTag(position);
					  holder.tvName.setText(PersianReshape.reshape(list.get(position).getName()));
					  // The box is checked only when like is exactly 1, and any other value leaves
					  // it unchecked. setChecked does not fire the OnClickListener set above, so
					  // binding never writes to the database.
					  Boolean check=false;
					  if(list.get(position).getlike()==1){
						  check=true;
					  }
					  if(list.get(position).getlike()==0){
						  check=false;
					  }
				
					holder.like.setChecked(check);
				
				
					
					
				
        return convertView;
	}

	/**
	 * Child views of one inflated row, kept in the row's tag. The sms view gets only a typeface
	 * here, and its text comes from the layout.
	 */
	static class ViewHolder {
		TextView tvName;
		TextView counter;
		TextView sms;
		TextView tvSend;
		TextView tvday;
		Button share;
		Button line;
		Button copy;
		Button email;
		Button telegram;
		Button whatsapp;
		CheckBox like;
		
	
	}
}
