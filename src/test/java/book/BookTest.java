/*
 * Robolectric tests of the book screens, driven by clicks on real views and checked against the
 * rows hotornotBook reads from the copied database. Most tests follow one path: build a list or
 * search screen, build a row with row and click it, read the started Intent with next, then build
 * the screen it names with that Intent. Preferences such as paybook, profesional, screen and
 * scrvalue are set in the app's shared preferences to switch between cases. Tests that edit
 * database.db directly do so before building the screens that read it.
 */
package book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.daldara.taghvimm.Finger;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import sms.AndroidSQLite;
import sms.AndroidSQLiteM;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The list screens copy the bundled database in; the reader and search read it. */
    @Before
    public void database() {
        Robolectric.buildActivity(AndroidSQLiteForSearchBook.class).setup();
    }

    /**
     * Robolectric removes the Intent it returns, so each call gives the next started screen, and
     * null once none is left.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Each call builds a new row with no view to recycle, so the listeners are the ones getView
     * sets now; the row is not attached to the list.
     */
    static View row(Activity a, int id, int position) {
        ListView list = (ListView) a.findViewById(id);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads the record as it is now in the database, so values changed by a click are seen; get(0)
     * throws if the id has no row.
     */
    ContactBook record(int id) {
        hotornotBook db = new hotornotBook(app);
        db.open();
        ContactBook c = db.getTEXT(id).get(0);
        db.close();
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the reader on record id, with its next and previous steps bounded by min and max.
     */
    ShowBook reader(int id, int min, int max) {
        return Robolectric.buildActivity(ShowBook.class, new Intent(app, ShowBook.class)
                .putExtra("tag", id).putExtra("min", min).putExtra("max", max).putExtra("zo", 1)).setup().get();
    }

    @Test
    public void aPrayerTileListsItsRowsAndARowOpensTheReader() {
        MainDoaBook home = Robolectric.buildActivity(MainDoaBook.class).setup().get();
        // The ka2 tile starts the list with tag 2, which has 7 rows; position 2 is the third.
        home.findViewById(R.id.ka2).performClick();
        Intent tile = next(home);
        assertEquals(2, tile.getIntExtra("tag", 0));
        ShowLISTDoa list = Robolectric.buildActivity(ShowLISTDoa.class, tile).setup().get();
        assertEquals(7, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        row(list, R.id.listView, 2).findViewById(R.id.lay).performClick();
        Intent open = next(list);
        assertEquals(ShowBook.class.getName(), open.getComponent().getClassName());
        ShowBook reader = Robolectric.buildActivity(ShowBook.class, open).setup().get();
        // The reader shows the record's own text, and the record it opened belongs to the توسل
        // prayer.
        assertEquals(record(open.getIntExtra("tag", 0)).getTEXT(), text(reader, R.id.tv));
        assertTrue(record(open.getIntExtra("tag", 0)).getUserName().startsWith("دعای توسل"));
    }

    @Test
    public void nextAndPreviousStayWithinTheRange() {
        // Starting at 2 in the range 1 to 3, four forward taps would reach 6 without a bound but
        // must stop at 3, and four back taps must stop at 1.
        ShowBook reader = reader(2, 1, 3);
        String title3 = PersianReshape.reshape(record(3).getUserName());
        for (int i = 0; i < 4; i++) reader.findViewById(R.id.go_r).performClick();
        assertEquals(title3, text(reader, R.id.activity_titile));
        for (int i = 0; i < 4; i++) reader.findViewById(R.id.go_l).performClick();
        assertEquals(PersianReshape.reshape(record(1).getUserName()), text(reader, R.id.activity_titile));
    }

    @Test
    public void aStarStaysAfterReopeningAndASecondTapTakesItBack() {
        ShowBook reader = reader(4, 1, 7);
        // The first tap stores star 1 and a newly built reader shows it checked; the second tap on
        // the first reader stores 0.
        reader.findViewById(R.id.star).performClick();
        assertEquals(1, record(4).getStar());
        assertTrue(((CheckBox) reader(4, 1, 7).findViewById(R.id.star)).isChecked());
        reader.findViewById(R.id.star).performClick();
        assertEquals(0, record(4).getStar());
        assertFalse(((CheckBox) reader(4, 1, 7).findViewById(R.id.star)).isChecked());
    }

    ShowLISTBook readings(int tag) {
        return Robolectric.buildActivity(ShowLISTBook.class, new Intent(app, ShowLISTBook.class).putExtra("tag", tag)).setup().get();
    }

    @Test
    public void openingAReadingRaisesItsReadCount() {
        // The read count is what getDate returns: 1 after the first open of row 0 and 2 after the
        // second.
        ShowLISTBook list = readings(11);
        row(list, R.id.listView, 0).findViewById(R.id.lay).performClick();
        int first = next(list).getIntExtra("tag", 0);
        assertEquals(1, record(first).getDate());
        row(list, R.id.listView, 0).findViewById(R.id.lay).performClick();
        assertEquals(2, record(first).getDate());
    }

    @Test
    public void aReadingFromTheSixthOnAndItsStarNeedPaybook() {
        ShowLISTBook list = readings(12);
        // Position 5 is the sixth reading. Without paybook it opens CyteTec6; once paybook is set,
        // the same row opens ShowBook.
        row(list, R.id.listView, 5).findViewById(R.id.lay).performClick();
        assertEquals(cytetec.CyteTec6.class.getName(), next(list).getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("paybook", true).commit();
        row(list, R.id.listView, 5).findViewById(R.id.lay).performClick();
        assertEquals(ShowBook.class.getName(), next(list).getComponent().getClassName());
        View first = row(list, R.id.listView, 0);
        // Starring the first row checks it without starting any screen, so next returns null.
        first.findViewById(R.id.imageView1).performClick();
        assertTrue(((CheckBox) first.findViewById(R.id.imageView1)).isChecked());
        assertEquals(null, next(list));
    }

    @Test
    public void aShortListKeepsTheScreenOnAndOpensItsLastRow() {
        // With screen set, both lists must keep the screen on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("screen", true).commit();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Keeps only the three lowest ids of tags 2 and 11, so position 2 becomes each list's last
        // row.
        for (int tag : new int[] { 2, 11 })
            db.execSQL("delete from jomle where tag = ? and id not in (select id from jomle where tag = ? order by id limit 3)", new Object[] { tag, tag });
        db.close();
        Activity[] lists = { Robolectric.buildActivity(ShowLISTDoa.class, new Intent(app, ShowLISTDoa.class).putExtra("tag", 2)).setup().get(), readings(11) };
        for (Activity list : lists) {
            assertTrue(list.findViewById(R.id.myrl).getKeepScreenOn());
            row(list, R.id.listView, 2).findViewById(R.id.lay).performClick();
            Intent open = next(list);
            // The last row is opened with max equal to its own id, so the reader cannot step past
            // it.
            assertEquals(open.getIntExtra("tag", 0), open.getIntExtra("max", 0));
        }
    }

    @Test
    public void searchByTitleAndByTextListsTheMatchesAndOpensTheirText() {
        // The first search, by title for "دعای کمیل", gives 7 results. radioButton1 switches the
        // next search to the text, where "بخش 3." gives 15.
        AndroidSQLiteForSearchBook search = Robolectric.buildActivity(AndroidSQLiteForSearchBook.class).setup().get();
        ((EditText) search.findViewById(R.id.editText1)).setText("دعای کمیل");
        search.findViewById(R.id.s).performClick();
        ListView results = (ListView) search.findViewById(R.id.contentlist);
        assertEquals(7, results.getAdapter().getCount());
        search.findViewById(R.id.radioButton1).performClick();
        ((EditText) search.findViewById(R.id.editText1)).setText("بخش 3.");
        search.findViewById(R.id.s).performClick();
        results = (ListView) search.findViewById(R.id.contentlist);
        assertEquals(15, results.getAdapter().getCount());
        View second = results.getAdapter().getView(1, null, results);
        // Tapping the second result opens showResultBook with the matched text in str.
        second.findViewById(R.id.llove).performClick();
        Intent open = next(search);
        assertEquals(showResultBook.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("str").contains("بخش 3."));
        // lite is set before the result screen is built, and that screen then shows the text
        // reshaped.
        app.getSharedPreferences("settings", 0).edit().putBoolean("lite", true).commit();
        showResultBook shown = Robolectric.buildActivity(showResultBook.class, open).setup().get();
        assertEquals(PersianReshape.reshape(open.getStringExtra("str")), text(shown, R.id.tv));
        // The same row's checkbox stores that text as the one favourite.
        second.findViewById(R.id.checkBox1).performClick();
        hotornotBook db = new hotornotBook(app);
        db.open();
        assertEquals(1, db.getdataFavorite().size());
        assertTrue(db.getdataFavorite().get(0).getTEXT().equals(open.getStringExtra("str")));
        db.close();
    }

    @Test
    public void theTitleSearchOpensTheReaderOnlyWithTheFullVersion() throws Exception {
        Robolectric.buildActivity(AndroidSQLiteForSearchBook.class).setup();
        SearchActivityBook search = Robolectric.buildActivity(SearchActivityBook.class).setup().get();
        ((EditText) search.findViewById(R.id.et)).setText("حکایت");
        search.findViewById(R.id.ok).performClick();
        ListView list = (ListView) search.findViewById(R.id.list_view);
        // "حکایت" matches 7 titles.
        assertEquals(7, list.getAdapter().getCount());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("profesional", false).commit();
        // Without the full version, a tap shows the DEMOO dialog instead of opening the reader.
        Finger.tap(list, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DEMOO);
        // True while any thread has a frame from SearchActivityBook or one of its nested or
        // anonymous classes, whose names all start with its name.
        BooleanSupplier aSearchThreadWaits = () -> Thread.getAllStackTraces().values().stream()
                .anyMatch(t -> Arrays.stream(t).anyMatch(f -> f.getClassName().startsWith(SearchActivityBook.class.getName())));
        // Waits at most 40 × 50 ms, that is 2 seconds, for such threads to end, then requires that
        // none are left.
        for (int i = 0; i < 40 && aSearchThreadWaits.getAsBoolean(); i++) Thread.sleep(50);
        assertFalse(aSearchThreadWaits.getAsBoolean());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("profesional", true).commit();
        // With profesional set, the same tap opens ShowBook.
        Finger.tap(list, 0);
        assertEquals(ShowBook.class.getName(), next(search).getComponent().getClassName());
    }

    @Test
    public void theFourReadingModeTogglesStoreTheirValueAndShowAColouredToast() {
        SharedPreferences settings = app.getSharedPreferences("settings", 0);
        Robolectric.buildActivity(sms.MainActivitySMS.class).setup();
        Robolectric.buildActivity(sms.MainActivitySMSM.class).setup();
        Activity funny = Robolectric.buildActivity(AndroidSQLite.class, new Intent().putExtra("j1", "1")).setup().get();
        Activity occasion = Robolectric.buildActivity(AndroidSQLiteM.class, new Intent().putExtra("j1", "1")).setup().get();
        // Each screen is paired with the toggle at the same index; the two SMS list screens appear
        // twice, once for toggleButton1 and once for toggleButton2.
        Activity[] screens = { Robolectric.buildActivity(AndroidSQLiteForSearchBook.class).setup().get(), reader(1, 1, 3),
                funny, occasion, funny, occasion };
        int[] toggles = { R.id.toggleButton1, R.id.tgl_motalae, R.id.toggleButton1, R.id.toggleButton1, R.id.toggleButton2, R.id.toggleButton2 };
        for (int i = 0; i < screens.length; i++)
            for (boolean on : new boolean[] { true, false }) {
                screens[i].findViewById(toggles[i]).performClick();
                // The default is the opposite of the expected value, so a missing key fails the
                // check.
                assertEquals(on, settings.getBoolean("scrvalue", !on));
                // The reader, at index 1, keeps the screen on through day_night; the other screens
                // do so through rv.
                assertEquals(on, screens[i].findViewById(i == 1 ? R.id.day_night : R.id.rv).getKeepScreenOn());
                TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
                assertEquals(on ? Color.YELLOW : Color.RED, message.getCurrentTextColor());
            }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReadersLongTextScrollsOnTheBackgroundThatNightModeGivesIt() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Record 2 gets 80 lines of text, so it is longer than the scroll view.
        db.execSQL("update jomle set text = ? where id = ?", new Object[] { "یک سطر از متنی بلند\n".repeat(80), 2 });
        db.close();
        ShowBook reader = reader(2, 1, 3);
        ScrollView text = (ScrollView) reader.findViewById(R.id.scrollView1);
        Rect shown = new Rect();
        text.getGlobalVisibleRect(shown);
        long down = SystemClock.uptimeMillis();
        // The drag starts 5 px above the bottom edge and moves up 20 px per event to near the top,
        // so the text must scroll and scrollY must rise above 0.
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.centerX(), shown.bottom - 5, 0));
        for (int y = shown.bottom - 25; y > shown.top; y -= 20)
            text.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + shown.bottom - y, MotionEvent.ACTION_MOVE, shown.centerX(), y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, shown.centerX(), shown.top + 5, 0));
        assertTrue(text.getScrollY() > 0);
        int[] backgrounds = new int[2];
        for (int i = 0; i < 2; i++) {
            // Each pass flips the day box, draws the window and samples a pixel just inside the
            // scroll area's bottom-left corner, which must match day_night's background colour.
            reader.findViewById(R.id.day).performClick();
            Bitmap screen = Bitmap.createBitmap(shown.right, shown.bottom, Bitmap.Config.ARGB_8888);
            reader.getWindow().getDecorView().draw(new Canvas(screen));
            backgrounds[i] = screen.getPixel(shown.left + 1, shown.bottom - 2);
            assertEquals(((ColorDrawable) reader.findViewById(R.id.day_night).getBackground()).getColor(), backgrounds[i]);
        }
        // After two flips the box is back where it began. So the sample taken while it was
        // unchecked is at index 0 if it is checked now and at index 1 otherwise, and that sample
        // must be black.
        assertEquals(Color.BLACK, backgrounds[((CheckBox) reader.findViewById(R.id.day)).isChecked() ? 0 : 1]);
    }
}
