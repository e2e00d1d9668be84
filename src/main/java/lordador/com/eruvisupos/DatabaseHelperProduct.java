/*
 * Holds the product catalogue in the product table of its own database file, product.db. Each
 * entry has a barcode, a name, a supplier price and a price. The parameters PRODUCT2 to PRODUCT5
 * map by position onto the BARCODE, PRODUCT, SUPPLIERPRICE and PRICE columns, so callers must pass
 * arguments in that order. PRODUCT1 is always the row ID.
 */
package lordador.com.eruvisupos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperProduct extends SQLiteOpenHelper {


    public static final String DATABASE_PRODUCT = "product.db";
    public static final String TABLE_PRODUCT = "product";
    public static final String PRODUCT_1 = "ID";
    public static final String PRODUCT_2 = "BARCODE";
    public static final String PRODUCT_3 = "PRODUCT";
    public static final String PRODUCT_4 = "SUPPLIERPRICE";
    public static final String PRODUCT_5 = "PRICE";

    public DatabaseHelperProduct(Context context){
        super(context, DATABASE_PRODUCT, null, 1);

        // The database is opened here so the table exists before any other method runs.
        SQLiteDatabase db = this.getWritableDatabase();


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // BARCODE has no UNIQUE constraint, so inserting the same barcode twice creates two
        // separate rows.
        db.execSQL("CREATE TABLE " + TABLE_PRODUCT + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, BARCODE TEXT, PRODUCT TEXT, SUPPLIERPRICE TEXT, PRICE TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Bumping the version deletes the whole catalogue.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT);
        onCreate(db);

    }

    public boolean insertDataProduct(String PRODUCT2, String PRODUCT3, String PRODUCT4, String PRODUCT5){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PRODUCT_2,PRODUCT2);
        contentValues.put(PRODUCT_3,PRODUCT3);
        contentValues.put(PRODUCT_4,PRODUCT4);
        contentValues.put(PRODUCT_5,PRODUCT5);
        long result = db.insert(TABLE_PRODUCT,null,contentValues);
        // insert returns -1 on error, which is mapped to false.
        if (result == -1)
            return false;
        else
            return true;


    }

    public boolean updateDataProduct(String PRODUCT1, String PRODUCT2, String PRODUCT3, String PRODUCT4, String PRODUCT5){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PRODUCT_1,PRODUCT1);
        contentValues.put(PRODUCT_2,PRODUCT2);
        contentValues.put(PRODUCT_3,PRODUCT3);
        contentValues.put(PRODUCT_4,PRODUCT4);
        contentValues.put(PRODUCT_5,PRODUCT5);
        // PRODUCT1 both selects the row and is rewritten into the ID column, so the row keeps its
        // ID. True is returned regardless of how many rows changed.
        db.update(TABLE_PRODUCT,contentValues, "ID =?", new String[]{PRODUCT1});
        return true;
    }

    public Integer deleteDataProduct(String PRODUCT1){
        SQLiteDatabase db = this.getWritableDatabase();
        // Yields 0 when no product has that ID and 1 when one is removed.
        return  db.delete(TABLE_PRODUCT,"ID =?", new String[]{PRODUCT1});
    }

    public Cursor getAlldataProduct(){
        SQLiteDatabase db = this.getWritableDatabase();
        // The returned cursor is the caller's to close. Its columns are ID, BARCODE, PRODUCT,
        // SUPPLIERPRICE, PRICE.
        Cursor res = db.rawQuery("select * from "+TABLE_PRODUCT , null);
        return res;

    }



}
