/*
 * Shows one downloaded item in full: onCreate copies seven string extras from the launching Intent
 * into fields, writes them into the views of the singleitemview layout, and passes the image URL
 * to an ImageLoader that fills the ImageView. The heading, description and answer are parsed as
 * HTML before display, while the other values are shown as plain text.
 */
package jsonmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.taghvimm.R;

public class SingleItemView extends Activity {
	// Declare Variables
	String category_name = "category_name";
	String	category_image = "category_image";
	String news_heading = "news_heading";
	String news_date = "news_date";
	String news_description = "news_description";
	String uniqcode = "uniqcode";
  	String answer = "answer";

	ImageLoader imageLoader=new ImageLoader(this);

	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        // The no-title feature has to be requested before setContentView, which is why this
	        // call comes first.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.singleitemview);
	        
	        Intent i = getIntent();

			// Each field starts out holding its own key name, but these lines replace it with the
			// Intent extra; an extra the sender did not put comes back as null.
			category_name = i.getStringExtra("category_name");
			category_image = i.getStringExtra("category_image");
			news_heading = i.getStringExtra("news_heading");
			news_date = i.getStringExtra("news_date");
			news_description = i.getStringExtra("news_description");
			uniqcode = i.getStringExtra("uniqcode");
			answer = i.getStringExtra("answer");
	        
	        // Locate the TextViews in singleitemview.xml
	        TextView txtCatName = (TextView) findViewById(R.id.category_name);
	        TextView txtHeading = (TextView) findViewById(R.id.news_heading);
	        TextView txtDate = (TextView) findViewById(R.id.news_date);
	        TextView txtDescription =(TextView) findViewById(R.id.news_description);
	        TextView txtUniqcode =(TextView) findViewById(R.id.uniqcode);
			TextView txtAnswer =(TextView) findViewById(R.id.answer);
			
			 	// Locate the ImageView in singleitemview.xml
			ImageView catImage = (ImageView)findViewById(R.id.category_image);
			
			 	// Set results to the TextViews
			txtCatName.setText(category_name);
			txtHeading.setText(Html.fromHtml(news_heading));
			txtDate.setText(news_date);
			txtDescription.setText(Html.fromHtml(news_description));
			txtUniqcode.setText(uniqcode);
			txtAnswer.setText(Html.fromHtml(answer));
			
	        // Passes the image URL into ImageLoader
			imageLoader.DisplayImage(category_image, catImage);
	}
}
