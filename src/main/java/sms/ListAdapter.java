/*
 * Binds a list of ContactSMS items to list rows, showing each message in a bundled font with a
 * send count, a day field and a like checkbox, styled by values read from the private "settings"
 * preferences. setData must supply the list before the adapter is asked for rows. getView inflates
 * or recycles a row, caches its child views in a ViewHolder, and attaches click listeners bound to
 * that row's position. The send buttons save an incremented count through hotornotSMS, then hand
 * the text to an intent only when the "lite" preference is true, and otherwise show a toast. The
 * checkbox toggles the like flag in both the store and the in-memory item.
 */
package sms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.TOASTMSG;

import java.util.List;

public class ListAdapter extends BaseAdapter {
	/**
	 * Name of the private SharedPreferences file that getView reads for colour, font size and the
	 * lite flag; the three key strings below index into it.
	 */
	public static String file = "settings";
	public static String scrTXT = "scrvalue";
	public static String fontTXT = "fontvalue";
	public static String colorTXT = "colorvalue";
	
	
	
	
	SharedPreferences amin;
	Context cntx;
	TextView countert;
	
	
	private final String TAG = "*** ListAdapter ***";


	private LayoutInflater myInflater;
    private List<ContactSMS> list;
	TextView  tvName;
	int counter=0;
	
	
	/**
	 * Only the inflater is kept from the context; later lookups of resources, assets and
	 * preferences go through each row view's own context.
	 */
	public ListAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}
	/**
	 * Must be called before getCount or getView runs, since both dereference the list. The list is
	 * held by reference, so handlers that change items also change the caller's list.
	 */
	public void setData(List<ContactSMS> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// Throws NullPointerException if setData has not been called yet.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
			
		
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children are looked up once and stored as the row's tag. A recycled row reuses that
		// holder and skips the lookups.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.layout_sms_hhhhhh, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.text2);
			holder.sms = (TextView) convertView.findViewById(R.id.text_sms); 
			holder.counter = (TextView) convertView.findViewById(R.id.textcounter); 
			holder.tvSend = (TextView) convertView.findViewById(R.id.sendtext); 
			holder.tvday = (TextView) convertView.findViewById(R.id.daynumber); 
			holder.like = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.share = (Button)  convertView.findViewById(R.id.settoring10);
			holder.line = (Button)  convertView.findViewById(R.id.line);
			holder.copy = (Button)  convertView.findViewById(R.id.copy);
			holder.email = (Button)  convertView.findViewById(R.id.email);
			holder.telegram = (Button)  convertView.findViewById(R.id.telegram);
			holder.whatsapp = (Button)  convertView.findViewById(R.id.whatsapp);
	
	
			
			convertView.setTag(holder);
			
			} else {
			
				holder = (ViewHolder) convertView.getTag();
		}
		// The font is loaded from assets on every call and applied to the name, message, sent
		// label and counter.
		Typeface face= Typeface.createFromAsset(convertView.getContext().getAssets(), 
	               "fonts/homa.ttf");
		holder.tvName.setTypeface(face);
		holder.tvName.setText(PersianReshape.reshape(list.get(position).getName()));
		holder.sms.setTypeface(face);
		holder.tvSend.setTypeface(face);
		int idd =list.get(position).getnum();
		holder.counter.setText(String.valueOf(idd));
		holder.counter.setTypeface(face);
		holder.tvSend.setText(list.get(position).getSend());
        // pos is the item's send count; it fills the day field below and is incremented by the
        // send buttons.
        int pos= list.get(position).getpos();
        final SharedPreferences data = convertView.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        // The colour choice defaults to 1 (black) when unset. Any value other than 1 to 4 matches
        // no case, so the name keeps whatever colour the view already had.
        int cc = (data.getInt(colorTXT, 1));
		
			
		switch(cc) {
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
      	
	       // The font size choice defaults to 2. Values 1, 2 and 3 map to 22, 16 and 14 scaled
	       // pixels, and other values leave the size unchanged.
	       int fontVal = data.getInt(fontTXT, 2);
	      
	       if (fontVal==1){
	          holder.tvName.setTextSize(22);
	      }
	      else if (fontVal==2) {
	         holder.tvName.setTextSize(16);
	     }
	      
	       else if (fontVal==3) {
	           holder.tvName.setTextSize(14);
	       }
 
	
	      
	
	      
       // A count of zero shows an empty field rather than 0; for example, pos 3 shows "3".
       if (pos == (0)){
         holder.tvday.setText("");
       }

       
       else{
       holder.tvday.setText(String.valueOf(pos));
       }
        
        
        
       
        
        // Listeners are set again on every bind, so a recycled row's buttons act on the current
        // position, which each handler captures as the final parameter.
        holder.share.setOnClickListener(new View.OnClickListener() {           
            
            @Override
            public void onClick(View v) {
            	
                // Send path: read the id and current count, add one, write it through hotornotSMS
                // between open and close, then update the item. For example, a count of 2 is
                // stored as 3. This runs before the lite check, so the count rises even when the
                // toast is shown instead of the chooser.
                final int sended= list.get(position).getId();
                int pos= list.get(position).getpos();
                Log.d("pos", "="+pos);
                pos++;
                
                
                
                final hotornotSMS info = new hotornotSMS(v.getContext());
				info.open();
				
				info.updateSend(sended,pos);
				info.close();
				
				// The in-memory item is updated and the change signalled, so the row shows the new
				// label and count.
				list.get(position).setSend("بار ارسال شده");
				list.get(position).setpos(pos);
				notifyDataSetChanged();
                
                
                // The lite flag gates the actual send; when it is false, only a toast appears.
                boolean lite = data.getBoolean("lite", false);
                if (lite){
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = list.get(position).getName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                String title = "ارسال پیام";
                v.getContext().startActivity(Intent.createChooser(sharingIntent, PersianReshape.reshape(title)));
            }
                
                else{
                	TOASTMSG TMG =new TOASTMSG();
    				TMG.SHOW(v.getContext(), "لطفاابتداپرداخت راانجام دهید.");
                }
            }
        });
        
        holder.copy.setOnClickListener(new View.OnClickListener() {           
            
            @SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
            public void onClick(View v) {
                // Copying is gated by the same lite flag but does not change the send count.
                boolean lite = data.getBoolean("lite", false);
                if (lite){
                	
                	String cpy = list.get(position).getName();
                	// Below Honeycomb only the android.text clipboard with setText exists. From
                	// Honeycomb on, a ClipData with an empty label is set as the primary clip. The
                	// annotations let the newer branch compile against an older minimum SDK.
                	int sdk = android.os.Build.VERSION.SDK_INT;
                	if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                	    ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
                	    clipboard.setText(cpy);
                	    
                	    TOASTMSG TMG =new TOASTMSG();
        				TMG.SHOW(v.getContext(), "متن با موفقیت کپی شد");
                	    } else {
                	        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
                	        ClipData clip = ClipData.newPlainText("", cpy);
                	        clipboard.setPrimaryClip(clip);
                	        
                	        TOASTMSG TMG =new TOASTMSG();
            				TMG.SHOW(v.getContext(), "متن با موفقیت کپی شد");
                	    }
                	
                
            }
                
                else{
                	TOASTMSG TMG =new TOASTMSG();
    				TMG.SHOW(v.getContext(), "لطفاابتداپرداخت راانجام دهید.");
                }
            }
        });
        
        
       
        
        
        
        
        
