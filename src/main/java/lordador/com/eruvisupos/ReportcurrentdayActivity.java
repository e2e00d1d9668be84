/*
 * Android screen that totals sales and earnings for the rows of the sales database whose
 * transaction date falls between two typed yyyyMMdd dates. On creation it loads an interstitial
 * ad, fills both date fields with today and runs the calculation at once, so the first report
 * covers the current day. calculatesalesbutton reruns the same calculation with whatever dates are
 * typed. The back key is ignored, and backreport returns to MainActivity.
 */
package lordador.com.eruvisupos;

import android.content.Intent;
import android.database.Cursor;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportcurrentdayActivity extends AppCompatActivity {

    TextView tv_totalsales, tv_totalearnings;
    EditText et_startdate, et_endate;
    Button bt_report, bt_done;

    /**
     * Static, so it is shared with any code reaching it through the class, and each onCreate
     * replaces it with a new helper.
     */
    public static DatabaseHelperSales myDbSales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportcurrentday);

        // Load the ad
        AdRequest adRequest = new AdRequest.Builder().build();

        final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        mInterstitialAd.loadAd(adRequest);

        // Only onAdLoaded adds behaviour, showing the ad as soon as it arrives; every other
        // override just calls super.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Show ad when loaded
                mInterstitialAd.show();
                super.onAdLoaded();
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

        // Must be created before calculatesales runs in this method, since that reads the cursor
        // from it.
        myDbSales = new DatabaseHelperSales(this);

        et_startdate = findViewById(R.id.et_startdate);
        et_endate = findViewById(R.id.et_enddate);

        bt_report = findViewById(R.id.bt_report);
        bt_done = findViewById(R.id.bt_report);

        tv_totalsales = findViewById(R.id.tv_totalsales);
        tv_totalearnings = findViewById(R.id.tv_totalearnings);

        // Dates are set first so the first calculation has valid input and covers today only.
        setinitialdate();
        calculatesales();

    }

    public void setinitialdate(){
        // Gives an 8-digit string, which the regex in calculatesales accepts and Integer.parseInt
        // can read.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentdate = simpleDateFormat.format(new Date());
        et_startdate.setText(currentdate);
        et_endate.setText(currentdate);
    }

    public void calculatesales(){
        float totalsales, totalbenefits;
        totalsales = 0;
        totalbenefits = 0;

        String strdate_startdate = et_startdate.getText().toString();
        String strdate_enddate = et_endate.getText().toString();
        // both dates must be numbers (yyyyMMdd)
        if (!strdate_startdate.matches("\\d{1,9}") || !strdate_enddate.matches("\\d{1,9}")) {
            Toast.makeText(this, "No Date details", Toast.LENGTH_LONG).show();
            return;
        }

        // Every row is read and filtered here in Java, not in the query.
        Cursor data = myDbSales.getAlldataSales();

        while(data.moveToNext()){
            // columns used: 3 cost price, 4 selling price, 5 quantity, 7 transaction date (starts with yyyyMMdd)
            String strid = data.getString(0);
            final String strbarcodeno = data.getString(1);
            final String strproduct = data.getString(2);
            final String strcostprice = data.getString(3);
            final String strsellingprice = data.getString(4);
            final String strquantity = data.getString(5);
            final String strtransactiondate = data.getString(7);

            // The first 8 characters of column 7 are taken as yyyyMMdd; a shorter value makes
            // substring throw.
            String strtransdate = strtransactiondate.substring(0,8);

            int intdate_enddate = Integer.parseInt(strdate_enddate);
            int intdate_startdate = Integer.parseInt(strdate_startdate);
            int inttransdate = Integer.parseInt(strtransdate);

            float fltsellingprice = Float.parseFloat(strsellingprice);
            float fltquantity = Float.parseFloat(strquantity);
            float fltcostprice = Float.parseFloat(strcostprice);

            // Earning per row, e.g. selling 15, cost 10, quantity 3 gives (15 - 10) * 3 = 15,
            // while the sales total gains 15 * 3 = 45.
            float fltsetbenefit = ((fltsellingprice - fltcostprice) * fltquantity);

            int per = 0;
            int per1 = 0;

            // Below KitKat none of this runs, so both totals stay 0.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The branches together add a row only when start <= transaction date <= end, with
                // both ends inclusive, because yyyyMMdd numbers sort like calendar dates. With
                // start equal to end, only per == 0 and per1 == 0 matches, so only that day
                // counts.
                per = Integer.compare(inttransdate, intdate_startdate);
                if (per > 0) {
                    per1 = Integer.compare(inttransdate, intdate_enddate);
                    if (per1 < 0) {
                        totalsales = totalsales + (fltsellingprice * fltquantity);
                        totalbenefits = totalbenefits + fltsetbenefit;
                    }

                    if (per1 == 0) {
                        totalsales = totalsales + (fltsellingprice * fltquantity);
                        totalbenefits = totalbenefits + fltsetbenefit;
                    }
                }

                if (per == 0) {
                    per1 = Integer.compare(inttransdate, intdate_enddate);
                    if (per1 < 0) {
                        totalsales = totalsales + (fltsellingprice * fltquantity);
                        totalbenefits = totalbenefits + fltsetbenefit;
                    }

                    if (per1 == 0) {
                        totalsales = totalsales + (fltsellingprice * fltquantity);
                        totalbenefits = totalbenefits + fltsetbenefit;
                    }
                }
            }
        }
        // Closed only after the loop; if a parse throws mid-loop, this line is never reached.
        data.close();

        // Float text is shown as is, so 45 appears as "Php 45.0".
        tv_totalsales.setText("Php "+String.valueOf(totalsales));
        tv_totalearnings.setText("Php "+String.valueOf(totalbenefits));

    }

    /**
     * Takes a View to fit the click-handler signature, and reads the two date fields again on each
     * call.
     */
    public void calculatesalesbutton(View view){
        calculatesales();
    }

    /**
     * finish removes this screen, so returning to it goes through a new onCreate.
     */
    public void backreport(View view){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * super is not called, so the back key has no effect here.
     */
    @Override
    public void onBackPressed() {
        // Back is disabled; leaving goes through backreport
    }
}
