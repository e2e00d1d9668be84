/*
 * Runs a checkout from MainActivity into PaymentActivity. An order of Soap lines is built, and
 * payment first refuses an empty and then a too-small amount. It then accepts one built from every
 * denomination button and fills the sales and payment tables. A second test repeats a one-line
 * checkout under a German locale, where the decimal separator is a comma, with a typed amount.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTest {

    @Test
    public void paymentMovesTheOrderToSalesAndRecordsTheChange() {
        MainActivity main = saveProduct(launch(), "111", "Soap", "10", "15");
        // Soap lines of 2 and 3 at 15 give 30 + 45 = 75.0.
        for (String qty : new String[]{"2", "3"}) {
            type(main, R.id.barcode_result, "111");
            type(main, R.id.et_count, qty);
            click(main, R.id.bt_add);
        }
        click(main, R.id.bt_transact);
        PaymentActivity payment = next(main, PaymentActivity.class);
        assertEquals("75.0", text(payment, R.id.tv_totalamountP));

        click(payment, R.id.bt_transact);
        assertEquals("No Payment", ShadowToast.getTextOfLatestToast());
        click(payment, R.id.bt_50);
        // The change is 50 - 75 = -25, and the transaction is refused.
        assertEquals("-25", text(payment, R.id.tv_change));
        click(payment, R.id.bt_transact);
        assertEquals("Insufficient Payment", ShadowToast.getTextOfLatestToast());
        // A refusal plays R.raw.wrong. The accepted payment later plays R.raw.cashsound.
        assertTrue(shadowOf(PaymentActivity.mySound).wasResourcePlayed(R.raw.wrong));

        // 1000+500+200+100+20+10+5+1 = 1836, plus 0.25+0.05+0.01 = 0.31, all added to the earlier
        // 50.
        int[] others = {R.id.bt_1000, R.id.bt_500, R.id.bt_200, R.id.bt_100, R.id.bt_20, R.id.bt_10, R.id.bt_5, R.id.bt_1,
                R.id.bt_25c, R.id.bt_5c, R.id.bt_1c};
        for (int button : others) {
            click(payment, button);
        }
        // 50 + 1836.31 = 1886.31, compared as a number within 0.001 rather than as exact text.
        assertEquals(1886.31f, Float.parseFloat(text(payment, R.id.et_payment)), 0.001f);
        // The change is 1886.31 - 75 = 1811.31.
        assertEquals("1811.31", text(payment, R.id.tv_change));
        click(payment, R.id.bt_transact);
        assertEquals("Payment Transacted", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(PaymentActivity.mySound).wasResourcePlayed(R.raw.cashsound));

        Cursor sales = PaymentActivity.myDbSales.getAlldataSales();
        // Each order line becomes one sales row. The last row is the 3-Soap line at 45.0.
        assertEquals(2, sales.getCount());
        sales.moveToLast();
        assertEquals("Soap 3 45.0", sales.getString(2) + " " + sales.getString(5) + " " + sales.getString(6));
        String stamp = sales.getString(7);
        sales.close();
        Cursor paid = PaymentActivity.myDbPayment.getAlldataPayment();
        assertEquals(1, paid.getCount());
        paid.moveToNext();
        // The payment row holds stamp, total, amount paid and change, and its stamp equals the
        // sales rows' stamp, which links the two tables.
        assertEquals(stamp + " 75.0 " + text(payment, R.id.et_payment) + " 1811.31",
                paid.getString(1) + " " + paid.getString(2) + " " + paid.getString(3) + " " + paid.getString(4));
        paid.close();

        // The MainActivity started afterwards shows 0.0, so the current order was emptied.
        main = next(payment, MainActivity.class);
        assertEquals("0.0", text(main, R.id.tv_totalAmount));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aTypedPaymentGetsItsChangeAlsoWhereTheDecimalSeparatorIsAComma() {
        MainActivity main = saveProduct(launch(), "111", "Soap", "10", "15.25");
        type(main, R.id.barcode_result, "111");
        type(main, R.id.et_count, "1");
        click(main, R.id.bt_add);
        click(main, R.id.bt_transact);
        PaymentActivity payment = next(main, PaymentActivity.class);
        type(payment, R.id.et_payment, "20");
        click(payment, R.id.bt_transact);
        assertEquals("Payment Transacted", ShadowToast.getTextOfLatestToast());
        // 20 - 15.25 = 4.75, shown with a dot even in the comma locale.
        assertEquals("4.75", text(payment, R.id.tv_change));
    }
}