// Same count update as the share button, but without notifyDataSetChanged, so the new count shows
// once the row is next bound.
holder.line.setOnClickListener(new View.OnClickListener() {           
            
            @Override
            public void onClick(View v) {
            	
            	int sended= list.get(position).getId();
                int pos= list.get(position).getpos();
                Log.d("pos", "="+pos);
                pos++;
                
                
                
                final hotornotSMS info = new hotornotSMS(v.getContext());
				info.open();
				
				info.updateSend(sended,pos);
				info.close();
				
				list.get(position).setSend("بار ارسال شده");
				list.get(position).setpos(pos);
                
                boolean lite = data.getBoolean("lite", false);
                if (lite){
                	
                Intent myIntent = new Intent(Intent.ACTION_SEND);
		        myIntent.setType("text/plain");
		        // setPackage limits the intent to one app package, so the chooser lists only that
		        // app's targets.
		        myIntent.setPackage("jp.naver.line.android");
		        myIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getName());
		
		        v.getContext().startActivity(Intent.createChooser(myIntent, "ارسال به..."));	
           }
                else{
                	TOASTMSG TMG =new TOASTMSG();
    				TMG.SHOW(v.getContext(), "لطفاابتداپرداخت راانجام دهید.");
                }
            }
        });
        
       
        
        
        
        
        
        
        
