/*
 * Supplies list rows that each show one string from the array given to the constructor. Row views
 * are reused through a ViewHolder, so a recycled row skips the findViewById lookup.
 */
package cynorio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.daldara.taghvimm.R;

public class ListAdapterZang extends BaseAdapter {


    int MAX, MIN;
    String Tmessage;
    static class ViewHolder {
        TextView message;
    }

    SharedPreferences prefs;
    private static final int REQUEST_CODE_EDIT = 1;


    int tag;
    public static String ProMODE="profesional";
    Context cntx;
    String[] names;
    MediaPlayer mp;
    int playID=999;

    private LayoutInflater myInflater;


    /**
     * Keeps the array reference itself; a null array makes getCount throw when the list asks for
     * its size.
     */
    public ListAdapterZang(Activity context, String[] pnam,String Foldername) {
        myInflater=LayoutInflater.from(context);
        activity=context;
        names=pnam;
        foldername=Foldername;
    }
    String foldername;
    Activity activity;
    @Override
    public int getCount() {
        return names.length;
       }

    /**
     * Returns null for every position, so rows carry no item object.
     */
    @Override
    public Object getItem(int arg0) {

        return null;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {


        return 0;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The first use of a row inflates zang_row and caches its text view in a holder set as the
        // view's tag; recycled rows read that holder back instead.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.zang_row, null);
            holder = new ViewHolder();
            holder.message = (TextView) convertView.findViewById(R.id.esm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position runs from 0 to getCount() - 1, so it always indexes names within range.
        holder.message.setText(names[position]);




        return convertView;

    }}
