/*
 * Shows a stored note as a reminder dialog. onCreate takes the note id from the intent action,
 * scans the note table for the matching row and keeps its content. onResume then shows a managed
 * dialog built from that text, whose buttons either close the activity or open NoteEditor.
 */
package not;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;

import ir.daldara.taghvimm.R;

public class Reminder extends Activity {

    private static final int DIALOG_REMINDER = 0;
    private String mes;
    DialogInterface.OnClickListener pListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissDialog(DIALOG_REMINDER);
            finish();
        }
    };
    DialogInterface.OnClickListener nListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens the editor with no extras; this activity and its dialog stay underneath.
            Intent intent = new Intent(Reminder.this, NoteEditor.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Alert names the note in the action; the message is that note's text.
        String id = getIntent().getAction().substring(Alert.ALERT_STR.length());
        DBHandler dbHandler = new DBHandler(this);
        Cursor c = dbHandler.query("note");
        // Every row's id is compared as a string. If several match, the last wins; if none match,
        // mes stays null and the dialog has no message.
        while (c.moveToNext())
            if (id.equals(c.getString(c.getColumnIndexOrThrow("_id"))))
                mes = c.getString(c.getColumnIndexOrThrow("content"));
        c.close();
        dbHandler.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showDialog builds the dialog through onCreateDialog once and reuses it on later resumes.
        showDialog(DIALOG_REMINDER);
    }


    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_REMINDER:
                dialog = new AlertDialog.Builder(this)
                        .setMessage(mes)
                        .setPositiveButton(R.string.known, pListener)
                        .setNegativeButton(R.string.view, nListener)
                        .create();
                break;
            default:
                dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }
}
