/*
 * Checks the secondary screens under Robolectric: the menu's buttons and lite mode, the stored
 * background choice, the help tour, a slide, the about grid, battery info and the counter. Most
 * checks read the class of the next activity a click started, through next. The others read views,
 * dialogs or the "settings" preferences. Preferences written in a test are read back by an
 * activity built later in that same test, which is how lite mode and the background choice reach a
 * new screen.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import help.Help1;
import help.Help2;
import help.Help3;
import help.Help4;
import other.slide3;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Robolectric's application, used for the shared preferences and for resources to compare
     * against.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next activity that a started and returns its class name. If a started none, this
     * fails with a NullPointerException.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenusButtonsOpenTheirSections() {
        MenuEm menu = Robolectric.buildActivity(MenuEm.class).setup().get();
        // The buttons are clicked in this order, and the expected class names below must match
        // them one for one.
        int[] buttons = { R.id.pay1, R.id.pay2, R.id.pay3, R.id.pay4, R.id.pay5, R.id.pay6, R.id.pay7, R.id.pay8, R.id.pay9 };
        String[] opened = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            opened[i] = next(menu);
        }
        assertEquals(Arrays.asList("book.MainDoaBook", "book.MainBook", "sms.MainActivitySMSM", "cynorio.MainZang",
                "ir.daldara.taghvimm.BattryInfo", "ir.daldara.taghvimm.Zekr", "ir.daldara.taghvimm.Rss",
                "ir.daldara.ramz.LoginActivity", "sms.MainActivitySMS"), Arrays.asList(opened));
        // With no lite flag stored, the full-version entry is visible and opens Pardakht. Once
        // lite is set to true, a newly built menu hides it.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txt_full).getVisibility());
        menu.findViewById(R.id.txt_full).performClick();
        assertEquals(Pardakht.class.getName(), next(menu));
        app.getSharedPreferences("settings", 0).edit().putBoolean("lite", true).commit();
        MenuEm lite = Robolectric.buildActivity(MenuEm.class).setup().get();
        assertEquals(View.GONE, lite.findViewById(R.id.txt_full).getVisibility());
    }

    /**
     * The test's security manager throws this in place of an exit, so the click returns control to
     * the test instead of ending the JVM.
     */
    static class ExitCalled extends SecurityException {
    }

    /** MenuEm ends the process after storing a background; the test stops it there. */
    @Test
    @SuppressWarnings("removal")
    public void aBackgroundChoiceIsStoredAndShownOnTheNextStart() {
        MenuEm menu = Robolectric.buildActivity(MenuEm.class).setup().get();
        // The previous manager is kept and put back in finally, so later tests run without the
        // exit guard even if the click throws something else.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission, so the only thing the guard stops is an exit.
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            // Clicking the fourth background stores the choice and then exits, and the guard turns
            // that exit into ExitCalled.
            menu.findViewById(R.id.img_bg4).performClick();
        } catch (ExitCalled expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Reading back the default of 1 would mean nothing was stored; 4 is the value for img_bg4.
        assertEquals(4, app.getSharedPreferences("settings", 0).getInt("wall", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new main screen's navar view must be painted with the fourth background colour.
        assertEquals(app.getResources().getColor(R.color.bg_color_show4),
                ((android.graphics.drawable.ColorDrawable) main.findViewById(R.id.navar).getBackground()).getColor());
    }

    @Test
    public void theHelpTourGoesForwardAndBackAndEndsInTheCalendar() {
        Help1 h1 = Robolectric.buildActivity(Help1.class).setup().get();
        h1.findViewById(R.id.slide11).performClick();
        assertEquals(Help2.class.getName(), next(h1));
        Help2 h2 = Robolectric.buildActivity(Help2.class).setup().get();
        // In Help2, volume down goes back to Help1 and volume up goes on to Help3. Both act on key
        // release.
        h2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(Help1.class.getName(), next(h2));
        h2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(Help3.class.getName(), next(h2));
        Help3 h3 = Robolectric.buildActivity(Help3.class).setup().get();
        h3.findViewById(R.id.slide33).performClick();
        assertEquals(Help4.class.getName(), next(h3));
        Help4 h4 = Robolectric.buildActivity(Help4.class).setup().get();
        h4.findViewById(R.id.slide44).performClick();
        assertEquals(SplashScreen.class.getName(), next(h4));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the looper by SPLASH_TIME, so the splash's delayed start of MainActivity runs
        // and the splash then finishes.
        ShadowLooper.idleMainLooper(SplashScreen.SPLASH_TIME, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSlideShowsAnEntryOfItsArrayAndSharesIt() {
        slide3 slide = Robolectric.buildActivity(slide3.class).setup().get();
        String shown = ((TextView) slide.findViewById(R.id.txt_slide)).getText().toString();
        // The shown text must be one of the ahkam entries, and the share chooser must carry
        // exactly that text.
        assertTrue(shown, Arrays.asList(app.getResources().getStringArray(R.array.ahkam)).contains(shown));
        slide.findViewById(R.id.btn_sharee).performClick();
        Intent share = shadowOf(slide).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theAboutGridOpensTheTappedEntry() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        GridView grid = (GridView) about.findViewById(R.id.gridView1);
        // Taps grid cell 3 by touch, so the item click listener runs. The dialog title is then the
        // fourth titles entry after reshaping, and its button opens the fourth link.
        Finger.tap(grid, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PersianReshape.reshape(app.getResources().getStringArray(R.array.titles)[3]),
                shadowOf(dialog).getTitle().toString());
        dialog.findViewById(R.id.button).performClick();
        assertEquals(app.getResources().getStringArray(R.array.links)[3], shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void batteryInfoShowsTheBatteryLevel() {
        ActivityController<BattryInfo> page = Robolectric.buildActivity(BattryInfo.class).setup();
        BattryInfo battery = page.get();
        // A sticky broadcast reaches the screen's registered receiver, and level 57 is shown as
        // "57%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        ShadowLooper.idleMainLooper();
        assertEquals("57%", ((TextView) battery.findViewById(R.id.lvlpres)).getText().toString());
        // After back and destroy, the receiver must no longer update the view, so a later level of
        // 12 leaves the text at "57%".
        battery.findViewById(R.id.backPage).performClick();
        page.pause().stop().destroy();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 12));
        ShadowLooper.idleMainLooper();
        assertEquals("57%", ((TextView) battery.findViewById(R.id.lvlpres)).getText().toString());
    }

    @Test
    public void zekrCountsAndResets() {
        Zekr zekr = Robolectric.buildActivity(Zekr.class).setup().get();
        // Three clicks show the count in Persian digits, and reset returns it to zero.
        for (int i = 0; i < 3; i++) zekr.findViewById(R.id.counter).performClick();
        TextView count = (TextView) zekr.findViewById(R.id.textcounter);
        assertEquals("۳", count.getText().toString());
        zekr.findViewById(R.id.reset).performClick();
        assertEquals("۰", count.getText().toString());
    }
}
