/*
 * Runs the checkout screen: it shows the order total passed in from the main screen, builds the
 * tendered amount from typed input or denomination buttons, and shows the change. Each button
 * handler adds its value to the payment field and then calls computechange, which writes the
 * change text that transactView later parses. On a valid transaction, transactView copies every
 * current-sales row into the sales table, records one payment row, deletes all current-sales rows
 * and returns to MainActivity. The database helpers, sound pool and views are all set up in
 * onCreate, and every handler relies on them.
 */
package lordador.com.eruvisupos;

import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PaymentActivity extends AppCompatActivity {

    /**
     * Static helpers, assigned anew in each onCreate; transactView reads from the current-sales
     * helper and writes through the other two.
     */
    public static DatabaseHelperSales myDbSales;
    public static DatabaseHelperCurrentSales myDbCurrentSales;
    public static DatabaseHelperPayment myDbPayment;

    TextView tv_totalamountP, tv_change;
    EditText et_payment;
    Button bt_transactP, bt_1000, bt_500, bt_200, bt_100, bt_50, bt_20, bt_10, bt_5, bt_1, bt_25c, bt_5c, bt_1c;

    /**
     * arawnow holds column 7 of the last current-sales row copied in transactView and becomes the
     * first value of the payment row; the static totalamount is hidden there by a local of the
     * same name.
     */
    public static String arawnow, totalamount;

    /**
     * Built in onCreate with room for 10 simultaneous streams; the three ids below come from its
     * load calls and are passed to play.
     */
    public static SoundPool mySound;
    int barcodesoundid, cashsoundid, wrongid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);


        //ADS
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is shown from onAdLoaded, so it appears as soon as loading finishes,
        // whatever the user is doing on this screen.
        final InterstitialAd interstitial = new InterstitialAd(this.getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.ad_interstitial));
        interstitial.loadAd(adRequest);
        // Only onAdLoaded adds behaviour; every other callback just defers to the base listener.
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


        //SOUND
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            // API 21 and later configure the pool through AudioAttributes; the else branch uses
            // the older constructor with the music stream. Both load the same three clips at
            // priority 1.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();
            mySound = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
            barcodesoundid = mySound.load(this, R.raw.barcodesound,1);
            cashsoundid = mySound.load(this, R.raw.cashsound,1);
            wrongid = mySound.load(this, R.raw.wrong,1);


        } else {
            mySound = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            barcodesoundid = mySound.load(this, R.raw.barcodesound,1);
            cashsoundid = mySound.load(this, R.raw.cashsound,1);
            wrongid = mySound.load(this, R.raw.wrong,1);
        }



        //DATABASE
        myDbSales = new DatabaseHelperSales(this);
        // The sales and payment helpers are only written to here, and the current-sales helper is
        // both read and cleared, all inside transactView.
        myDbCurrentSales = new DatabaseHelperCurrentSales(this);
        myDbPayment = new DatabaseHelperPayment(this);


        //DECLARE
        tv_totalamountP = findViewById(R.id.tv_totalamountP);   tv_change = findViewById(R.id.tv_change);    et_payment = findViewById(R.id.et_payment); bt_transactP = findViewById(R.id.bt_transact);
        bt_1000 = findViewById(R.id.bt_1000); bt_500 = findViewById(R.id.bt_500); bt_200 = findViewById(R.id.bt_200); bt_100 = findViewById(R.id.bt_100); bt_50 = findViewById(R.id.bt_50); bt_20 = findViewById(R.id.bt_20); bt_10 = findViewById(R.id.bt_10); bt_5 = findViewById(R.id.bt_5); bt_1 = findViewById(R.id.bt_1); bt_25c = findViewById(R.id.bt_25c); bt_5c = findViewById(R.id.bt_5c); bt_1c = findViewById(R.id.bt_1c);



        //GETINTENT
        Bundle bundle = getIntent().getExtras();
        // Without extras the total keeps the layout's text; computechange then does nothing while
        // that text is empty.
        if (bundle != null) {
            //GET IDS FROM MAIN AND DISPLAY
            String my_totalorder = getIntent().getExtras().getString("my_totalorder");
            tv_totalamountP.setText(my_totalorder);
        }
    }


    /**
     * Returns to MainActivity and finishes this screen, so any entered payment is dropped;
     * current-sales rows stay untouched.
     */
    public void backView(View v) {
        Intent main = new Intent(this, MainActivity.class);
        startActivityForResult(main, 0);
        this.finish();
    }

    /**
     * computechange runs first so a payment typed with the keyboard, not only one built with the
     * buttons, is reflected in the change before it is checked. Example: total 85.5 and payment
     * 100 give change "14.5", which passes; payment 80 gives "-5.5", which fails.
     */
    public void transactView(View v) {
        computechange();
        if (et_payment.getText().toString().equals("")) {
            mySound.play(wrongid, 1, 1, 1, 0, 1);
            Toast.makeText(PaymentActivity.this, "No Payment", Toast.LENGTH_SHORT).show();
        } else if (Float.parseFloat(tv_change.getText().toString()) < 0) {
            mySound.play(wrongid, 1, 1, 1, 0, 1);
            Toast.makeText(PaymentActivity.this, "Insufficient Payment", Toast.LENGTH_SHORT).show();
        } else {
            mySound.play(cashsoundid, 1, 1, 1, 0, 1);

            //CURRENTSALES TO SALES
            Cursor res0 = myDbCurrentSales.getAlldataCurrentSales();
            while (res0.moveToNext()) {
                String barcode = res0.getString(1);
                String product = res0.getString(2);
                String supplierprice = res0.getString(3);
                String price = res0.getString(4);
                String qty = res0.getString(5);
                String totalprice = res0.getString(6);
                // Overwritten on every row, so after the loop it holds the value from the last row
                // returned.
                arawnow = res0.getString(7);
                myDbSales.insertDataSales(barcode, product, supplierprice, price, qty, totalprice, arawnow);
            }
            res0.close();

            //DATABASE TO PAYMENT
            String totalamount = tv_totalamountP.getText().toString();
            String payment = et_payment.getText().toString();
            String change = tv_change.getText().toString();
            myDbPayment.insertDataPayment(arawnow, totalamount, payment, change);

            //CLEAR DATABASE
            Cursor res = myDbCurrentSales.getAlldataCurrentSales();
            while (res.moveToNext()) {
                String idremove = res.getString(0);
                myDbCurrentSales.deleteDataCurrentSales(idremove);
            }
            res.close();

            Toast.makeText(PaymentActivity.this, "Payment Transacted", Toast.LENGTH_SHORT).show();
            // The sale is complete, so the screen hands control back to a new MainActivity and
            // closes itself.
            Intent mainactivity = new Intent(PaymentActivity.this, MainActivity.class); startActivityForResult(mainactivity, 0);
            PaymentActivity.this.finish();
        }
    }



    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }



    /**
     * Computes payment minus total and shows it with at most two decimals and no trailing zeros.
     * If either field is empty, tv_change keeps its previous text. Example: 100 - 85.5 is shown as
     * "14.5", and 20 - 20 as "0".
     */
    public void computechange() {
        String payment = et_payment.getText().toString();
        String total = tv_totalamountP.getText().toString();

        if ((payment.matches("")) || (total.matches(""))) {
        } else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = Float.parseFloat(tv_totalamountP.getText().toString());
            // Locale.US fixes the decimal separator as a dot regardless of device locale, keeping
            // the output parseable by Float.parseFloat.
            DecimalFormat r = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // Float subtraction can leave tiny residues, and the "#.##" pattern rounds them away;
            // for example, 100.01f - 99.99f is slightly above 0.02 but is shown as "0.02".
            float f3 = f1 - f2;
            String finalamount = r.format(f3);
            tv_change.setText(finalamount);
        }
    }

    /**
     * An empty field becomes "1000.0" (String.valueOf on a float); otherwise the current text is
     * parsed and increased, so "500.0" becomes "1500.0". The change is then recomputed.
     */
    public void bt1000View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(1000f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 1000f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern as bt1000View with 500; tapping it twice from empty gives "1000.0".
     */
    public void bt500View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(500f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 500f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 200.
     */
    public void bt200View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(200f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 200f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 100.
     */
    public void bt100View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(100f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 100f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 50.
     */
    public void bt50View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(50f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 50f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 20.
     */
    public void bt20View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(20f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 20f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 10.
     */
    public void bt10View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(10f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 10f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 5.
     */
    public void bt5View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(5f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 5f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 1; "99.0" becomes "100.0".
     */
    public void bt1View(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(1f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 1f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * 0.25 is exact in binary, so quarter taps add cleanly, for example "1.0" to "1.25".
     */
    public void bt25cView(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(0.25f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 0.25f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * 0.05 has no exact float form, so the payment text can carry extra digits after repeated
     * taps; the two-decimal formatting in computechange keeps the change display short.
     */
    public void bt5cView(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(0.05f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 0.05f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }

    /**
     * Same pattern with 0.01, which is also inexact as a float; the field shows whatever
     * String.valueOf gives for the sum.
     */
    public void bt1cView(View v){
        if (et_payment.getText().toString().matches("")){
            String fa = String.valueOf(0.01f);
            et_payment.setText(fa);
        }
        else {
            float f1 = Float.parseFloat(et_payment.getText().toString());
            float f2 = 0.01f;
            String fa = String.valueOf(f1 + f2);
            et_payment.setText(fa);
        }
        computechange();
    }
}
