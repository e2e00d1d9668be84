/*
 * Launching goes through the splash, which plays the cash sound, to MainActivity. Starting
 * MainActivity a second time still leaves exactly one setup row, the seeded Store Name with Corner
 * Shop.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainAfterSplashAndSeedsStoreNameOnce() {
        MainActivity main = launch();
        assertTrue(shadowOf(FrontActivity.mySound).wasResourcePlayed(R.raw.cashsound));

        start(MainActivity.class, null);
        Cursor res = main.myDb.getAlldata();
        assertEquals(1, res.getCount());
        res.moveToNext();
        assertEquals("Store Name", res.getString(1));
        assertEquals("Corner Shop", res.getString(2));
    }
}
