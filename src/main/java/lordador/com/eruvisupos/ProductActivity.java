/*
 * Runs the product maintenance screen, which is keyed on a barcode passed in from the main screen.
 * onCreate lists the names of every product row with that barcode and fills the edit fields when
 * exactly one row matches; tapping a name refills them from the row with that name. Add, edit and
 * delete first check for required fields, then scan the whole product table, matching on the
 * product name rather than the barcode. Add inserts only an unseen name, edit updates the first
 * row with that name, and delete removes it. Each successful write returns to MainActivity, and
 * static string fields carry values between the scan and the write.
 */
package lordador.com.eruvisupos;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ProductActivity extends AppCompatActivity {

    /**
     * Static helper assigned in onCreate and used by the list listener and all three write
     * handlers.
     */
    public static DatabaseHelperProduct myDbProduct;

    EditText et_barcode, et_product, et_supplierprice, et_price;
    ListView lv_productlist;
    Button bt_add, bt_edit, bt_delete, bt_back;

    /**
     * currentbarcode is the barcode read back from the field in onCreate and used as the lookup
     * key there.
     */
    public static String currentbarcode;
    /**
     * Snapshot of the form taken by each write handler just before it scans the table; the write
     * then uses these values.
     */
    public static String barcodeToEdit, productToEdit, supplierpriceToEdit, priceToEdit;
    public static String qtyToEdit, totalpriceToEdit;
    /**
     * Set from the last row matched in a scan, both in onCreate and in the list listener; they are
     * copied into the fields only when the scan found exactly one match.
     */
    public static String productfound, supplierpricefound, pricefound;
    /**
     * idToEdit is the id (column 0) of the first row whose name matches, found by editProduct or
     * deleteProduct and passed to the update or delete call.
     */
    public static String productlistko, idToEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);


        //ADS
        AdRequest adRequest = new AdRequest.Builder().build();
        // As on the payment screen, the interstitial is shown the moment it finishes loading.
        final InterstitialAd interstitial = new InterstitialAd(this.getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.ad_interstitial));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }


            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });


        //DATABASE
        myDbProduct = new DatabaseHelperProduct(this);


        //DECLARE
        et_barcode = findViewById(R.id.et_barcode);              et_product = findViewById(R.id.et_product);
        et_supplierprice = findViewById(R.id.et_supplierprice);  et_price = findViewById(R.id.et_price);
        lv_productlist = findViewById(R.id.lv_productlist);
        bt_add = findViewById(R.id.bt_add);                        bt_edit = findViewById(R.id.bt_edit);
        bt_delete = findViewById(R.id.bt_delete);                  bt_back = findViewById(R.id.bt_back);




        //GETINTENT
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields start empty and the list has no adapter, so it shows nothing.
        if (bundle != null) {
            //GET IDS FROM MAIN AND DISPLAY
            String my_barcode = getIntent().getExtras().getString("my_barcode");
            et_barcode.setText(my_barcode);

            ArrayList<String> productlist = new ArrayList<String>();
            currentbarcode = et_barcode.getText().toString();
            productlistko = "";
            String barcodekinukuhasaMainActivity = currentbarcode;
            // Rows are read by position: 0 id, 1 barcode, 2 name, 3 supplier price, 4 price.
            Cursor res = myDbProduct.getAlldataProduct();
            int x = 0;
            while (res.moveToNext()) {
                String idx = res.getString(0);
                String barcode = res.getString(1);
                String product = res.getString(2);
                String supplierprice = res.getString(3);
                String price = res.getString(4);
                // Every row with the barcode adds its name to the list, and the found values are
                // overwritten each time, so the last match wins.
                if (barcodekinukuhasaMainActivity.equals(barcode)) {
                    productfound = product;
                    supplierpricefound = supplierprice;
                    pricefound = price;
                    x += 1;
                    productlist.add(product);
                }
            }
            res.close();
            // Fields are filled only for a unique barcode. Example: two rows with the same barcode
            // give x == 2, so both names are listed but the fields stay blank until the user taps
            // one.
            if (x == 1) {
                et_product.setText(productfound);
                et_price.setText(pricefound);
                et_supplierprice.setText(supplierpricefound);
            }
            String[] from = new String[]{productlistko};
            // Shows the matching names in the order the table returned them.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, productlist);
            lv_productlist.setAdapter(adapter);
        }



        // Matches the tapped name against every row in the table, not only rows with the current
        // barcode, and fills the fields only when exactly one row has that name; the barcode field
        // is never changed here.
        lv_productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String listproductitemselected = (String) parent.getItemAtPosition(position);
                Cursor res = myDbProduct.getAlldataProduct();
                int x = 0;
                while (res.moveToNext()) {
                    String idx = res.getString(0);
                    String barcode = res.getString(1);
                    String product = res.getString(2);
                    String supplierprice = res.getString(3);
                    String price = res.getString(4);
                    if (listproductitemselected.equals(product)) {
                        productfound = product;
                        supplierpricefound = supplierprice;
                        pricefound = price;
                        x += 1;
                    }
                }
                res.close();
                if (x == 1) {
                    et_product.setText(productfound);   et_price.setText(pricefound);   et_supplierprice.setText(supplierpricefound);
                }
            }
        });

    }



