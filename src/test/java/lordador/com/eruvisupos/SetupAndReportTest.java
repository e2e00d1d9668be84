/*
 * Covers the setup screen and the sales report reached from it. The first test edits the seeded
 * store-name row and checks that an empty value is refused. The second inserts sales rows straight
 * into MainActivity's sales table, on dates around a range and on today, then checks the report's
 * totals.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SetupAndReportTest extends AppTest {

    @Test
    public void setupShowsAndSavesTheStoreNameButNotAnEmptyOne() {
        MainActivity main = launch();
        click(main, R.id.bt_set);
        SetActivity set = next(main, SetActivity.class);
        ListView list = set.findViewById(R.id.lv_setup);
        // The seeded row reads item then value.
        assertEquals("Store Name: Corner Shop", list.getItemAtPosition(0));
        // Picking the row selects it for editing and fills et_sagot.
        list.performItemClick(null, 0, 0);
        assertEquals("Corner Shop", text(set, R.id.et_sagot));

        type(set, R.id.et_sagot, "Mini Mart");
        click(set, R.id.bt_save);
        assertEquals("Data Updated", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_sagot, "");
        click(set, R.id.bt_save);
        assertEquals("No Setup details", ShadowToast.getTextOfLatestToast());
        Cursor res = MainActivity.myDb.getAlldata();
        res.moveToNext();
        // The empty save was refused, so the table still holds Mini Mart.
        assertEquals("Store Name Mini Mart", res.getString(1) + " " + res.getString(2));
        res.close();

        click(set, R.id.bt_back);
        next(set, MainActivity.class);
    }

    @Test
    public void reportSumsTheSalesOfTheDateRangeEndsIncluded() {
        MainActivity main = launch();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String[][] sales = {{"20241231", "10"}, {"20250101", "1"}, {"20250105", "2"}, {"20250110", "3"}, {"20250111", "20"}, {today, "4"}};
        for (String[] sale : sales) {
            // Every row has supplier price 10, price 15 and amount "0", with a stamp of the date
            // plus "093000" (14 characters). The expected totals come from price and quantity,
            // since the amounts are zero.
            main.myDbSales.insertDataSales("111", "Soap", "10", "15", sale[1], "0", sale[0] + "093000");
        }

        click(main, R.id.bt_set);
        SetActivity set = next(main, SetActivity.class);
        click(set, R.id.bt_report);
        ReportcurrentdayActivity report = next(set, ReportcurrentdayActivity.class);
        assertEquals(today + " " + today, text(report, R.id.et_startdate) + " " + text(report, R.id.et_enddate));
        // Both dates open on today, and only today's quantity 4 counts: sales 4 x 15 = 60.0,
        // earnings 4 x (15 - 10) = 20.0.
        assertEquals("Php 60.0 Php 20.0", text(report, R.id.tv_totalsales) + " " + text(report, R.id.tv_totalearnings));

        type(report, R.id.et_startdate, "20250101");
        type(report, R.id.et_enddate, "20250110");
        click(report, R.id.bt_report);
        // 20250101 to 20250110 takes quantities 1, 2 and 3, both ends included, and leaves out
        // 20241231 and 20250111: 6 x 15 = 90.0 and 6 x 5 = 30.0.
        assertEquals("Php 90.0 Php 30.0", text(report, R.id.tv_totalsales) + " " + text(report, R.id.tv_totalearnings));
        type(report, R.id.et_startdate, "");
        click(report, R.id.bt_report);
        assertEquals("No Date details", ShadowToast.getTextOfLatestToast());

        click(report, R.id.bt_back);
        next(report, MainActivity.class);
    }
}
