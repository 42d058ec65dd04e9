/*
 * Opens a note from the noteBean extra, or starts a new one stamped with the current time, and
 * saves it to the note table through DBHandler each time the activity pauses. An id of 0 marks a
 * note not yet inserted: save inserts it once and updates it afterwards, and an emptied note is
 * deleted and its id reset. Menu actions set a reminder, share the text, attach the note to a free
 * home-screen widget, or delete it by clearing the text so the save at pause removes the row.
 */
package not;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ir.daldara.taghvimm.R;

/**
 * Edits the note it is given ("noteBean"), or a new one, and saves it on leaving: an emptied note
 * is deleted. The colour buttons pick its background from Background.
 */
public class NoteEditor extends Activity
{
    /**
     * The button at index i sets colour i, so this order must match the order of
     * Background.editor_title_bg and editor_edit_bg.
     */
    static final int[] COLOR_BUTTONS = { R.id.editor_color_blue, R.id.editor_color_green, R.id.editor_color_gray,
            R.id.editor_color_yellow, R.id.editor_color_pink };
    NoteBean note;
    NoteEditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_editor);
        note = (NoteBean) getIntent().getSerializableExtra("noteBean");
        if (note == null)
        {
            note = new NoteBean();
            note.setCreateTime(System.currentTimeMillis());
        }
        edit = (NoteEditText) findViewById(R.id.editor_edit);
        edit.setText(note.getContent());
        ((TextView) findViewById(R.id.editor_title_time)).setText(
                new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(note.getCreateTime())));
        for (int i = 0; i < COLOR_BUTTONS.length; i++)
        {
            // Copied into a final local so each listener keeps its own index.
            final int color = i;
            findViewById(COLOR_BUTTONS[i]).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    note.setColor(color);
                    showColor();
                }
            });
        }
        showColor();
    }

    void showColor()
    {
        findViewById(R.id.editor_title).setBackgroundResource(Background.editor_title_bg[note.getColor()]);
        edit.setBackgroundResource(Background.editor_edit_bg[note.getColor()]);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Saving here covers leaving by back, home or the delete action.
        save();
    }

    void save()
    {
        note.setContent(edit.getText().toString());
        DBHandler db = new DBHandler(this);
        if (note.getContent().trim().length() == 0)
        {
            // Only a stored note has a row to delete; resetting the id lets the same screen insert
            // it again if text is typed back.
            if (note.getId() != 0) db.delete("note", note.getId());
            note.setId(0);
        }
        else
        {
            ContentValues values = new ContentValues();
            values.put("folderId", note.getFolderId());
            values.put("content", note.getContent());
            values.put("createTime", note.getCreateTime());
            values.put("alertTime", note.getAlertTime());
            values.put("color", note.getColor());
            values.put("widgetId", note.getWidgetId());
            // The returned row id is kept so the next pause updates this row instead of inserting
            // a duplicate.
            if (note.getId() == 0) note.setId(db.insert("note", values));
            else db.update("note", values, note.getId());
        }
        db.close();
        // A note shown on a widget refreshes that widget after each save.
        if (note.getWidgetId() != 0)
            NoteWidget.WidgetUtil.updateWidget(this, AppWidgetManager.getInstance(this), note, NoteEditor.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.noteeditor_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.editor_menu_remind:
                remind();
                return true;
            case R.id.editor_menu_more_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, edit.getText().toString());
                startActivity(Intent.createChooser(share, getString(R.string.editor_menu_more_share)));
                return true;
            case R.id.editor_menu_more_desktop:
                putOnHomeScreen();
                return true;
            case R.id.menu_delete:
                // Clearing the text makes the save in onPause delete the row.
                edit.setText("");
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the note on a note widget that holds none yet. */
    void putOnHomeScreen()
    {
        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        DBHandler db = new DBHandler(this);
        for (int id : mgr.getAppWidgetIds(new ComponentName(this, NoteWidget.class)))
        {
            // A widget id with no note attached is free, and the first such id is taken; if none
            // is free, the widget id stays as it was.
            if (db.getNoteBean(id) == null)
            {
                note.setWidgetId(id);
                break;
            }
        }
        db.close();
        save();
    }

    void remind()
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.remind);
        final TimePicker picker = (TimePicker) dialog.findViewById(R.id.editor_remind_timePicker);
        dialog.findViewById(R.id.editor_remind_bt).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
                c.set(Calendar.MINUTE, picker.getCurrentMinute());
                c.set(Calendar.SECOND, 0);
                // A time already past today moves to tomorrow: picking 08:00 at 09:30 schedules
                // 08:00 the next day.
                if (c.getTimeInMillis() < System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, 1);
                // Saving first gives a new note its row id before the alert is tied to it; the
                // second save stores the alert time.
                save();
                note.setAlertTime(c.getTimeInMillis());
                save();
                new Alert(NoteEditor.this).alertAtTime(c.getTimeInMillis(), note.getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
