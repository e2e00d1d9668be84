/*
 * Runs a point-of-sale screen that looks up products by barcode, builds an order in a
 * current-sales table and shows that order with a running total. A scan result comes back through
 * onActivityResult, and any edit to the barcode field runs showProduct. Both paths fill the
 * product, price and supplier-price fields and the product list, which addSales then reads to
 * insert an order line. viewcurrentlist redraws the order and resets orderclick to an empty
 * string, and removeOrder depends on that because it calls matches on orderclick. The navigation
 * methods start another activity and finish this one, so coming back runs onCreate again.
 */
package lordador.com.eruvisupos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    TextView barcodeResult;
    TextView tv_price;
    TextView tv_product;
    TextView tv_supplierprice;
    ListView lv_product;
    EditText et_count;
    Button bt_add;
    TextView tv_barcode;
    ListView lv_orderlist;
    TextView tv_totalamount;
    Button bt_remove;
    private List<String> productList;
    /**
     * The database helpers are created in onCreate and stay null until then. Because they are
     * static, any class in the app can reach them through MainActivity.
     */
    public static DatabaseHelper myDb;
    public static DatabaseHelperProduct myDbProduct;
    public static DatabaseHelperSales myDbSales;
    public static DatabaseHelperCurrentSales myDbCurrentSales;


    /**
     * These static strings act as shared scratch state and are overwritten by each lookup or
     * insert rather than kept per row.
     */
    public static String itemToEdit;
    public static String sagot;
    public static String productToEdit;
    public static String barcodeToEdit;
    public static String supplierpriceToEdit;
    public static String priceToEdit;
    public static String qtyToEdit;
    public static String qtyToAdd;
    public static String totalpriceToEdit;
    public static String totalpriceToAdd;
    public static String idToEdit;
    /**
     * These hold the last product row whose barcode or name matched. They are copied to the screen
     * only when exactly one row matched.
     */
    public static String productfound;
    public static String supplierpricefound;
    public static String pricefound;
    public static String currentbarcode;
    public static String productlistko;
    public static String initialsagot;
    public static String idtodelete;
    /**
     * Holds the exact display text of the tapped order row, or an empty string after each call to
     * viewcurrentlist.
     */
    public static String orderclick;
    /**
     * Holds the stamp in column 7 of the last current-sales row read, so new lines can join the
     * same open transaction.
     */
    public static String nowarawdb;
    public static String arawToAdd;
    public static SoundPool mySound;
    /**
     * These are the sample ids returned by SoundPool.load and passed to play for the scan, cash
     * and add-line sounds.
     */
    int barcodesoundid, cashsoundid, rideid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call the parent implementation
        super.onCreate(savedInstanceState);
        // Set to the content view
        setContentView(R.layout.activity_main);

        // The camera permission is asked for at runtime on API 23 and above, using request code 1,
        // so scanning can use the camera. Older versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new
                        String[]{Manifest.permission.CAMERA}, 1);
            }
        }

        // SOUND
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();
            mySound = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
            barcodesoundid = mySound.load(this, R.raw.barcodesound, 1);
            cashsoundid = mySound.load(this, R.raw.cashsound, 1);
            rideid = mySound.load(this, R.raw.ride, 1);
        } else {
            mySound = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            barcodesoundid = mySound.load(this, R.raw.barcodesound, 1);
            cashsoundid = mySound.load(this, R.raw.cashsound, 1);
            rideid = mySound.load(this, R.raw.ride, 1);
        }
        // myDB
        myDb = new DatabaseHelper(this);
        myDbProduct = new DatabaseHelperProduct(this);
        myDbSales = new DatabaseHelperSales(this);
        myDbCurrentSales = new DatabaseHelperCurrentSales(this);

        // This must run after myDb is created, because it reads the settings table.
        initialdbadd();

        // ASSIGN VALUE
        barcodeResult = findViewById(R.id.barcode_result);
        tv_price = findViewById(R.id.tv_price);
        tv_product = findViewById(R.id.tv_product);
        lv_product = findViewById(R.id.lv_product);
        et_count = findViewById(R.id.et_count);
        bt_add = findViewById(R.id.bt_add);
        tv_supplierprice = findViewById(R.id.tv_supplierprice);
        lv_orderlist = findViewById(R.id.lv_orderlist);
        tv_totalamount = findViewById(R.id.tv_totalAmount);
        bt_remove =findViewById(R.id.bt_remove);

        // PRODUCT CLICK
        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local variable hides the static field of the same name, so the field is not
                // updated here.
                String productlistko = (String) parent.getItemAtPosition(position);
                Cursor res = myDbProduct.getAlldataProduct();
                int ko = 0;
                while (res.moveToNext()) {
                    String id2 = res.getString(0);
                    String barcode = res.getString(1);
                    String product = res.getString(2);
                    String supplier = res.getString(3);
                    String price = res.getString(4);
                    if (productlistko.equals(product)) {
                        productfound = product;
                        supplierpricefound = supplier;
                        pricefound = price;
                        ko++;
                    }
                }
                res.close();
                // The fields are filled only when exactly one product row has the tapped name. If
                // two rows share a name, the fields keep their earlier values.
                if (ko == 1 ){
                    tv_product.setText(productfound);
                    tv_price.setText(pricefound);
                    tv_supplierprice.setText(supplierpricefound);
                }
            }
        });

        // ORDER CLICK
        lv_orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores text such as "Soap (2 x 10.0) = 20.0", which removeOrder later matches
                // against rebuilt row text.
                orderclick = (String) parent.getItemAtPosition(position);
                Toast.makeText(MainActivity.this, orderclick, Toast.LENGTH_SHORT).show();
            }
        });

        // Every change to the barcode field runs showProduct. That includes setText from a scan
        // and the clearing done in addSales, which empties the product fields and list.
        barcodeResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                showProduct();
            }
        });


        // viewlist
        viewcurrentlist();
    }

    /**
     * Request code 0 is used here, and the result arrives in onActivityResult.
     */
    public void scanBarcode(View v) {
        Intent intent = new Intent(this, ScanBarcodeActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Passes the current barcode text under the key "my_barcode".
     */
    public void productEdit(View v) {
        currentbarcode = barcodeResult.getText().toString();
        Intent intent;
        intent = new Intent(getApplicationContext(), ProductActivity.class);
        intent.putExtra("my_barcode", currentbarcode);
        startActivity(intent);
        finish();

    }

    /**
     * Passes the shown total text, not a number, under the key "my_totalorder".
     */
    public void transactOrder(View v) {
        String myorder = tv_totalamount.getText().toString();
        Intent intent;
        intent = new Intent(getApplicationContext(), PaymentActivity.class);
        intent.putExtra("my_totalorder", myorder);
        startActivity(intent);
        finish();
    }

    public void setBuksan(View v) {
        Intent intent;
        intent = new Intent(getApplicationContext(), SetActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Finds the row to delete by rebuilding each row's display text and comparing it to the tapped
     * text. If several rows give identical text, only the last one's id is deleted.
     * viewcurrentlist then clears orderclick, so a second press deletes nothing.
     */
    public void removeOrder(View v) {
        if (!orderclick.matches("")) {
            idtodelete = "";
            Cursor res = myDbCurrentSales.getAlldataCurrentSales();
            while (res.moveToNext()) {
                String id = res.getString(0);
                String barcode = res.getString(1);
                String product = res.getString(2);
                String supplier = res.getString(3);
                String price = res.getString(4);
                String qty = res.getString(5);
                String totalprice = res.getString(6);
                String concatlist = product + " (" + qty + " x " + price + ") = " + totalprice;
                if (concatlist.equals(orderclick)){
                    idtodelete = id;
                }
            }
            res.close();
            if (!idtodelete.matches("")) {
                myDbCurrentSales.deleteDataCurrentSales(idtodelete);
                viewcurrentlist();
            }
        }
    }

    /**
     * Looks up the product by exact match on the barcode text. Every matching product goes into
     * the list, but the fields are filled only when there is exactly one match. For example, two
     * rows with barcode "123" list both names and leave the fields empty until one is tapped. If
     * there is no match, the list and fields end up empty.
     */
    public void showProduct() {

        MainActivity.currentbarcode = barcodeResult.getText().toString();
        ArrayList<String> products = new ArrayList<String>();
        tv_product.setText("");
        tv_price.setText("");
        tv_supplierprice.setText("");
        String p = currentbarcode;
        int ko = 0;

        // DB
        Cursor res = myDbProduct.getAlldataProduct();
        // PUT on variables
        while (res.moveToNext()) {
            String id = res.getString(0);
            String barcode = res.getString(1);
            String product = res.getString(2);
            String supplier = res.getString(3);
            String price = res.getString(4);
            if (p.equals(barcode)){
                productfound = product;
                supplierpricefound = supplier;
                pricefound = price;
                products.add(product);
                ko++;
            }
        }
        res.close();

        if (ko == 1 ){
            tv_product.setText(productfound);
            tv_price.setText(pricefound);
            tv_supplierprice.setText(supplierpricefound);
        }

        lv_product = findViewById(R.id.lv_product);
        // A new adapter replaces the old one each time, so the list shows only this lookup's
        // matches.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, products);
        lv_product.setAdapter(adapter);

    }

    /**
     * Expects the scanner to return CommonStatusCodes.SUCCESS with a Parcelable extra named
     * "barcode". The setText call below already runs showProduct through the watcher, and the loop
     * that follows repeats the same lookup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList<String> products = new ArrayList<String>();
        if (resultCode == CommonStatusCodes.SUCCESS) {
            if (intent != null) {
                Barcode barcode = intent.getParcelableExtra("barcode");
                // Calling setText here triggers afterTextChanged, so showProduct runs before the
                // rest of this block.
                barcodeResult.setText(barcode.displayValue);
                mySound.play(barcodesoundid, 1, 1, 1, 0, 1);
                currentbarcode = barcode.displayValue;
                tv_product.setText("");
                tv_price.setText("");
                tv_supplierprice.setText("");
                String p = barcode.displayValue;
                int ko = 0;

                // DB
                Cursor res = myDbProduct.getAlldataProduct();
                // PUT on variables
                while (res.moveToNext()) {
                    String id = res.getString(0);
                    String barcode1 = res.getString(1);
                    String product = res.getString(2);
                    String supplier = res.getString(3);
                    String price = res.getString(4);
                    if (p.equals(barcode1)){
                        productfound = product;
                        supplierpricefound = supplier;
                        pricefound = price;
                        products.add(product);
                        ko++;
                    }
                }
                res.close();

                if (ko == 1 ){
                    tv_product.setText(productfound);
                    tv_price.setText(pricefound);
                    tv_supplierprice.setText(supplierpricefound);
                }

            } else {
                // PAG MAY ERROR
                barcodeResult.setText("No barcode found");
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // This runs for every result code. When no scan succeeds, products is empty and the
        // product list is cleared, while the text fields keep their values.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, products);
        lv_product.setAdapter(adapter);

    }

    /**
     * Makes sure the settings table has a "Store Name" row, using "Corner Shop" as the default. It
     * inserts only when no row has that item, so repeated starts neither duplicate the row nor
     * overwrite a value the user changed.
     */
    public void initialdbadd() {

        //set
        itemToEdit = "Store Name";
        initialsagot = "Corner Shop";

        //check
        int ko = 0;
        String item = itemToEdit;
        Cursor res = myDb.getAlldata();
        while (res.moveToNext()) {
            String id = res.getString(0);
            String itemdb = res.getString(1);
            String sagotdb = res.getString(2);
            if (item.equals(itemdb)) {
                ko = 1;
            }
        }
        res.close();

        if (ko == 0) {
            myDb.insertData(itemToEdit, initialsagot);
        }
    }

    public void addSales(View v) {

        tv_barcode = findViewById(R.id.barcode_result);
        tv_product = findViewById(R.id.tv_product);
        tv_supplierprice = findViewById(R.id.tv_supplierprice);
        tv_price = findViewById(R.id.tv_price);

        // Reads the values back from the screen, so whatever showProduct or a product tap last
        // shown is what gets saved.
        String barcode = tv_barcode.getText().toString();
        String product = tv_product.getText().toString();
        String supplierprice = tv_supplierprice.getText().toString();
        String price = tv_price.getText().toString();
        String qty = et_count.getText().toString();

        // CHECK

        if (barcode.matches("")) {
            Toast.makeText(this, "No Barcode details", Toast.LENGTH_LONG).show();
        } else if (product.matches("")) {
            Toast.makeText(this, "No Product details", Toast.LENGTH_LONG).show();
        } else if (supplierprice.matches("")) {
            Toast.makeText(this, "No Supplier Price details", Toast.LENGTH_LONG).show();
        } else if (price.matches("")) {
            Toast.makeText(this, "No Price details", Toast.LENGTH_LONG).show();
        } else if (qty.matches("")) {
            Toast.makeText(this, "No QTY details", Toast.LENGTH_LONG).show();
        } else if (qty.equals("0")) {
            Toast.makeText(this, "No QTY details", Toast.LENGTH_LONG).show();
        } else {

            // PUT on variables
            barcodeToEdit = barcode;
            productToEdit = product;
            supplierpriceToEdit = supplierprice;
            priceToEdit = price;
            qtyToAdd = qty;
            // Computes the line total as a float and stores it as text. For example, price "12.5"
            // and qty "3" give "37.5". Text that is not a number makes parseFloat throw
            // NumberFormatException.
            totalpriceToAdd = String.valueOf(Float.parseFloat(priceToEdit) * Float.parseFloat(qtyToAdd));
            int ko = 0;

            // Reuse the transaction stamp of the open order, if any
            Cursor res4 = myDbCurrentSales.getAlldataCurrentSales();
            // After this loop, nowarawdb holds the stamp of the last row and ko holds the row
            // count.
            while (res4.moveToNext()) {
                String raw = res4.getString(7);
                nowarawdb = raw;
                ko++;
            }
            res4.close();

            // An empty order starts a new transaction stamp in the form yyyyMMddHHmmss. Otherwise
            // the new line reuses the stamp already on the open order, so all its lines share one
            // value.
            if (ko == 0) {
                arawToAdd = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            } else {
                arawToAdd = nowarawdb;
            }

            boolean isInserted = myDbCurrentSales.insertDataCurrentSales(barcodeToEdit, productToEdit, supplierpriceToEdit, priceToEdit, qtyToAdd, totalpriceToAdd, arawToAdd);
            if(isInserted == true) {
                Toast.makeText(MainActivity.this, "Order Updated", Toast.LENGTH_SHORT).show();
                // Clearing the barcode field runs showProduct through the watcher, which also
                // clears the product fields and list.
                tv_barcode.setText("");
                tv_product.setText("");
                tv_supplierprice.setText("");
                tv_price.setText("");
                ArrayList<String> products = new ArrayList<String>();
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, products);
                lv_product.setAdapter(adapter);
            }
        }

        // The sound plays and the order list is redrawn even when validation failed and nothing
        // was inserted.
        mySound.play(rideid, 1, 1, 1, 0, 1);
        viewcurrentlist();
    }

    /**
     * Empties the current order by deleting each row by id while reading the same cursor, then
     * redraws the now empty list with a total of 0.0.
     */
    public void liniscurrentviewList(View v){
        String delete;

        // GET ALL ID TO DELETE
        Cursor res1 = myDbCurrentSales.getAlldataCurrentSales();
        while (res1.moveToNext()) {
            delete = res1.getString(0);
            // DELETE ALL ID
            myDbCurrentSales.deleteDataCurrentSales(delete);
        }
        res1.close();
        // POPULATE UPDATED RESULT
        viewcurrentlist();
    }

    /**
     * Rebuilds the order list from the table and adds up column 6 as floats. For example, rows
     * "37.5" and "20.0" show a total of "57.5".
     */
    public void viewcurrentlist() {
        ArrayList<String> orderlist = new ArrayList<String>();
        Cursor res1 = myDbCurrentSales.getAlldataCurrentSales();
        float totalamount=0;
        while (res1.moveToNext()) {
            String id2 = res1.getString(0);
            String barcode = res1.getString(1);
            String product = res1.getString(2);
            String supplier = res1.getString(3);
            String price = res1.getString(4);
            String qty = res1.getString(5);
            String totalprice = res1.getString(6);
            totalamount = totalamount + Float.parseFloat(totalprice);
            String concatlist = product + " (" + qty + " x " + price + ") = " + totalprice;
            orderlist.add(concatlist);
        }
        res1.close();

        ArrayAdapter adaptersales = new ArrayAdapter(this, android.R.layout.simple_list_item_1, orderlist);
        lv_orderlist.setAdapter(adaptersales);

        // Sum textfield
        String totalamountstring = String.valueOf(totalamount);
        tv_totalamount.setText(totalamountstring);
        // Clearing the selection here means a redraw can never leave removeOrder pointing at a row
        // that has already been deleted.
        orderclick = "";

    }

    /**
     * The back press is ignored, so the user leaves this screen only through the buttons that
     * start other activities.
     */
    @Override
    public void onBackPressed() {}
}
