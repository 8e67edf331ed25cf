/*
 * Defines the notification table, with every field stored as text under an autoincrement _id; an
 * upgrade between any two versions drops the table and rebuilds it empty, so stored notifications
 * never survive it.
 */
package idn.dewa.wlb2c.ibetwin.storage.notification;

import android.database.sqlite.SQLiteDatabase;

public class NotificationDb {

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notification (_id integer primary key autoincrement, messageId text, target text, title text, body text, webbody text, isLink text, LinkURI text, type text, imgntf text, NotifMessage text, isRead text, date text)");
    }

    public static void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notification");
        onCreate(db);
    }
}