// Same count update and lite gate as the other send buttons, followed by an email intent.
holder.email.setOnClickListener(new View.OnClickListener() {           
       
       @Override
       public void onClick(View v) {
    	   int sended= list.get(position).getId();
           int pos= list.get(position).getpos();
           Log.d("pos", "="+pos);
           pos++;
           
           
           
           final hotornotSMS info = new hotornotSMS(v.getContext());
			info.open();
			
			info.updateSend(sended,pos);
			info.close();
			
			list.get(position).setSend("بار ارسال شده");
			list.get(position).setpos(pos);
           
           boolean lite = data.getBoolean("lite", false);
           if (lite){
	           String to = "your Email";
	           String subject = "ازبرنامه کمی خنده ";
	
	           Intent email = new Intent(Intent.ACTION_SEND);
	           // The same address string fills the To, Cc and Bcc fields.
	           email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
	           email.putExtra(Intent.EXTRA_CC, new String[]{ to});
	           email.putExtra(Intent.EXTRA_BCC, new String[]{to});
	          email.putExtra(Intent.EXTRA_SUBJECT, subject);
	           email.putExtra(Intent.EXTRA_TEXT, list.get(position).getName());
	         
	
	           //need this to prompts email client only
	           email.setType("message/rfc822");
	           v.getContext().startActivity(Intent.createChooser(email, "ارسال متن بابرنامه...:"));
       }
           else{
           	TOASTMSG TMG =new TOASTMSG();
				TMG.SHOW(v.getContext(), "لطفاابتداپرداخت راانجام دهید.");
           }
       }
   });
        
        
        
        
        
        
        
        
// Same count update and lite gate as the other send buttons, aimed at a fixed package.
holder.telegram.setOnClickListener(new View.OnClickListener() {           
    @Override
    public void onClick(View v) {
    	
    	int sended= list.get(position).getId();
        int pos= list.get(position).getpos();
        Log.d("pos", "="+pos);
        pos++;
        
        
        
        final hotornotSMS info = new hotornotSMS(v.getContext());
		info.open();
		
		info.updateSend(sended,pos);
		info.close();
		
		list.get(position).setSend("بار ارسال شده");
		list.get(position).setpos(pos);
    	
    	
        boolean lite = data.getBoolean("lite", false);
        if (lite){
	    Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.setPackage("org.telegram.messenger");
        myIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getName());
        v.getContext().startActivity(Intent.createChooser(myIntent, "ارسال به..."));
        
    }
    
        else{
        	TOASTMSG TMG =new TOASTMSG();
				TMG.SHOW(v.getContext(), "لطفاابتداپرداخت راانجام دهید.");
        }
    }
});
       
       
       
              
       
// Matches the previous handler except for the target package.
holder.whatsapp.setOnClickListener(new View.OnClickListener() {           
    @Override
    public void onClick(View v) {
    	int sended= list.get(position).getId();
        int pos= list.get(position).getpos();
        Log.d("pos", "="+pos);
        pos++;
        
        
        
        final hotornotSMS info = new hotornotSMS(v.getContext());
		info.open();
		
		info.updateSend(sended,pos);
		info.close();
		
		list.get(position).setSend("بار ارسال شده");
		list.get(position).setpos(pos);
    	
    	
        boolean lite = data.getBoolean("lite", false);
        if (lite){
       Intent myIntent = new Intent(Intent.ACTION_SEND);
       myIntent.setType("text/plain");
       myIntent.setPackage("com.whatsapp");
       myIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getName());
       
       v.getContext().startActivity(Intent.createChooser(myIntent, "ارسال به..."));
   }
        else{
        	TOASTMSG TMG =new TOASTMSG();
				TMG.SHOW(v.getContext(), "لطفاابتداپرداخت راانجام دهید.");
        }
        

}           });


//in checkbox

holder.like.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		
		// Toggles the like flag. Any stored value other than 1 goes through updatelike and becomes
		// 1. A value of 1 goes through updatelike1 and becomes 0. The item is updated so the next
		// bind shows the same state.
		final int  likeid = list.get(position).getId();
		final int likeOrNot= list.get(position).getlike();
        
		 final hotornotSMS info = new hotornotSMS(v.getContext());
			if (likeOrNot != 1){
				info.open();
				info.updatelike(likeid, likeOrNot);
				info.close();
				
				list.get(position).setlike(1);
				
							
			}
			
			else if (likeOrNot != 0){
				
				info.open();
				info.updatelike1(likeid, likeOrNot);
				info.close();
				
				
				
				list.get(position).setlike(0);
			   
			}
			

    }
});
		this.setData(list);

		
		holder.like.setTag(position);
		holder.tvName.setText(PersianReshape.reshape(list.get(position).getName()));
		// A recycled checkbox keeps its previous state, so it is set on every bind: a like of 1
		// checks it, while 0 or any other value leaves it unchecked.
		Boolean check = false;
		
		 if (list.get(position).getlike() == 1){
	        	check= true ;
	        }
	        if (list.get(position).getlike() == 0){
	        	check= false ;
	        }
		holder.like.setChecked(check);
		
		
		
		
		
		
		
		
		
		
		return convertView;
	}
	/**
	 * Holds one row's child views so findViewById runs only when the row is first inflated; it is
	 * stored as the row view's tag.
	 */
	static class ViewHolder {
		TextView tvName;
		TextView counter;
		TextView sms;
		TextView tvSend;
        CheckBox like;
        Button share;
        Button line;
        Button copy;
        Button email;
        Button telegram;
        Button whatsapp;
		TextView tvday;
		
		
	}
	

}
