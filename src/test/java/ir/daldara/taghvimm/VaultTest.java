/*
 * Exercises the password-protected vault: setting a password with confirmation, logging in,
 * adding, editing and deleting entries, changing the password, and the payment redirect when the
 * section is locked. A login counts as successful when LoginActivity starts DataActivity.
 * Persistence is checked by building a fresh DataActivity after each change. The ramz preference
 * is set before each test because LoginActivity otherwise sends the user to Pardakht and finishes.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.daldara.ramz.DataActivity;
import ir.daldara.ramz.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sectionBought() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ramz", true).commit();
    }

    /**
     * There are two overloads because Activity and Dialog each have their own findViewById.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh login screen, enters the password and presses the button; the caller inspects
     * the returned activity for what it started.
     */
    LoginActivity login(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextPassword, password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    boolean opensTheData(LoginActivity login) {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once and a later call does not report an earlier success.
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null && DataActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void aPasswordIsSetThenOpensTheVaultAndAnotherIsRefused() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no password stored yet, the screen offers a confirm field, which makes this the
        // set-password path.
        assertTrue(first.findViewById(R.id.editTextConfirm) != null);
        type(first, R.id.editTextPassword, "1234");
        // A confirmation that differs from the password must start nothing.
        type(first, R.id.editTextConfirm, "1243");
        first.findViewById(R.id.buttonLogin).performClick();
        assertTrue(!opensTheData(first));
        type(first, R.id.editTextConfirm, "1234");
        first.findViewById(R.id.buttonLogin).performClick();
        assertTrue(opensTheData(first));
        // New screens now act as a login: a wrong password shows errPass and opens nothing, and
        // the stored one opens DataActivity.
        LoginActivity wrong = login("0000");
        assertEquals(app.getString(R.string.errPass), ShadowToast.getTextOfLatestToast());
        assertTrue(!opensTheData(wrong));
        assertTrue(opensTheData(login("1234")));
    }

    static ListView entries(DataActivity a) {
        return (ListView) a.findViewById(R.id.list);
    }

    @Test
    public void entriesAreAddedEditedAndDeletedAndStay() {
        // DataActivity is built directly, without a login, because only its list and dialogs are
        // under test.
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        Finger.tapMenu(data, R.string.menu_add);
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.editTextService, "mail");
        type(edit, R.id.editTextUser, "ali");
        type(edit, R.id.editTextPass, "secret");
        edit.findViewById(R.id.button1).performClick();
        // Each check builds a new activity, so the entry must be stored outside the activity
        // rather than kept only in its list.
        DataActivity again = Robolectric.buildActivity(DataActivity.class).setup().get();
        ListView list = entries(again);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        edit = ShadowDialog.getLatestDialog();
        assertEquals("secret", ((TextView) edit.findViewById(R.id.editTextPass)).getText().toString());
        type(edit, R.id.editTextPass, "changed");
        edit.findViewById(R.id.button1).performClick();
        list = entries(Robolectric.buildActivity(DataActivity.class).setup().get());
        // The adapter's items are Cursor rows, and column 3 holds the password the dialog edits.
        android.database.Cursor c = (android.database.Cursor) list.getAdapter().getItem(0);
        assertEquals("changed", c.getString(3));
        // Clicking with a null view still reaches the item-click listener, and button2 of the
        // dialog that opens is the delete action.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals(0, entries(Robolectric.buildActivity(DataActivity.class).setup().get()).getAdapter().getCount());
    }

    @Test
    public void thePasswordCanBeChanged() {
        // Password old is first set through the confirm path, so the change dialog has a stored
        // password to check against.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(first, R.id.editTextPassword, "old");
        type(first, R.id.editTextConfirm, "old");
        first.findViewById(R.id.buttonLogin).performClick();
        assertTrue(opensTheData(first));
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // The settings item is passed straight to onOptionsItemSelected instead of being tapped in
        // a menu.
        data.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        Dialog change = ShadowDialog.getLatestDialog();
        type(change, R.id.editTextOld, "old");
        type(change, R.id.editTextPassword, "new");
        type(change, R.id.editTextConfirm, "new");
        change.findViewById(R.id.button1).performClick();
        // After the change only the new password opens the data.
        assertTrue(!opensTheData(login("old")));
        assertTrue(opensTheData(login("new")));
    }

    @Test
    public void withoutTheSectionItOpensThePaymentScreen() {
        // Overrides the value written by the @Before method.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ramz", false).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the section, setup itself starts Pardakht and finishes the login screen before
        // any password is typed.
        assertEquals(Pardakht.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
