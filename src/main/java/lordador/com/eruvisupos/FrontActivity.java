/*
 * Shows a splash screen that builds a SoundPool and loads three sounds into it. After ten seconds
 * it plays one of them, opens MainActivity and finishes itself. The pool is kept in a public
 * static field so other classes can play sounds through it.
 */
package lordador.com.eruvisupos;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class FrontActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity. It is replaced with a new pool every time onCreate
     * runs.
     */
    public static SoundPool mySound;
    int rideid, barcodesoundid, cashsoundid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front);

        // Picks the builder API on newer devices and the deprecated constructor on older ones,
        // with the same ten-stream limit in both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            //AudioAttributes is supported since Android 5.0 which is Build.VERSION_CODES.LOLLIPOP

            AudioAttributes audioAttributes = new AudioAttributes.Builder()

                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)

                    .setUsage(AudioAttributes.USAGE_GAME)

                    .build();

            // At most ten sounds can play at the same time.
            mySound = new SoundPool.Builder()

                    .setMaxStreams(10)

                    .setAudioAttributes(audioAttributes)

                    .build();

            // load returns the sound ID that play needs later. Loading continues in the background
            // after this call returns.
            barcodesoundid = mySound.load(this, R.raw.barcodesound,1);
            cashsoundid = mySound.load(this, R.raw.cashsound,1);
            rideid = mySound.load(this, R.raw.ride,1);

        } else {

            mySound = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            barcodesoundid = mySound.load(this, R.raw.barcodesound,1);
            cashsoundid = mySound.load(this, R.raw.cashsound,1);
            rideid = mySound.load(this, R.raw.ride,1);

        }



        // A Handler created without arguments is bound to the main thread's looper, so run
        // executes on the UI thread 10000 ms later.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {

                // Plays at full left and right volume with priority 1. A loop of 0 plays it once,
                // and a rate of 1.0 keeps normal speed.
                mySound.play(cashsoundid,1.0f, 1.0f, 1, 0, 1.0f);
                Intent intent = new Intent(FrontActivity.this , MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        }, 10000);





    }

    /**
     * The empty body ignores back presses, so the user cannot leave during the ten-second wait.
     */
    @Override
    public void onBackPressed() {

    }
}
