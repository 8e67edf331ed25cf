/*
 * Checks that the helper opens a database file named ibetwin.db that holds both tables, and that
 * an upgrade leaves both tables in place but empty.
 */
package idn.dewa.wlb2c.ibetwin.storage;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void createsTablesAndUpgradeEmptiesThem() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        assertTrue(db.getPath().endsWith("ibetwin.db"));
        db.execSQL("insert into notification (title, body, imgntf) values (?, ?, ?)", new Object[]{"t", "b", "i"});
        db.execSQL("insert into navigation (title, LinkURI) values (?, ?)", new Object[]{"Home", "app://home"});
        // Versions 1 to 2 are passed directly; the counts after it expect the drop-and-recreate
        // path, so the two inserted rows must be gone while both tables still answer a count.
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "notification"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "navigation"));
        helper.close();
    }
}