//-----------------------------------------------------------------------------

    public void mainView(View v){
        // Leaves without writing anything and finishes this screen.
        Intent main = new Intent(this, MainActivity.class);
        startActivityForResult(main, 0);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

//-----------------------------------------------------------------------------

    public void addProduct(View v){

        // These lookups return the same views found in onCreate.
        et_barcode = findViewById(R.id.et_barcode);  et_product = findViewById(R.id.et_product);
        et_supplierprice = findViewById(R.id.et_supplierprice); et_price = findViewById(R.id.et_price);

        String barcode = et_barcode.getText().toString();   String product = et_product.getText().toString();
        String supplierprice = et_supplierprice.getText().toString();   String price = et_price.getText().toString();
        // Checks run in order and only the first empty field is reported; nothing is written until
        // all four are present.
        if (barcode.matches("")) {
            Toast.makeText(ProductActivity.this, "No Barcode details", Toast.LENGTH_LONG).show();
        } else if (product.matches("")) {
            Toast.makeText(ProductActivity.this, "No Product details", Toast.LENGTH_LONG).show();
        } else if (supplierprice.matches("")) {
            Toast.makeText(ProductActivity.this, "No Supplier Price details", Toast.LENGTH_LONG).show();
        } else if (price.matches("")) {
            Toast.makeText(ProductActivity.this, "No Price details", Toast.LENGTH_LONG).show();
        } else {

            barcodeToEdit = barcode;    productToEdit = product; supplierpriceToEdit = supplierprice;   priceToEdit = price;

            // only insert when no product with the same name exists yet
            int x = 0;
            // Duplicate check by name only: a new barcode with an existing name is treated as
            // already present.
            String productpina = productToEdit;
            Cursor res = myDbProduct.getAlldataProduct();
            while (res.moveToNext()) {
                String idx = res.getString(0);
                String barcode1 = res.getString(1);
                String product1 = res.getString(2);
                String supplierprice1 = res.getString(3);
                String price1 = res.getString(4);
                if (productpina.equals(product1)) {
                    x = 1;
                    break;
                }
            }
            res.close();
            // If the name already exists, the table is left as is, no message appears and the
            // screen stays open.
            if (x == 0) {
                // Only a true result leads to the toast and the return to MainActivity; on false
                // the screen stays open with no message.
                boolean isUpdated = myDbProduct.insertDataProduct(barcodeToEdit, productToEdit, supplierpriceToEdit, priceToEdit);
                if (isUpdated) {
                    Toast.makeText(ProductActivity.this, "Data Updated", Toast.LENGTH_LONG).show();
                    Intent mainactivity = new Intent(ProductActivity.this, MainActivity.class); startActivityForResult(mainactivity, 0);
                    ProductActivity.this.finish();
                }
            }

        }

    }

    /**
     * Updates the first row whose name equals the typed name, giving it the typed barcode and both
     * prices. Because the row is found by name, the name itself cannot be changed here. Example:
     * typing an existing name with price 12 rewrites that row's price to 12 and returns to
     * MainActivity.
     */
    public void editProduct(View v){

        et_barcode = findViewById(R.id.et_barcode);  et_product = findViewById(R.id.et_product);
        et_supplierprice = findViewById(R.id.et_supplierprice); et_price = findViewById(R.id.et_price);

        String barcode = et_barcode.getText().toString();   String product = et_product.getText().toString();
        String supplierprice = et_supplierprice.getText().toString();   String price = et_price.getText().toString();
        if (barcode.matches("")) {
            Toast.makeText(ProductActivity.this, "No Barcode details", Toast.LENGTH_LONG).show();
        } else if (product.matches("")) {
            Toast.makeText(ProductActivity.this, "No Product details", Toast.LENGTH_LONG).show();
        } else if (supplierprice.matches("")) {
            Toast.makeText(ProductActivity.this, "No Supplier Price details", Toast.LENGTH_LONG).show();
        } else if (price.matches("")) {
            Toast.makeText(ProductActivity.this, "No Price details", Toast.LENGTH_LONG).show();
        } else {

            barcodeToEdit = barcode;    productToEdit = product; supplierpriceToEdit = supplierprice;   priceToEdit = price;

            // x becomes 1 on the first row with this name, and idToEdit keeps that row's id.
            int x = 0;
            String productpina =productToEdit;
            Cursor res = myDbProduct.getAlldataProduct();
            while (res.moveToNext()) {
                String idx = res.getString(0);
                String barcode1 = res.getString(1);
                String product1 = res.getString(2);
                String supplierprice1 = res.getString(3);
                String price1 = res.getString(4);
                if (productpina.equals(product1)) {
                    x = 1;
                    idToEdit = idx;
                    break;
                }
            }
            res.close();
            // An unknown name leaves everything unchanged and shows no message.
            if (x == 1) { //UPDATE DATA
                boolean isUpdated = myDbProduct.updateDataProduct(idToEdit, barcodeToEdit, productToEdit, supplierpriceToEdit, priceToEdit);
                if (isUpdated) {
                    Toast.makeText(ProductActivity.this, "Data Edited", Toast.LENGTH_LONG).show();
                    Intent mainactivity = new Intent(ProductActivity.this, MainActivity.class); startActivityForResult(mainactivity, 0);
                    ProductActivity.this.finish();
                }
            }

        }

    }

    /**
     * Requires only barcode and name; the price fields may be empty because deletion uses just the
     * row id found by name.
     */
    public void deleteProduct(View v){

        et_barcode = findViewById(R.id.et_barcode);  et_product = findViewById(R.id.et_product);
        et_supplierprice = findViewById(R.id.et_supplierprice); et_price = findViewById(R.id.et_price);

        String barcode = et_barcode.getText().toString();   String product = et_product.getText().toString();
        String supplierprice = et_supplierprice.getText().toString();   String price = et_price.getText().toString();
        if (barcode.matches("")) {
            Toast.makeText(ProductActivity.this, "No Barcode details", Toast.LENGTH_LONG).show();
        } else if (product.matches("")) {
            Toast.makeText(ProductActivity.this, "No Product details", Toast.LENGTH_LONG).show();
        } else  {

            barcodeToEdit = barcode;    productToEdit = product;    supplierpriceToEdit = supplierprice;   priceToEdit = price;

            // The typed barcode is not compared, so the row deleted is the first one with this
            // name, whatever its barcode.
            int x = 0;
            String productpina = productToEdit;
            Cursor res = myDbProduct.getAlldataProduct();
            while (res.moveToNext()) {
                String idx = res.getString(0);
                String barcode1 = res.getString(1);
                String product1 = res.getString(2);
                String supplierprice1 = res.getString(3);
                String price1 = res.getString(4);
                if (productpina.equals(product1)) {
                    x = 1;
                    idToEdit = idx;
                    break;
                }
            }
            res.close();
            if (x == 1) { //DELETE DATA
                // The count of removed rows decides success; with zero, the screen stays open and
                // nothing is shown.
                Integer deletedRows = myDbProduct.deleteDataProduct(idToEdit);
                if (deletedRows > 0) {
                    Toast.makeText(ProductActivity.this, "Product Deleted", Toast.LENGTH_LONG).show();
                    Intent mainactivity = new Intent(ProductActivity.this, MainActivity.class); startActivityForResult(mainactivity, 0);
                    ProductActivity.this.finish();
                }
            }

        }

    }


}
