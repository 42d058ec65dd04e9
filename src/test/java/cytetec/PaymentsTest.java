/*
 * Exercises the payment and activation screens against a StubServer that is started once for the
 * class and stopped after it. Pardakht shows each section as bought or for sale from preference
 * flags. CyteTec walks through a chain of dialogs: e-mail, then payment page, then an activation
 * code checked by the server. CyteTec7 takes a phone number instead, and PaySms2 and PayFullT2 buy
 * through IabHelper. Results from background threads reach the UI only when settle idles the main
 * looper, and recorded store purchases are cleared after each test.
 */
package cytetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.PayFullT2;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sms.PaySms2;
import stubserver.StubServer;
import util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @After
    public void noPurchases() {
        IabHelper.clearPurchases();
    }

    /** Runs the main looper until a background task has answered. */
    static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms give the background task about one second, and each round idles
        // the looper so any result it posted is delivered. A slower answer would leave the asserts
        // after settle looking at the old state.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pardakhtShowsFreedSectionsAsActivatedAndOthersForSale() {
        // With both flags set, sections 1 and 9 show the thanks text and hide their buttons, while
        // section 7 keeps its buy button; the expected text is passed through
        // PersianReshape.reshape to match the screen's form.
        prefs.edit().putBoolean("tsmsfun", true).putBoolean("profesional", true).commit();
        Pardakht p = Robolectric.buildActivity(Pardakht.class).setup().get();
        assertTrue(((TextView) p.findViewById(R.id.txt_payy1)).getText().toString().contains(PersianReshape.reshape("متشکریم")));
        assertTrue(((TextView) p.findViewById(R.id.txt_payy9)).getText().toString().contains(PersianReshape.reshape("متشکریم")));
        assertFalse(((TextView) p.findViewById(R.id.txt_payy7)).getText().toString().contains(PersianReshape.reshape("متشکریم")));
        assertEquals(View.GONE, p.findViewById(R.id.btn_payy1).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.btn_payy9).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_payy7).getVisibility());
        // A section's buy button opens CyteTec.
        p.findViewById(R.id.btn_payy5).performClick();
        assertEquals(CyteTec.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens CyteTec's second dialog with this e-mail typed in. */
    Dialog emailDialog(Activity cyteTec, String email) {
        // Starts from the first dialog CyteTec shows on setup; its gold-version button opens the
        // dialog with the e-mail field, which is then fetched as the latest dialog.
        shown().findViewById(R.id.btnGetGoldVersion).performClick();
        Dialog two = shown();
        ((EditText) two.findViewById(R.id.txtEmail)).setText(email);
        return two;
    }

    @Test
    public void buyingOpensThePaymentPageAndActivationWaitsForThePayment() throws Exception {
        CyteTec c = Robolectric.buildActivity(CyteTec.class).setup().get();
        Dialog two = emailDialog(c, "ali@example.com");
        two.findViewById(R.id.btnBuy).performClick();
        settle();
        // The payment page is started only after the background request has answered, hence the
        // settle before it.
        Intent page = shadowOf(c).getNextStartedActivity();
        assertEquals(ZarinpalActivity.class.getName(), page.getComponent().getClassName());
        ZarinpalActivity z = Robolectric.buildActivity(ZarinpalActivity.class, page).setup().get();
        // Built from the started intent, the page shows a request URL carrying id=31.
        assertTrue(((TextView) z.findViewById(R.id.txtUrl)).getText().toString().startsWith("http://pay.calendar-shop.example/android/request.php?id=31"));
        two.findViewById(R.id.btnEnterActivationCode).performClick();
        Dialog three = shown();
        ((EditText) three.findViewById(R.id.txtActivationCode)).setText("7788");
        three.findViewById(R.id.btnActivation).performClick();
        // Until the server has a payment for this e-mail and code, activation shows the not-paid
        // toast and sets no flag.
        settle();
        assertEquals("پرداخت انجام نشده", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("profesional", false));
        // Once the payment is recorded, the same click sets profesional and lite in settings and
        // finishes CyteTec.
        StubServer.recordPayment("ali@example.com", "7788");
        three.findViewById(R.id.btnActivation).performClick();
        settle();
        assertTrue(prefs.getBoolean("profesional", false));
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("lite", false));
        assertTrue(c.isFinishing());
    }

    @Test
    public void anEmptyOrBadEmailIsRefused() {
        CyteTec c = Robolectric.buildActivity(CyteTec.class).setup().get();
        Dialog two = emailDialog(c, "");
        // Both refusals appear straight after the click, with no settle: an empty field gives
        // please_enter_email and a malformed one gives email_is_invalid.
        two.findViewById(R.id.btnBuy).performClick();
        assertEquals(app.getString(R.string.please_enter_email), ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.txtEmail)).setText("not-an-email");
        two.findViewById(R.id.btnBuy).performClick();
        assertEquals(app.getString(R.string.email_is_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhonePathAsksForACode() throws Exception {
        CyteTec7 c = Robolectric.buildActivity(CyteTec7.class).setup().get();
        shown().findViewById(R.id.btnGetGoldVersion).performClick();
        shown().findViewById(R.id.btnBuybymobil).performClick();
        Dialog phone = shown();
        ((EditText) phone.findViewById(R.id.editTextmobil)).setText("09121234567");
        phone.findViewById(R.id.acmob).performClick();
        settle();
        Intent page;
        // Skips started activities until one carries a mobil extra; the loop also stops at null
        // once none are left.
        do page = shadowOf(c).getNextStartedActivity(); while (page != null && page.getStringExtra("mobil") == null);
        assertEquals("09121234567", page.getStringExtra("mobil"));
        ZarinpalActivity7 z = Robolectric.buildActivity(ZarinpalActivity7.class, page).setup().get();
        z.findViewById(R.id.btnEnterActivationCode).performClick();
        assertTrue(shown().findViewById(R.id.txtActivationCode) != null);
    }

    /**
     * Installing the store package lets IabHelper find the store.
     */
    void bazaarInstalled() {
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = IabHelper.STORE_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(bazaar);
    }

    @Test
    public void aBazaarPurchaseGetsTheUnpaidAnswerAndSetsNoFlag() {
        // With no recorded purchase, PaySms2 shows the stopped-payment text and leaves tsmsfun
        // unset.
        bazaarInstalled();
        PaySms2 pay = Robolectric.buildActivity(PaySms2.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(" شماعملیات پرداخت رامتوقف کرده اید!!", ((TextView) pay.findViewById(R.id.wait)).getText().toString());
        assertFalse(prefs.getBoolean("tsmsfun", false));
    }

    @Test
    public void aRecordedPurchaseRestoresTheFlags() {
        bazaarInstalled();
        // A recorded purchase of taghvim makes PayFullT2 report success and set both profesional
        // and paybook.
        IabHelper.recordPurchase("taghvim");
        PayFullT2 pay = Robolectric.buildActivity(PayFullT2.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) pay.findViewById(R.id.wait)).getText().toString().contains("موفقیت"));
        assertTrue(prefs.getBoolean("profesional", false));
        assertTrue(prefs.getBoolean("paybook", false));
    }
}
