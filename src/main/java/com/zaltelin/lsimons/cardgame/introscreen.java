package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class introscreen extends Activity {

    /**
     * Splash time in milliseconds before IntroToMainRunnable runs.
     */
    private static int splashDelay = 3000;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.introscreen);

        int id = getResources().getIdentifier("blackCard", "id", getPackageName());

        final ImageView Img = (ImageView) findViewById(id);



        // Runs on this thread's looper, after splashDelay.
        new Handler().postDelayed(new IntroToMainRunnable(this), splashDelay);


    }

}
