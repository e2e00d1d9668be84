/*
 * Stores rows of two text columns, ITEM and SAGOT, in the setup table of its own database file,
 * lordador.db. It offers insert, read-all, update-by-ID and delete-by-ID. Each method opens the
 * writable database through SQLiteOpenHelper, which creates the table on the first open.
 */
package lordador.com.eruvisupos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "lordador.db";
    public static final String TABLE_NAME = "setup";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "ITEM";
    public static final String COL_3 = "SAGOT";

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, 1);

        // Opening the writable database here makes SQLiteOpenHelper create the file and run
        // onCreate as soon as the helper is built, not at the first query.
        SQLiteDatabase db = this.getWritableDatabase();


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, ITEM TEXT, SAGOT TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any change to the schema version drops the table and recreates it empty, so every stored
        // row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    public boolean insertData(String ITEM, String SAGOT){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,ITEM);
        contentValues.put(COL_3,SAGOT);
        long result = db.insert(TABLE_NAME,null,contentValues);
        // SQLiteDatabase.insert returns -1 on failure and otherwise the new row ID, so any
        // non-negative ID becomes true.
        if (result == -1)
            return false;
        else
            return true;


    }

    public Cursor getAlldata(){
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller owns the returned cursor and must close it. Its columns come in table order:
        // ID, ITEM, SAGOT.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME , null);
        return res;

    }

    public boolean updateData(String ID, String ITEM, String SAGOT){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1,ID);
        contentValues.put(COL_2,ITEM);
        contentValues.put(COL_3,SAGOT);
        // The bound ID string is compared with the INTEGER column using numeric affinity, so "5"
        // matches row 5. The updated-row count is not read, so true is returned even when no row
        // matches.
        db.update(TABLE_NAME,contentValues, "ID =?", new String[]{ID});
        return true;
    }

    public Integer deleteData(String ID){
        SQLiteDatabase db = this.getWritableDatabase();
        // ID is the primary key, so this returns 1 for an existing ID and 0 otherwise.
        return  db.delete(TABLE_NAME,"ID =?", new String[]{ID});
    }





}
