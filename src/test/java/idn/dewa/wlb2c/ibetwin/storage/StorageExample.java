/*
 * Walks one user's inbox end to end and prints it: creates the database through DatabaseHelper,
 * creates the inbox, stores two entries with only the second carrying a link, and lists them with
 * their read flags. It then prints unread against total, opens entry 2 and marks it read, so the
 * last line shows unread falling from two to one.
 */
package idn.dewa.wlb2c.ibetwin.storage;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's part, run with: mvn -B test -Dtest=StorageExample */
@RunWith(RobolectricTestRunner.class)
public class StorageExample {

    @Test
    public void run() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The writable database is opened first, so the tables exist before IBTWDB uses them.
        new DatabaseHelper(ctx).getWritableDatabase();
        IBTWDB db = new IBTWDB(ctx);

        db.CreateNotifDb(ctx, "sari");
        db.InsertNotif(ctx, "sari", 1, "Selamat datang", "Akun Anda aktif", "0", "", "msg-1");
        db.InsertNotif(ctx, "sari", 2, "Promo", "Lihat promo hari ini", "1", "https://example.test/promo", "msg-2");
        for (String[] n : db.readNotif(ctx, "sari", 10)) {
            System.out.println("#" + n[0] + " " + n[1] + ": " + n[2] + " (read " + n[5] + ")");
        }
        System.out.println("unread " + db.CountNotif(ctx, "sari") + " of " + db.CountAllNotif(ctx, "sari"));
        String[] opened = db.loadnotif(ctx, "sari", 2);
        db.readednotif(ctx, "sari", 2);
        System.out.println("opened: " + String.join(" | ", opened) + "; unread now " + db.CountNotif(ctx, "sari"));
    }
}
