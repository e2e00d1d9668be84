package lordador.com.eruvisupos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperCurrentSales extends SQLiteOpenHelper {


    public static final String DATABASE_PRODUCT = "currentsales.db";
    public static final String TABLE_PRODUCT = "currentsales";
    public static final String PRODUCT_1 = "ID";
    public static final String PRODUCT_2 = "BARCODE";
    public static final String PRODUCT_3 = "PRODUCT";
    public static final String PRODUCT_4 = "SUPPLIERPRICE";
    public static final String PRODUCT_5 = "PRICE";
    public static final String PRODUCT_6 = "QTY";
    public static final String PRODUCT_7 = "TOTALPRICE";
    public static final String PRODUCT_8 = "ARAW";


    public DatabaseHelperCurrentSales(Context context){
        super(context, DATABASE_PRODUCT, null, 1);

        SQLiteDatabase db = this.getWritableDatabase();


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PRODUCT + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, BARCODE TEXT, PRODUCT TEXT, SUPPLIERPRICE TEXT, PRICE TEXT, QTY TEXT, TOTALPRICE TEXT, ARAW TEXT );");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT);
        onCreate(db);

    }

    public boolean insertDataCurrentSales(String PRODUCT2, String PRODUCT3, String PRODUCT4, String PRODUCT5, String PRODUCT6, String PRODUCT7,String PRODUCT8 ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PRODUCT_2,PRODUCT2);
        contentValues.put(PRODUCT_3,PRODUCT3);
        contentValues.put(PRODUCT_4,PRODUCT4);
        contentValues.put(PRODUCT_5,PRODUCT5);
        contentValues.put(PRODUCT_6,PRODUCT6);
        contentValues.put(PRODUCT_7,PRODUCT7);
        contentValues.put(PRODUCT_8,PRODUCT8);
        long result = db.insert(TABLE_PRODUCT,null,contentValues);
        if (result == -1)
            return false;
        else
            return true;

    }

    public Cursor getAlldataCurrentSales(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_PRODUCT , null);
        return res;

    }

    public boolean updateDataCurrentSales(String PRODUCT1, String PRODUCT2, String PRODUCT3, String PRODUCT4, String PRODUCT5,  String PRODUCT6, String PRODUCT7,String PRODUCT8 ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PRODUCT_1,PRODUCT1);
        contentValues.put(PRODUCT_2,PRODUCT2);
        contentValues.put(PRODUCT_3,PRODUCT3);
        contentValues.put(PRODUCT_4,PRODUCT4);
        contentValues.put(PRODUCT_5,PRODUCT5);
        contentValues.put(PRODUCT_6,PRODUCT6);
        contentValues.put(PRODUCT_7,PRODUCT7);
        contentValues.put(PRODUCT_8,PRODUCT8);
        db.update(TABLE_PRODUCT,contentValues, "ID =?", new String[]{PRODUCT1});
        return true;
    }

    public Integer deleteDataCurrentSales(String PRODUCT1){
        SQLiteDatabase db = this.getWritableDatabase();
        return  db.delete(TABLE_PRODUCT,"ID =?", new String[]{PRODUCT1});
    }





    }
