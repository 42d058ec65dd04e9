/*
 * Drives the ringtone screens under Robolectric. MainZang shows pack buttons and lists a pack's
 * ringtones, a locked pack opens a CDCZang dialog that leads to its purchase activity, and the Pay
 * activities buy a SKU through IabHelper and record success in the default shared preferences
 * under Billing's SKU keys. Before each test the store package is installed so IabHelper finds the
 * store, and after each test the recorded purchases are cleared so none carry into the next.
 */
package cynorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import ir.daldara.taghvimm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The root of this temporary folder serves as external storage for the trash test.
     */
    @Rule
    public TemporaryFolder sd = new TemporaryFolder();

    @Before
    public void bazaar() {
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = IabHelper.STORE_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(bazaar);
    }

    @After
    public void noPurchases() {
        IabHelper.clearPurchases();
    }

    static int listed(MainZang zang) {
        ListView list = (ListView) zang.findViewById(R.id.listView1);
        // A list without an adapter counts as 0, so a pack that showed nothing reads as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void aLockedPackOffersItsOwnPurchase() {
        MainZang zang = Robolectric.buildActivity(MainZang.class).setup().get();
        // A locked pack shows its dialog and lists nothing; the dialog's button starts that pack's
        // own Pay7 screen.
        zang.findViewById(R.id.zang7).performClick();
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked instanceof CDCZang);
        assertEquals(0, listed(zang));
        locked.findViewById(R.id.comente2).performClick();
        assertEquals(Pay7.class.getName(), shadowOf(zang).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the purchase screen; its loading dialog's dismissal starts the purchase, which the store answers. */
    static String buy(Class<? extends PayFullZ> pay) {
        PayFullZ screen = Robolectric.buildActivity(pay).setup().get();
        // Idling the main looper runs the queued dismissal and the store's answer before the
        // result text is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void aPackBuysItsOwnSkuAndThenListsItsRingtones() {
        // In calculateRequest, index 1 is the text shown when no purchase went through and index 0
        // is the success text.
        String[] results = app.getResources().getStringArray(R.array.calculateRequest);
        assertEquals(results[1], buy(Pay13.class));
        assertFalse(prefs.getBoolean(Billing.SKU_pro13, false));
        // A purchase recorded for pro13 does not satisfy Pay14; Pay13 succeeds only once it is
        // recorded, which sets SKU_pro13 but leaves SKU_pro14 false.
        IabHelper.recordPurchase(Billing.SKU_pro13);
        assertEquals(results[1], buy(Pay14.class));
        assertFalse(prefs.getBoolean(Billing.SKU_pro13, false));
        assertEquals(results[0], buy(Pay13.class));
        assertTrue(prefs.getBoolean(Billing.SKU_pro13, false));
        assertFalse(prefs.getBoolean(Billing.SKU_pro14, false));
        MainZang zang = Robolectric.buildActivity(MainZang.class).setup().get();
        zang.findViewById(R.id.zang13).performClick();
        ListView list = (ListView) zang.findViewById(R.id.listView1);
        // The bought pack lists one row per array_iphone entry, with the first entry in the first
        // row's esm field.
        assertEquals(app.getResources().getStringArray(R.array.array_iphone).length, list.getAdapter().getCount());
        assertEquals(app.getResources().getStringArray(R.array.array_iphone)[0],
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.esm)).getText().toString());
    }

    @Test
    public void theWholeCollectionOpensEveryPackAndFreePacksNeedNothing() {
        MainZang zang = Robolectric.buildActivity(MainZang.class).setup().get();
        zang.findViewById(R.id.zang26).performClick();
        // Before SKU_active is set, zang26 lists 3 rows.
        assertEquals(3, listed(zang));
        prefs.edit().putBoolean(Billing.SKU_active, true).commit();
        for (int id : MainZang.BUTTONS) {
            // The dialog record is reset before each click, so a null latest dialog means that
            // button opened none.
            ShadowDialog.reset();
            zang.findViewById(id).performClick();
            assertTrue(ShadowDialog.getLatestDialog() == null);
        }
        // zang_yek starts PayFullZ.
        zang.findViewById(R.id.zang_yek).performClick();
        assertEquals(PayFullZ.class.getName(), shadowOf(zang).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trashDeletesTheFailedDownloads() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(sd.getRoot().toPath());
        // Confirming the trash dialog removes only the zip files in .Amint; other.txt stays.
        File amint = sd.newFolder(".Amint");
        File piano = new File(amint, "piano.zip"), sms = new File(amint, "sms.zip"), kept = new File(amint, "other.txt");
        for (File f : new File[] { piano, sms, kept }) assertTrue(f.createNewFile());
        MainZang zang = Robolectric.buildActivity(MainZang.class).setup().get();
        zang.findViewById(R.id.zang_do).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comente).performClick();
        assertFalse(piano.exists());
        assertFalse(sms.exists());
        assertTrue(kept.exists());
    }
}
