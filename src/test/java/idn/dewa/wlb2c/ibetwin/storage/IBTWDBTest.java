/*
 * Exercises IBTWDB in two storage styles: per-user inboxes addressed by context, username and a
 * numeric id, and a shared notification table addressed by row id. Small helpers build inbox
 * entries and shared rows, and each test checks ordering, read flags, counters, case handling and
 * uniqueness. The parameterless queries getData, getCount and getUser are always preceded by the
 * static getUser, and their results depend on the name passed there.
 */
package idn.dewa.wlb2c.ibetwin.storage;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IBTWDBTest {

    /**
     * Both fields are built again for every test method, because JUnit makes a new instance per
     * test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final IBTWDB db = new IBTWDB(ctx);

    /**
     * Creates the user's inbox and adds n entries with ids 1 to n, no link (flag "0", empty link)
     * and messageIDs of username plus index, so n=2 for user u gives u1 and u2.
     */
    private void inbox(String user, int n) throws Exception {
        db.CreateNotifDb(ctx, user);
        for (int i = 1; i <= n; i++) {
            db.InsertNotif(ctx, user, i, "t" + i, "c" + i, "0", "", user + i);
        }
    }

    /**
     * Inserts one shared row and returns its row id; the arguments follow the notification table's
     * column order, isRead starts "0", and messageId, body and image are derived from the title,
     * so title a gives ma, body a and img a.
     */
    private long store(String target, String title, String date) {
        return db.insertData("m" + title, target, title, "body " + title, "", "0", "", "info", "img " + title, "", "0", date);
    }

    /**
     * Takes the row count and then closes the cursor, so a test can count a query inline without
     * leaving it open.
     */
    private static int count(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void insertNotifStoresInUsersInbox() throws Exception {
        inbox("sari", 1);
        String[] row = db.readNotif(ctx, "sari", 10).get(0);
        // The first six fields are id, title, content, link flag, link and read flag; the seventh
        // is only checked to be present.
        assertArrayEquals(new String[]{"1", "t1", "c1", "0", "", "0"}, Arrays.copyOf(row, 6));
        assertNotNull(row[6]);
    }

    @Test
    public void readNotifListsNewestFirstAndNextNotifGivesNextPage() throws Exception {
        inbox("sari", 3);
        List<String[]> first = db.readNotif(ctx, "sari", 2);
        // Newest first means highest id first; nextNotif with both numbers 2 leaves only id 1 of
        // the three entries.
        assertEquals("3", first.get(0)[0]);
        assertEquals("2", first.get(1)[0]);
        List<String[]> next = db.nextNotif(ctx, "sari", 2, 2);
        assertEquals(1, next.size());
        assertEquals("t1", next.get(0)[1]);
    }

    @Test
    public void loadnotifOpensOneAndReadednotifMarksItRead() throws Exception {
        db.CreateNotifDb(ctx, "sari");
        db.InsertNotif(ctx, "sari", 7, "Promo", "Isi", "1", "https://example.test", "m7");
        // loadnotif returns title, content, link flag and link for one id; readednotif then sets
        // the read flag at index 5 to "1".
        assertArrayEquals(new String[]{"Promo", "Isi", "1", "https://example.test"}, db.loadnotif(ctx, "sari", 7));
        db.readednotif(ctx, "sari", 7);
        assertEquals("1", db.readNotif(ctx, "sari", 1).get(0)[5]);
    }

    @Test
    public void countersOfAnInbox() throws Exception {
        db.CreateNotifDb(ctx, "sari");
        assertTrue(db.isNotifEmpty(ctx, "sari"));
        assertEquals(0, db.getlastidnotif(ctx, "sari"));
        // inbox calls CreateNotifDb a second time for the same user; the counts below expect that
        // call to neither fail nor lose entries.
        inbox("sari", 3);
        db.readednotif(ctx, "sari", 2);
        assertFalse(db.isNotifEmpty(ctx, "sari"));
        // Of three entries, id 2 is marked read: CountNotif counts the two unread ones,
        // CountAllNotif all three, and getlastidnotif gives the highest id, 3, after giving 0 for
        // the empty inbox.
        assertEquals(2, db.CountNotif(ctx, "sari"));
        assertEquals(3, db.CountAllNotif(ctx, "sari"));
        assertEquals(3, db.getlastidnotif(ctx, "sari"));
    }

    @Test
    public void inboxRules() throws Exception {
        inbox("sari", 2);
        inbox("budi", 1);
        // Each user's inbox keeps its own count.
        assertEquals(2, db.CountAllNotif(ctx, "sari"));
        assertEquals(1, db.CountAllNotif(ctx, "budi"));
        try {
            // Reusing the messageID of the first user's first entry must throw even under a new id
            // 9, and the count after it shows the failed insert stored nothing.
            db.InsertNotif(ctx, "sari", 9, "again", "c", "0", "", "sari1");
            fail("a messageID that is stored already");
        } catch (Exception expected) {
        }
        assertEquals(2, db.CountAllNotif(ctx, "sari"));
    }

    @Test
    public void getDataShowsUsersAndBroadcastNewestFirst() {
        store("sari", "a", "2026-12-01 10:00");
        store("", "b", "2026-12-02 10:00");
        store("budi", "c", "2026-12-03 10:00");
        // The mixed-case name still matches the lowercase target, and the row with an empty target
        // is shown too, while the other user's row is not; rows come newest date first, so b
        // precedes a.
        IBTWDB.getUser("Sari");
        Cursor cursor = db.getData();
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("b", cursor.getString(cursor.getColumnIndex("title")));
        cursor.moveToNext();
        assertEquals("a", cursor.getString(cursor.getColumnIndex("title")));
        cursor.close();
    }

    @Test
    public void loadnotificationReadsOne() {
        long id = store("sari", "a", "2026-12-01 10:00");
        Cursor cursor = db.loadnotification(id);
        assertTrue(cursor.moveToFirst());
        assertEquals("body a", cursor.getString(cursor.getColumnIndex("body")));
        cursor.close();
    }

    @Test
    public void getReturnsStoredNotification() {
        long id = store("sari", "a", "2026-12-01 10:00");
        // Columns come back under other keys, body as message and imgntf as imageurl; an unknown
        // id yields empty ContentValues.
        ContentValues values = db.get(id);
        assertEquals(id, (long) values.getAsLong("id"));
        assertEquals("a", values.getAsString("title"));
        assertEquals("body a", values.getAsString("message"));
        assertEquals("img a", values.getAsString("imageurl"));
        assertEquals("2026-12-01 10:00", values.getAsString("date"));
        assertEquals(0, db.get(id + 1).size());
    }

    @Test
    public void readAndDeleteNotifications() {
        long a = store("", "a", "2026-12-01 10:00");
        long b = store("", "b", "2026-12-02 10:00");
        store("", "c", "2026-12-03 10:00");
        // readnotification returns the number of rows it changed and leaves b unread;
        // readallnotification then changes all three rows, counting a again even though it is
        // already read.
        assertEquals(1, db.readnotification(a, "1"));
        Cursor cursor = db.loadnotification(b);
        cursor.moveToFirst();
        assertEquals("0", cursor.getString(cursor.getColumnIndex("isRead")));
        cursor.close();
        assertEquals(3, db.readallnotification("1"));
        // After a is deleted, the two remaining rows have empty targets and stay visible to the
        // selected user; deleteAll then empties the table.
        db.delete(a);
        IBTWDB.getUser("sari");
        assertEquals(2, count(db.getData()));
        db.deleteAll();
        assertEquals(0, count(db.getData()));
    }

    @Test
    public void unreadBadgePerUser() {
        long id = db.insertCount(3, "Sari");
        db.insertCount(1, "");
        IBTWDB.getUser("SARI");
        // updateCount matches on both row id and user, ignoring case, so it changes one row here
        // and none for a different user; getCountNull finds only the row stored with an empty
        // user.
        assertEquals(1, db.updateCount(id, 5, "sari"));
        Cursor cursor = db.getCount();
        assertTrue(cursor.moveToFirst());
        assertEquals(5, cursor.getInt(cursor.getColumnIndex("count")));
        cursor.close();
        assertEquals(1, count(db.getCountNull()));
        assertEquals(0, db.updateCount(id, 9, "budi"));
    }

    @Test
    public void users() {
        db.insertUser("Sari");
        db.insertUser("Budi");
        IBTWDB.getUser("SARI");
        Cursor cursor = db.getUser();
        assertTrue(cursor.moveToFirst());
        // Usernames come back in lowercase whatever case they were inserted in; getAllUser lists
        // both users.
        assertEquals("sari", cursor.getString(cursor.getColumnIndex("username")));
        cursor.close();
        assertEquals(2, count(db.getAllUser()));
    }

    @Test
    public void fingerprintRecords() {
        int id = (int) db.insertFingerprint("Sari", "pw", "1", "pixel");
        // updateFingerprint needs both the id and the user to match, ignoring case, so a different
        // user changes nothing while the uppercase name sets the status to 2.
        assertEquals(0, db.updateFingerprint(id, "budi", "0"));
        assertEquals(1, db.updateFingerprint(id, "SARI", "2"));
        Cursor cursor = db.getUserFingerPrint("sArI");
        assertTrue(cursor.moveToFirst());
        assertEquals("2", cursor.getString(cursor.getColumnIndex("status")));
        cursor.close();
    }

    @Test
    public void openDatabaseAndClose() {
        db.openDatabase();
        // dbase is read directly to see that openDatabase opens it and close shuts it.
        assertTrue(db.dbase.isOpen());
        db.close();
        assertFalse(db.dbase.isOpen());
    }
}
