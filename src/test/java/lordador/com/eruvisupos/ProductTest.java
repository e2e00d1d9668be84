/*
 * Exercises ProductActivity opened from MainActivity's product button. It saves, edits and deletes
 * a product matched by name, fills the fields from a barcode or a list pick, and refuses each
 * empty field with its own toast. fields joins the four edit fields with spaces, and rows counts
 * the rows in ProductActivity.myDbProduct.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends AppTest {

    @Test
    public void addEditAndDeleteByNameFromMain() {
        MainActivity main = saveProduct(launch(), "111", "Soap", "10", "15");
        // The add inside saveProduct ends with this toast.
        assertEquals("Data Updated", ShadowToast.getTextOfLatestToast());

        type(main, R.id.barcode_result, "111");
        click(main, R.id.bt_productedit);
        ProductActivity product = next(main, ProductActivity.class);
        // Opening with a known barcode fills all four fields.
        assertEquals("111 Soap 10 15", fields(product));

        type(product, R.id.et_barcode, "112");
        click(product, R.id.bt_add);
        // Adding the same name under a new barcode 112 is refused: the screen stays open and the
        // count stays at one row.
        assertFalse(product.isFinishing());
        assertEquals(1, rows());

        type(product, R.id.et_price, "16");
        // Edit finds the row by name, so both the barcode (now 112) and the price (now 16) change
        // in that one row. It then returns to MainActivity.
        click(product, R.id.bt_edit);
        assertEquals("Data Edited", ShadowToast.getTextOfLatestToast());
        main = next(product, MainActivity.class);
        assertEquals(1, rows());

        type(main, R.id.barcode_result, "112");
        click(main, R.id.bt_productedit);
        product = next(main, ProductActivity.class);
        // Looking up 112 finds the edited row.
        assertEquals("112 Soap 10 16", fields(product));
        click(product, R.id.bt_delete);
        assertEquals("Product Deleted", ShadowToast.getTextOfLatestToast());
        // Delete leaves 0 rows and returns to MainActivity.
        assertEquals(0, rows());
        next(product, MainActivity.class);
    }

    @Test
    public void listClickFillsAndEmptyFieldsAreRefused() {
        MainActivity main = saveProduct(launch(), "222", "Milk", "20", "25");
        main = saveProduct(main, "222", "Bread", "30", "40");
        type(main, R.id.barcode_result, "222");
        click(main, R.id.bt_productedit);
        ProductActivity product = next(main, ProductActivity.class);
        // Barcode 222 matches two products, so only the barcode is filled and the three fields
        // after it stay empty.
        assertEquals("222   ", fields(product));
        ((ListView) product.findViewById(R.id.lv_productlist)).performItemClick(null, 1, 1);
        // Row 1 is Bread, the second product saved.
        assertEquals("222 Bread 30 40", fields(product));

        // Each check empties one field and holds the toast expected for it as its fifth entry.
        String[][] checks = {{"", "Bread", "30", "40", "No Barcode details"}, {"222", "", "30", "40", "No Product details"},
                {"222", "Bread", "", "40", "No Supplier Price details"}, {"222", "Bread", "30", "", "No Price details"}};
        for (int i = 0; i < checks.length; i++) {
            type(product, R.id.et_barcode, checks[i][0]);
            type(product, R.id.et_product, checks[i][1]);
            type(product, R.id.et_supplierprice, checks[i][2]);
            type(product, R.id.et_price, checks[i][3]);
            // deleteProduct needs only the barcode and the name
            for (int button : i < 2 ? new int[]{R.id.bt_add, R.id.bt_edit, R.id.bt_delete} : new int[]{R.id.bt_add, R.id.bt_edit}) {
                click(product, button);
                assertEquals(checks[i][4], ShadowToast.getTextOfLatestToast());
            }
        }
        // No refused click closed the screen.
        assertFalse(product.isFinishing());
        click(product, R.id.bt_back);
        // Back finishes ProductActivity and starts MainActivity.
        assertTrue(product.isFinishing());
        next(product, MainActivity.class);
    }

    static String fields(ProductActivity product) {
        return text(product, R.id.et_barcode) + " " + text(product, R.id.et_product) + " "
                + text(product, R.id.et_supplierprice) + " " + text(product, R.id.et_price);
    }

    static int rows() {
        // The cursor is closed once the count is read.
        Cursor res = ProductActivity.myDbProduct.getAlldataProduct();
        int count = res.getCount();
        res.close();
        return count;
    }
}
