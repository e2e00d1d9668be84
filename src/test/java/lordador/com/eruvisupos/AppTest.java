package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a user does: from the launcher, through the screens' own buttons and the intents they send. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Every activity started is kept so the teardown can close all of them, including those left
     * behind by next().
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup() runs create, start and resume, so the views are laid out before the test types
        // or clicks.
        return controller.setup().get();
    }

    /** The launcher, through the splash's 10 s, to MainActivity. */
    MainActivity launch() {
        FrontActivity front = start(FrontActivity.class, null);
        // Advances the main looper clock by 10 s so the splash's delayed start fires. With a
        // longer splash, no intent would be queued yet.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return next(front, MainActivity.class);
    }

    /** The screen that {@code from} started last, run from the intent it sent. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the intent off the queue, so a second call returns the next one. With
        // none queued, the next line fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starting from the sent intent carries its extras across.
        return start(type, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves a product through MainActivity's product button and ProductActivity's add button; back on MainActivity. */
    MainActivity saveProduct(MainActivity main, String barcode, String product, String supplierprice, String price) {
        type(main, R.id.barcode_result, barcode);
        click(main, R.id.bt_productedit);
        ProductActivity productActivity = next(main, ProductActivity.class);
        type(productActivity, R.id.et_product, product);
        type(productActivity, R.id.et_supplierprice, supplierprice);
        type(productActivity, R.id.et_price, price);
        click(productActivity, R.id.bt_add);
        return next(productActivity, MainActivity.class);
    }
}
