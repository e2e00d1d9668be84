/*
 * Records payments in the payment table of its own database file, payment.db. Each row holds ARAW,
 * a total amount, the amount paid and the change, all stored as text. Insert, read-all,
 * update-by-ID and delete-by-ID each open the writable database through SQLiteOpenHelper, which
 * creates the table on the first open.
 */
package lordador.com.eruvisupos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperPayment extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "payment.db";
    public static final String TABLE_NAME = "payment";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "ARAW";
    public static final String COL_3 = "TOTALAMOUNT";
    public static final String COL_4 = "PAYMENT";
    public static final String COL_5 = "CHANGE";

    public DatabaseHelperPayment(Context context){
        super(context, DATABASE_NAME, null, 1);

        // Creating the helper immediately opens or creates payment.db instead of waiting for the
        // first call.
        SQLiteDatabase db = this.getWritableDatabase();


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Amounts are stored as TEXT, so a total of 150 and a payment of 200 are kept as "150" and
        // "200". Any change value comes from the caller, not from this table.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, ARAW TEXT, TOTALAMOUNT TEXT, PAYMENT TEXT, CHANGE TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all payment rows and recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    public boolean insertDataPayment(String ARAW, String TOTALAMOUNT, String PAYMENT, String CHANGE){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,ARAW);
        contentValues.put(COL_3,TOTALAMOUNT);
        contentValues.put(COL_4,PAYMENT);
        contentValues.put(COL_5,CHANGE);
        long result = db.insert(TABLE_NAME,null,contentValues);
        // The result is false only when insert signals failure with -1.
        if (result == -1)
            return false;
        else
            return true;


    }

    public Cursor getAlldataPayment(){
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller must close this cursor. Rows come back in whatever order SQLite scans them,
        // since no ORDER BY is given.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME , null);
        return res;

    }

    public boolean updateDataPayment(String ID, String ARAW, String TOTALAMOUNT, String PAYMENT, String CHANGE){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1,ID);
        contentValues.put(COL_2,ARAW);
        contentValues.put(COL_3,TOTALAMOUNT);
        contentValues.put(COL_4,PAYMENT);
        contentValues.put(COL_5,CHANGE);
        // The result of update is not checked, so this always returns true.
        db.update(TABLE_NAME,contentValues, "ID =?", new String[]{ID});
        return true;
    }

    public Integer deleteDataPayment(String ID){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were deleted: at most one, since ID is the primary key.
        return  db.delete(TABLE_NAME,"ID =?", new String[]{ID});
    }
}
