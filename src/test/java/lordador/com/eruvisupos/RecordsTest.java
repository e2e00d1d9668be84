/*
 * Calls the four database helpers directly, with no screen, to check that updating or deleting by
 * id touches only that row. Each helper gets two inserted rows, then row 1 is updated in every
 * column and row 2 is deleted. After each step the table is dumped as text through rows. The
 * expected dumps show ids starting at 1 in insertion order.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RecordsTest extends AppTest {

    @Test
    public void eachUpdateAndDeleteActsOnItsOwnRowOnly() {
        Context context = RuntimeEnvironment.getApplication();

        DatabaseHelperSales sales = new DatabaseHelperSales(context);
        sales.insertDataSales("1", "A", "1", "2", "3", "6", "20250101000000");
        sales.insertDataSales("2", "B", "1", "2", "3", "6", "20250101000000");
        // The id comes first, then all seven values. Row 1 changes in every column while row 2
        // keeps its inserted values.
        sales.updateDataSales("1", "9", "C", "4", "5", "6", "30", "20250102000000");
        assertEquals("1|9|C|4|5|6|30|20250102000000;2|2|B|1|2|3|6|20250101000000;", rows(sales.getAlldataSales()));
        sales.deleteDataSales("2");
        assertEquals("1|9|C|4|5|6|30|20250102000000;", rows(sales.getAlldataSales()));

        DatabaseHelperCurrentSales current = new DatabaseHelperCurrentSales(context);
        current.insertDataCurrentSales("1", "A", "1", "2", "3", "6", "20250101000000");
        current.insertDataCurrentSales("2", "B", "1", "2", "3", "6", "20250101000000");
        current.updateDataCurrentSales("1", "9", "C", "4", "5", "6", "30", "20250102000000");
        assertEquals("1|9|C|4|5|6|30|20250102000000;2|2|B|1|2|3|6|20250101000000;", rows(current.getAlldataCurrentSales()));
        current.deleteDataCurrentSales("2");
        assertEquals("1|9|C|4|5|6|30|20250102000000;", rows(current.getAlldataCurrentSales()));

        DatabaseHelperPayment payment = new DatabaseHelperPayment(context);
        // Payment rows hold a stamp, a total, the amount paid and the change.
        payment.insertDataPayment("20250101000000", "75", "100", "25");
        payment.insertDataPayment("20250102000000", "10", "10", "0");
        payment.updateDataPayment("1", "20250103000000", "80", "100", "20");
        assertEquals("1|20250103000000|80|100|20;2|20250102000000|10|10|0;", rows(payment.getAlldataPayment()));
        payment.deleteDataPayment("2");
        assertEquals("1|20250103000000|80|100|20;", rows(payment.getAlldataPayment()));

        DatabaseHelper setup = new DatabaseHelper(context);
        // Setup rows hold an item name and its value.
        setup.insertData("Store Name", "Corner Shop");
        setup.insertData("Owner", "Ana");
        setup.updateData("1", "Store Name", "Mini Mart");
        assertEquals("1|Store Name|Mini Mart;2|Owner|Ana;", rows(setup.getAlldata()));
        setup.deleteData("2");
        assertEquals("1|Store Name|Mini Mart;", rows(setup.getAlldata()));
    }

    /**
     * Writes each row's columns joined by "|", ends each row with ";", and closes the cursor. For
     * example: "1|Store Name|Mini Mart;".
     */
    static String rows(Cursor res) {
        StringBuilder rows = new StringBuilder();
        while (res.moveToNext()) {
            for (int i = 0; i < res.getColumnCount(); i++) {
                // Column 0 gets no separator, so each row starts with its id.
                rows.append(i == 0 ? "" : "|").append(res.getString(i));
            }
            rows.append(";");
        }
        res.close();
        return rows.toString();
    }
}
