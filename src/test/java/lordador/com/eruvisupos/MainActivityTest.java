/*
 * Checks MainActivity's product lookup, order building, line removal and clearing, all through its
 * own fields and buttons. Before each test the app is launched and three products are saved: Soap
 * under 111, and Milk and Bread both under 222. Each test then types a barcode and a quantity,
 * presses add, and reads the results from the lists, the total field, toasts or the current-sales
 * table.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Reassigned after each save because saveProduct returns the newly started MainActivity, not
     * the one passed in.
     */
    MainActivity main;

    @Before
    public void saveProducts() {
        main = launch();
        main = saveProduct(main, "111", "Soap", "10", "15");
        main = saveProduct(main, "222", "Milk", "20", "25");
        main = saveProduct(main, "222", "Bread", "30", "40");
    }

    @Test
    public void typedBarcodeListsItsProductsAndOneMatchOrAPickFillsTheFields() {
        type(main, R.id.barcode_result, "111");
        ListView lv_product = main.findViewById(R.id.lv_product);
        assertEquals(1, lv_product.getCount());
        // A single match fills the fields directly, read in the order name, price, supplier price:
        // "Soap 15 10".
        assertEquals("Soap 15 10", text(main, R.id.tv_product) + " " + text(main, R.id.tv_price) + " " + text(main, R.id.tv_supplierprice));

        type(main, R.id.barcode_result, "222");
        assertEquals(2, lv_product.getCount());
        // Two products under 222 leave the fields empty until a row is picked. Position 1 is
        // Bread, the second one saved.
        assertEquals("", text(main, R.id.tv_product));
        lv_product.performItemClick(null, 1, 1);
        assertEquals("Bread 40 30", text(main, R.id.tv_product) + " " + text(main, R.id.tv_price) + " " + text(main, R.id.tv_supplierprice));
    }

    @Test
    public void addSalesTotalsEachLineUnderOneStampAndClearsTheFields() {
        addLine("111", "2");
        assertEquals("Order Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main, R.id.barcode_result) + text(main, R.id.tv_product) + text(main, R.id.tv_price) + text(main, R.id.tv_supplierprice));
        type(main, R.id.barcode_result, "222");
        ((ListView) main.findViewById(R.id.lv_product)).performItemClick(null, 0, 0);
        type(main, R.id.et_count, "3");
        click(main, R.id.bt_add);

        Cursor res = main.myDbCurrentSales.getAlldataCurrentSales();
        res.moveToNext();
        // Column 6 holds the line amount: 2 x 15 = 30.0 for Soap, then 3 x 25 = 75.0 for Milk, row
        // 0 of the 222 list.
        assertEquals("30.0", res.getString(6));
        String stamp = res.getString(7);
        // Both lines carry one 14-character stamp, which groups them as a single order.
        assertEquals(14, stamp.length());
        res.moveToNext();
        assertEquals("75.0", res.getString(6));
        assertEquals(stamp, res.getString(7));
        res.close();
        // The total is 30.0 + 75.0 = 105.0.
        assertEquals("105.0", text(main, R.id.tv_totalAmount));
    }

    @Test
    public void addSalesRefusesMissingProductAndQty() {
        addLine("999", "2");
        assertEquals("No Product details", ShadowToast.getTextOfLatestToast());
        addLine("111", "");
        assertEquals("No QTY details", ShadowToast.getTextOfLatestToast());
        // The reset makes sure the toast read next comes from the "0" attempt and not from the
        // earlier empty quantity.
        ShadowToast.reset();
        addLine("111", "0");
        assertEquals("No QTY details", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts reached the order list or the total.
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_orderlist)).getCount());
        assertEquals("0.0", text(main, R.id.tv_totalAmount));
    }

    @Test
    public void clickedOrderLineIsRemovedAndClearEmptiesTheOrder() {
        addLine("111", "2");
        addLine("111", "1");
        addLine("111", "4");
        ListView lv_orderlist = main.findViewById(R.id.lv_orderlist);
        // The lines are 2, 1 and 4 Soap at 15, so 30 + 15 + 60 = 105.0. Position 1 is the middle
        // line.
        assertEquals("Soap (1 x 15) = 15.0", lv_orderlist.getItemAtPosition(1));
        assertEquals("105.0", text(main, R.id.tv_totalAmount));

        lv_orderlist.performItemClick(null, 1, 1);
        // A click only selects the line and echoes its text as a toast. Removal waits for
        // bt_remove.
        assertEquals("Soap (1 x 15) = 15.0", ShadowToast.getTextOfLatestToast());
        click(main, R.id.bt_remove);
        assertEquals(2, lv_orderlist.getCount());
        assertEquals("Soap (4 x 15) = 60.0", lv_orderlist.getItemAtPosition(1));
        // The old third line moves up to position 1, and the total drops by the removed 15.0 to
        // 90.0.
        assertEquals("90.0", text(main, R.id.tv_totalAmount));

        click(main, R.id.bt_clear);
        assertEquals(0, lv_orderlist.getCount());
        assertEquals("0.0", text(main, R.id.tv_totalAmount));
    }

    /**
     * The barcode is typed first because typing it is what runs the product lookup that add relies
     * on.
     */
    void addLine(String barcode, String qty) {
        type(main, R.id.barcode_result, barcode);
        type(main, R.id.et_count, qty);
        click(main, R.id.bt_add);
    }
}
