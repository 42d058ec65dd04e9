/*
 * Covers the notes feature: writing notes in NoteEditor, listing them in NoteList, backup to and
 * restore from an XML file, text export, reminders through AlarmManager and a home-screen widget.
 * Before each test a JUnit temporary folder is set as the mounted external storage directory, so
 * files the screens write land there and are removed afterwards. Stored state is read straight
 * from the database through DBHandler, folder -1, rather than from the screens. write() runs the
 * editor through its whole lifecycle before the database is read.
 */
package not;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import ir.daldara.taghvimm.Finger;
import ir.daldara.taghvimm.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder sd = new TemporaryFolder();

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(sd.getRoot().toPath());
    }

    ArrayList<NoteBean> notes() {
        // A new handler is opened for each call and closed after reading, so each check sees what
        // is stored at that moment; -1 matches the folderId that restore files carry.
        DBHandler db = new DBHandler(app);
        ArrayList<NoteBean> all = db.getNoteInFolder(-1);
        db.close();
        return all;
    }

    /** Writes the note in the editor it opens (a new one when note is null) and leaves it. */
    NoteEditor write(NoteBean note, String text, int colorButton) {
        Intent intent = new Intent(app, NoteEditor.class);
        if (note != null) intent.putExtra("noteBean", note);
        // setup() runs create, start and resume, so text and colour are set on a live editor.
        ActivityController<NoteEditor> c = Robolectric.buildActivity(NoteEditor.class, intent).setup();
        NoteEditor editor = c.get();
        if (text != null) ((NoteEditText) editor.findViewById(R.id.editor_edit)).setText(text);
        if (colorButton != 0) editor.findViewById(colorButton).performClick();
        // Pausing, stopping and destroying the editor makes sure any saving it does on leaving has
        // happened before the caller reads the database.
        c.pause().stop().destroy();
        return editor;
    }

    @Test
    public void aNoteIsSavedListedEditedColouredAndDeleted() {
        NoteList list = Robolectric.buildActivity(NoteList.class).setup().get();
        list.findViewById(R.id.noteslist_top_tianjia).performClick();
        // The add button only starts NoteEditor; the note itself is written by write below.
        assertEquals(NoteEditor.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        write(null, "خرید نان", 0);
        NoteList again = Robolectric.buildActivity(NoteList.class).setup().get();
        ListView lv = (ListView) again.findViewById(R.id.noteslist);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("خرید نان", ((TextView) row.findViewById(R.id.noteItem_content)).getText().toString());
        // Tapping the row passes the stored NoteBean as the noteBean extra, and that bean is then
        // edited.
        Finger.tap(lv, 0);
        NoteBean opened = (NoteBean) shadowOf(again).getNextStartedActivity().getSerializableExtra("noteBean");
        write(opened, "خرید نان و شیر", R.id.editor_color_green);
        // Editing the opened note updates it, so the count stays at 1, and the green button stores
        // colour 1.
        assertEquals(1, notes().size());
        assertEquals("خرید نان و شیر", notes().get(0).getContent());
        assertEquals(1, notes().get(0).getColor());
        NoteEditor editor = Robolectric.buildActivity(NoteEditor.class, new Intent().putExtra("noteBean", notes().get(0))).setup().get();
        // The delete item finishes the editor; onPause is called by hand because the controller is
        // not advanced, and the note must be gone after it.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        assertTrue(editor.isFinishing());
        editor.onPause();
        assertEquals(0, notes().size());
    }

    /** Opens the notes list and taps this item of its action bar's menu. */
    NoteList menu(int title) {
        // Each call builds a new list, so the menu action works on what the database holds at that
        // moment.
        NoteList list = Robolectric.buildActivity(NoteList.class).setup().get();
        Finger.tapMenu(list, title);
        return list;
    }

    @Test
    public void backupAndRestoreBringTheNotesBackIntact() throws Exception {
        // The content holds <, & and >, which must survive the XML round trip unchanged; yellow is
        // stored as colour 3.
        write(null, "a < b & c > d", R.id.editor_color_yellow);
        write(null, "دومی", 0);
        menu(R.string.notesList_menu_more_backup);
        assertTrue(new File(sd.getRoot(), "pXiaomi_note.xml").length() > 0);
        DBHandler db = new DBHandler(app);
        // Emptying the note table shows that the restored rows come from the file, not from rows
        // left behind.
        db.delete("note", null, null);
        db.close();
        assertEquals(0, notes().size());
        NoteList list = menu(R.string.notesList_menu_more_restore);
        assertEquals(2, notes().size());
        // Restore keeps the written order and colour: the first note read back is the yellow one.
        assertEquals("a < b & c > d", notes().get(0).getContent());
        assertEquals(3, notes().get(0).getColor());
        assertEquals(2, ((ListView) list.findViewById(R.id.noteslist)).getAdapter().getCount());
        db = new DBHandler(app);
        db.delete("note", null, null);
        db.close();
        // A hand-written file with a newline inside content checks that restore keeps line breaks
        // and reads colour 2 as written.
        Files.write(new File(sd.getRoot(), "pXiaomi_note.xml").toPath(), ("<notes>\n  <note>\n    <_id>7</_id>\n"
                + "    <folderId>-1</folderId>\n    <content>یک\nدو</content>\n    <color>2</color>\n  </note>\n</notes>\n").getBytes("UTF-8"));
        menu(R.string.notesList_menu_more_restore);
        assertEquals(1, notes().size());
        assertEquals("یک\nدو", notes().get(0).getContent());
        assertEquals(2, notes().get(0).getColor());
    }

    @Test
    public void exportWritesTheNotesAsText() throws Exception {
        write(null, "یادداشت صادرشده", 0);
        menu(R.string.notesList_menu_output);
        // Only .txt files in the storage root are counted, so export must write exactly one.
        File[] txt = sd.getRoot().listFiles((d, n) -> n.endsWith(".txt"));
        assertEquals(1, txt.length);
        assertTrue(new String(Files.readAllBytes(txt[0].toPath()), "UTF-8").contains("یادداشت صادرشده"));
    }

    @Test
    public void aReminderSetsTheAlarmThatOpensReminder() {
        write(null, "قرار", 0);
        NoteEditor editor = Robolectric.buildActivity(NoteEditor.class, new Intent().putExtra("noteBean", notes().get(0))).setup().get();
        Finger.tapMenu(editor, R.string.editor_menu_remind);
        Dialog remind = ShadowDialog.getLatestDialog();
        ((TimePicker) remind.findViewById(R.id.editor_remind_timePicker)).setCurrentHour(7);
        remind.findViewById(R.id.editor_remind_bt).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Scans every scheduled alarm, skips those without an operation, and keeps the last one
        // whose PendingIntent starts Reminder.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (a.operation != null && Reminder.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                alarm = a;
        // The alarm must fire at the alert time stored on the note.
        assertEquals(notes().get(0).getAlertTime(), alarm.getTriggerAtMs());
        // Starting Reminder with the alarm's saved intent must show a dialog whose message is the
        // note's text.
        Robolectric.buildActivity(Reminder.class, shadowOf(alarm.operation).getSavedIntent()).setup();
        assertEquals("قرار", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void theWidgetShowsTheNotesText() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget is created before the note, so the desktop menu item has an id to bind the
        // note to.
        int widget = shadowOf(manager).createWidget(NoteWidget.class, R.layout.widget);
        write(null, "روی صفحه اصلی", 0);
        NoteEditor editor = Robolectric.buildActivity(NoteEditor.class, new Intent().putExtra("noteBean", notes().get(0))).setup().get();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.editor_menu_more_desktop));
        assertEquals(widget, notes().get(0).getWidgetId());
        // The shadow manager returns the views last pushed to that widget.
        View shown = shadowOf(manager).getViewFor(widget);
        assertEquals("روی صفحه اصلی", ((TextView) shown.findViewById(R.id.widget_text)).getText().toString());
    }
}
