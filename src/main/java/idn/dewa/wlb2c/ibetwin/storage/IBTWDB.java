package idn.dewa.wlb2c.ibetwin.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IBTWDB {

    public static final int DATABASE_VERSION = 0;
    public static final String DATABASE_NAME = "IBTWDB-1.db";
    private SQLiteOpenHelper _openHelper;
    private SQLiteDatabase db;

    public IBTWDB(Context context) {
        _openHelper = new SimpleSQLiteOpenHelper(context);

    }

    public void openDatabase() {
        dbase = _openHelper.getWritableDatabase();
    }

    public void close() {
        dbase.close();
    }

    private static String notifTable(String username) {
        return "`notif_" + String.valueOf(username).replace("`", "``") + "`";
    }

    public void CreateNotifDb(Context ctx, String username) {
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + notifTable(username)
                + " (`id` int(255), `messageID` VARCHAR(255) not null unique ,`title` VARCHAR(255),"
                + "`content` longtext,`isLink` int(2),`LinkURI` longtext,"
                + " `is_read` int(2),`date` TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,PRIMARY KEY (`id`)" + ");");
        db.close();

    }

    public int CountNotif(Context ctx, String username) {
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + notifTable(username) + " WHERE `is_read` = '0'", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count;
    }

    public int CountAllNotif(Context ctx, String username) {
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + notifTable(username) + " WHERE 1", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count;
    }

    public boolean isNotifEmpty(Context ctx, String username) {
       db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
       Cursor cursor = db.rawQuery("SELECT count(*) FROM "+notifTable(username), null);
       cursor.moveToFirst();
       int count = cursor.getInt(0);
       cursor.close();
       db.close();

       if (count > 0){
           return false;
       }else{
           return true;
       }
    }

    public int getlastidnotif(Context ctx, String username){
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT count(*) FROM "+notifTable(username), null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();

        if (count > 0){
            Cursor cursor1 = db.rawQuery("SELECT `id` FROM "+notifTable(username)+" WHERE 1 ORDER BY `id` DESC LIMIT 1;", null);
            cursor1.moveToFirst();
            if(cursor1 == null){
                return 0;
            }else{
                int id = cursor1.getInt(0);
                cursor1.close();
                db.close();
                return id;
            }
        }else{
            db.close();
            return 0;
        }
    }

    public void InsertNotif(Context ctx, String username, int id, String title, String msg, String islink, String linkuri, String messageID) throws Exception {
    	db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("INSERT INTO " + notifTable(username) + " (`id`,`title`, `content`, `isLink`, `LinkURI`, `is_read`, `messageID`) VALUES (?,?,?,?,?,'0',?)",
                new Object[]{id, String.valueOf(title), String.valueOf(msg), String.valueOf(islink), String.valueOf(linkuri), String.valueOf(messageID)});
        db.close();
    }
    
    public List<String[]> readNotif(Context ctx, String loginner, int limit){
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM "+notifTable(loginner)+" WHERE 1 ORDER BY `id` DESC LIMIT 0,"+limit+";", null);
        cursor.moveToFirst();
        
        String id=null;
        String title=null;
        String content=null;
        int isLink=0;
        String linkUri=null;
        int isRead=0;
        String date=null;
        
        List<String[]> list = new ArrayList<String[]>(); 
           cursor.moveToFirst();
           while (!cursor.isAfterLast()) {
				id = Integer.toString(cursor.getInt(0));
				title = cursor.getString(2);
				content = cursor.getString(3);
        		isLink = cursor.getInt(4);
        		linkUri = cursor.getString(5);
        		isRead = cursor.getInt(6);
        		date = cursor.getString(7);
                list.add(new String[]{id,title,content,Integer.toString(isLink),linkUri,Integer.toString(isRead),date});
                
                cursor.moveToNext();
            }
        cursor.close();
        db.close();
        
        return list;
    }
    
    public List<String[]> nextNotif(Context ctx, String loginner, int limit, int offsets){
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Log.d("MIME", "SELECT * FROM "+notifTable(loginner)+" WHERE 1 ORDER BY `id` DESC LIMIT "+offsets+","+limit+";");
        Cursor cursor = db.rawQuery("SELECT * FROM "+notifTable(loginner)+" WHERE 1 ORDER BY `id` DESC LIMIT "+offsets+","+limit+";", null);
        cursor.moveToFirst();
        
        String id=null;
        String title=null;
        String content=null;
        int isLink=0;
        String linkUri=null;
        int isRead=0;
        String date=null;
        
        List<String[]> list = new ArrayList<String[]>(); 
           cursor.moveToFirst();
           while (!cursor.isAfterLast()) {
				id = Integer.toString(cursor.getInt(0));
				title = cursor.getString(2);
				content = cursor.getString(3);
        		isLink = cursor.getInt(4);
        		linkUri = cursor.getString(5);
        		isRead = cursor.getInt(6);
        		date = cursor.getString(7);
                list.add(new String[]{id,title,content,Integer.toString(isLink),linkUri,Integer.toString(isRead),date});
                
                cursor.moveToNext();
            }
        cursor.close();
        db.close();
        
        return list;
    }
    
    public String[] loadnotif(Context ctx, String username, int id) {
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        String query = "SELECT `title`,`content`,`isLink`,`LinkURI` FROM " + notifTable(username) + " WHERE `id` = " + id;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        
        String[] data = {cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)};
        cursor.close();
        db.close();
        
        return data;
    }
    
    public void readednotif(Context ctx, String username, int id){
        db = ctx.openOrCreateDatabase(IBTWDB.DATABASE_NAME, Context.MODE_PRIVATE, null);
        String query = "UPDATE "+notifTable(username)+" SET `is_read` = '1' WHERE `id` = "+id;
        db.execSQL(query);
        db.close();
    }

    static String userid;
    
    SQLiteDatabase dbase;

    public Cursor getData() {

        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM notification WHERE target = ? OR target = '' ORDER BY date DESC";

        Log.e("userrrr", userid);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userid)});
        
        return cursor;
    }

    public Cursor getCount() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM count WHERE user = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userid)});
        return cursor;
    }

    public Cursor getCountNull() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM count WHERE user = ''";

        Cursor cursor = db.rawQuery(query, null);
        return cursor;
    }

    public Cursor getUser() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM user WHERE username = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userid)});
        return cursor;
    }

    public Cursor getAllUser() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM user";

        Cursor cursor = db.rawQuery(query, null);
        return cursor;
    }

    public ContentValues get(long id) {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        Cursor cursor = db.rawQuery("select _id, title, body, imgntf, date" + " from notification" + " where _id = ?", new String[]
                {
                    String.valueOf(id)
                });
        if (cursor.moveToNext()) {
            values.put("id", cursor.getLong(0));
            values.put("title", cursor.getString(1));
            values.put("message", cursor.getString(2));
            values.put("imageurl", cursor.getString(3));
            values.put("date", cursor.getString(4));
        }
        cursor.close();
        db.close();
        return values;
    }

    public Cursor getUserFingerPrint(String username) {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM fingerprint WHERE username=?";
        return db.rawQuery(query, new String[]{username.toLowerCase()});
    }

    public long insertFingerprint(String username, String password, String status, String device) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0l;
        }
        ContentValues values = new ContentValues();

        values.put("username", username.toLowerCase());
        values.put("password", password);
        values.put("status", status);
        values.put("device", device);

        long id = db.insert("fingerprint", null, values);
        db.close();

        return id;
    }

    public long updateFingerprint(int id, String username, String status) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0l;
        }
        ContentValues values = new ContentValues();
        Log.e("status", status);
        values.put("status", status);
      
        long rows = db.update("fingerprint", values, "_id=" + id + " AND username=?", new String[]{username.toLowerCase()});
        db.close();

        return rows;
    }

    public long insertData(String messageID, String target, String title, String body, String webbody, String isLink, String LinkURI, String type, String imgntf, String NotifMessage, String isRead, String date) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return 0L;
        }

        ContentValues values = new ContentValues();
        values.put("messageId", messageID);
        values.put("target", target);
        values.put("title", title);
        values.put("body", body);
        values.put("webbody", webbody);
        values.put("isLink", isLink);
        values.put("LinkURI", LinkURI);
        values.put("type", type);
        values.put("imgNtf", imgntf);
        values.put("NotifMessage", NotifMessage);
        values.put("isRead", isRead);
        values.put("date", date);        

        long id = db.insert("notification", null, values);
        db.close();

        return id;
    }

    public long insertCount(Integer count, String user) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return 0L;
        }

        ContentValues values = new ContentValues();
        values.put("count", count);
        values.put("user", user.toLowerCase());

        long id = db.insert("count", null, values);
        db.close();

        return id;
    }

    public long insertUser(String user) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return 0L;
        }

        ContentValues values = new ContentValues();

        values.put("username", user.toLowerCase());

        long id = db.insert("user", null, values);
        Log.e("userid", String.valueOf(id));
        db.close();

        return id;
    }

    public long updateCount(long id, long count, String username) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return 0L;
        }

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("count", count);
        values.put("user", username.toLowerCase());
        long rows = db.update("count", values, "_id=" + id + " AND user=?", new String[]{username.toLowerCase()});
        db.close();

        return rows;
    }

    public Cursor loadnotification(long id) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM notification WHERE _id = '" + id + "'";
        
        return db.rawQuery(query, null);

    }

    public long readnotification(long id, String isread) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return 0L;
        }
        ContentValues values = new ContentValues();
        values.put("isRead", isread);
        long rows = db.update("notification", values, "_id = ?", new String[]
                {
                    String.valueOf(id)
                });
        db.close();

        return rows;
    }

    public long readallnotification(String isread) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();

        if (db == null) {
            return 0l;
        }
        ContentValues values = new ContentValues();
        values.put("isRead", isread);
        long rows = db.update("notification", values, null, null);
        db.close();

        return rows;
    }

    public void delete(long id) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return;
        }
        db.delete("notification", "_id = ?", new String[]
                {
                    String.valueOf(id)
                });
        db.close();
    }

    public void deleteAll() {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return;
        }
        db.delete("notification", null, null);
        db.close();
    }

    class SimpleSQLiteOpenHelper extends SQLiteOpenHelper {

        SimpleSQLiteOpenHelper(Context context) {
            super(context, "notification.db", null, 1);
        }

        /**
         * Membuat table sudah ditentukan alamat databasenya oleh constuctor
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table notification (_id integer primary key autoincrement, messageId text, target text, title text, body text, webbody text, isLink text, LinkURI text, type text, imgntf text, NotifMessage text, isRead text, date text)");
            db.execSQL("create table count (_id integer primary key autoincrement, count integer, user text)");
            db.execSQL("create table user (_id integer primary key autoincrement, username text)");
            db.execSQL("create table fingerprint (_id integer primary key autoincrement, username text, password text, status text, device text)");

            dbase = db;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static void getUser(String loginner) {
        userid = loginner.toLowerCase();
    }
}
