/*
 * Tests the emergency-contacts screens against a fake phone book and a simulated bracelet.
 * `PhoneBook` answers the contacts queries from a static list. `loaded` waits for the background
 * read and layout, and `row` finds a contact's row by its text. After each add, sort or remove,
 * the test checks the contacts frame the bracelet received against `frame`, which builds the
 * expected bytes. The second test checks the nine-contact limit, both in the picker and on the
 * list screen's add button.
 */
package com.mitario.bracelet.function.setting.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.function.Screens;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.sharedpreferences.SharedPrefereceContacts;
import com.selviro.yykjble.bean.ContactEntity;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone book: name and number rows of the Phone table. */
    public static class PhoneBook extends ContentProvider {
        /**
         * The list is static and shared by every provider instance, so `setUp` clears it before
         * each test.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection and sort order are ignored, so rows come back in the order they were
            // added. Each row has two values, so a query must project exactly two columns, name
            // then number, or `addRow` throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            rows.forEach(cursor::addRow);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    SimBracelet sim;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBook.rows.clear();
        // The provider is registered under the contacts authority, so the app's phone-book queries
        // reach `PhoneBook`.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        sim = Screens.connect();
        home = Screens.mine();
    }

    /** Waits for the phone book read off the UI thread and the list laid out. */
    private static RecyclerView loaded(Activity a, int id) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        // Up to 50 rounds of a real 20 ms sleep give the background read time to finish, with an
        // idle after each so its result is posted to the list; the loop stops as soon as a row
        // exists.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        TestSupport.idleFor(1);
        return list;
    }

    /** The row showing the name. */
    private static View row(RecyclerView list, String name) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching is case-insensitive and by substring, so a name must not be part of another
            // visible row's text. Only rows laid out on screen are searched, and an
            // `AssertionError` carrying the name is thrown when none match.
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private static void book(String... namesAndPhones) {
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            // Arguments come in pairs of name then number, so an odd count would fail at `i + 1`.
            PhoneBook.rows.add(new String[]{namesAndPhones[i], namesAndPhones[i + 1]});
        }
    }

    /** The contacts frame: count, then name and number each after its length. */
    private static byte[] frame(String... namesAndPhones) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The count byte is half the number of arguments, and each string's length byte is its
        // character count, which equals its UTF-8 byte count for the ASCII names used here.
        out.write(namesAndPhones.length / 2);
        for (String s : namesAndPhones) {
            out.write(s.length());
            out.write(s.getBytes(StandardCharsets.UTF_8), 0, s.length());
        }
        return out.toByteArray();
    }

    @Test
    public void contactsArePickedSortedRemovedAndPushed() throws Exception {
        book("Ann", "111", "Bob", "222", "Cy", "333");
        MySelectedContactsActivity m = Screens.open(home, R.id.rl_contacts_list, MySelectedContactsActivity.class).get();
        // With no contacts stored, the empty-list tip is visible.
        assertEquals(View.VISIBLE, m.findViewById(R.id.no_hb_tip_box).getVisibility());

        AllContactsActivity all = Screens.open(m, R.id.item_contact_add, AllContactsActivity.class).get();
        RecyclerView book = loaded(all, R.id.contactView);
        assertEquals(3, book.getAdapter().getItemCount());
        TestSupport.click(row(book, "Ann"));
        TestSupport.click(row(book, "Cy"));
        // The right-hand title button confirms the picks, and the two ticked contacts are sent in
        // phone-book order.
        Screens.titleRight(all);
        Screens.settle();
        assertArrayEquals(frame("Ann", "111", "Cy", "333"), sim.settings.get(0x20));
        TestSupport.idleFor(1);
        RecyclerView chosen = m.findViewById(R.id.swipeRecyclerView);
        assertEquals(View.GONE, m.findViewById(R.id.no_hb_tip_box).getVisibility());
        assertEquals(2, chosen.getAdapter().getItemCount());

        // sort: drag Ann's handle below Cy, then confirm
        MySelectedContactsSortActivity sort = Screens.open(m, R.id.item_contact_sort, MySelectedContactsSortActivity.class).get();
        RecyclerView list = loaded(sort, R.id.swipeRecyclerView);
        View ann = row(list, "Ann");
        View handle = ann.findViewById(R.id.contacts_iv_touch);
        // The touch starts at the centre of Ann's drag handle, within the row's vertical middle.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = ann.getTop() + ann.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        TestSupport.idle();
        for (int i = 1; i <= 6; i++) {
            // Six moves of a quarter row each carry the touch 1.5 rows down, with idle time
            // between them so the drag follows. Releasing 1.5 rows below drops Ann after Cy.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + i * ann.getHeight() / 4f, 0));
            TestSupport.idleFor(1);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 1.5f * ann.getHeight(), 0));
        TestSupport.idleFor(1);
        Screens.titleRight(sort);
        Screens.settle();
        assertArrayEquals(frame("Cy", "333", "Ann", "111"), sim.settings.get(0x20));
        // The new order is sent to the bracelet and also saved locally, with Cy first.
        assertEquals("Cy", SharedPrefereceContacts.read().get(0).getName());

        // remove: nothing ticked is refused, then Cy is ticked and deleted
        MySelectedContactsRemoveActivity r = Screens.open(m, R.id.item_contact_move, MySelectedContactsRemoveActivity.class).get();
        TestSupport.click(r.findViewById(R.id.item_contact_move_iv));
        assertEquals(r.getString(R.string.at_last_choice_one_contact), ShadowToast.getTextOfLatestToast());
        // The empty selection is refused with a toast and no confirmation dialog; this relies on
        // no dialog having opened earlier in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        list = loaded(r, R.id.swipeRecyclerView);
        TestSupport.click(row(list, "Cy").findViewById(R.id.contacts_cb));
        TestSupport.click(r.findViewById(R.id.item_contact_move_iv));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertArrayEquals(frame("Ann", "111"), sim.settings.get(0x20));
        // The list screen that was opened first updates to the one remaining contact without being
        // reopened.
        assertEquals(1, chosen.getAdapter().getItemCount());
    }

    @Test
    public void atMostNineContactsCanBeChosen() throws Exception {
        List<ContactEntity> stored = new ArrayList<>();
        // Seven contacts are stored and also present in the phone book, so only X, Y and Z are
        // offered, and 7 + 2 fills the limit of nine.
        for (int i = 1; i <= 7; i++) {
            stored.add(new ContactEntity("P" + i, "10" + i));
            book("P" + i, "10" + i);
        }
        SharedPrefereceContacts.save(stored);
        book("X", "8", "Y", "9", "Z", "0");
        MySelectedContactsActivity m = Screens.open(home, R.id.rl_contacts_list, MySelectedContactsActivity.class).get();

        // the stored ones are left out of the phone book, and two more fit
        AllContactsActivity all = Screens.open(m, R.id.item_contact_add, AllContactsActivity.class).get();
        RecyclerView book = loaded(all, R.id.contactView);
        assertEquals(3, book.getAdapter().getItemCount());
        TestSupport.click(row(book, "X"));
        TestSupport.click(row(book, "Y"));
        // Z would be the tenth, so picking it is refused with the max-contacts toast.
        TestSupport.click(row(book, "Z"));
        assertEquals(all.getString(R.string.max_select_contact), ShadowToast.getTextOfLatestToast());
        Screens.titleRight(all);
        Screens.settle();
        assertEquals(9, SharedPrefereceContacts.read().size());
        assertEquals(9, sim.settings.get(0x20)[0]);

        TestSupport.idleFor(1);
        // Resetting the toasts means the check below can only pass on a new toast from the add
        // button.
        ShadowToast.reset();
        TestSupport.click(m.findViewById(R.id.item_contact_add));
        assertEquals(m.getString(R.string.max_select_contact), ShadowToast.getTextOfLatestToast());
        // At nine contacts, the add button shows the toast and opens no picker.
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
