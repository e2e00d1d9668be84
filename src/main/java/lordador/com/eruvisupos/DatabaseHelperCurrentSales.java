/*
 * Keeps sale lines in the currentsales table of its own database file, currentsales.db. Each row
 * holds a barcode, product, supplier price, price, quantity, total price and ARAW, all as text.
 * Callers add lines one at a time, read the whole table back in one cursor, and change or remove a
 * single line by its ID. Each method calls getWritableDatabase, and SQLiteOpenHelper reuses the
 * already-open database after the first call.
 */
package lordador.com.eruvisupos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperCurrentSales extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "currentsales.db";
    public static final String TABLE_NAME = "currentsales";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "BARCODE";
    public static final String COL_3 = "PRODUCT";
    public static final String COL_4 = "SUPPLIERPRICE";
    public static final String COL_5 = "PRICE";
    public static final String COL_6 = "QTY";
    public static final String COL_7 = "TOTALPRICE";
    public static final String COL_8 = "ARAW";


    public DatabaseHelperCurrentSales(Context context){
        super(context, DATABASE_NAME, null, 1);

        // This forces the database file and table to be created while the helper is constructed.
        SQLiteDatabase db = this.getWritableDatabase();


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is TEXT, so prices and quantities come back as strings and must be
        // parsed before arithmetic. Sorting on them would be textual, with "10" placed before "9".
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, BARCODE TEXT, PRODUCT TEXT, SUPPLIERPRICE TEXT, PRICE TEXT, QTY TEXT, TOTALPRICE TEXT, ARAW TEXT );");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version passed to super wipes every current sale line, because the table is
        // dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    public boolean insertDataCurrentSales(String BARCODE, String PRODUCT, String SUPPLIERPRICE, String PRICE, String QTY, String TOTALPRICE,String ARAW ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,BARCODE);
        contentValues.put(COL_3,PRODUCT);
        contentValues.put(COL_4,SUPPLIERPRICE);
        contentValues.put(COL_5,PRICE);
        contentValues.put(COL_6,QTY);
        contentValues.put(COL_7,TOTALPRICE);
        contentValues.put(COL_8,ARAW);
        long result = db.insert(TABLE_NAME,null,contentValues);
        // A result of -1 means the row was not written. Any other value is the new ID.
        if (result == -1)
            return false;
        else
            return true;

    }

    public Cursor getAlldataCurrentSales(){
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor must be closed by the caller. It lists ID first, then the seven columns in
        // the order they were created.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME , null);
        return res;

    }

    public boolean updateDataCurrentSales(String ID, String BARCODE, String PRODUCT, String SUPPLIERPRICE, String PRICE,  String QTY, String TOTALPRICE,String ARAW ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ID is written back into its own column, which leaves it unchanged for the matched row.
        contentValues.put(COL_1,ID);
        contentValues.put(COL_2,BARCODE);
        contentValues.put(COL_3,PRODUCT);
        contentValues.put(COL_4,SUPPLIERPRICE);
        contentValues.put(COL_5,PRICE);
        contentValues.put(COL_6,QTY);
        contentValues.put(COL_7,TOTALPRICE);
        contentValues.put(COL_8,ARAW);
        // The count of changed rows is discarded, so the method reports true whether or not the ID
        // existed.
        db.update(TABLE_NAME,contentValues, "ID =?", new String[]{ID});
        return true;
    }

    public Integer deleteDataCurrentSales(String ID){
        SQLiteDatabase db = this.getWritableDatabase();
        // With AUTOINCREMENT, the ID of a deleted line is never handed out again. The return value
        // is 1 when the ID existed and 0 otherwise.
        return  db.delete(TABLE_NAME,"ID =?", new String[]{ID});
    }





    }
