/*
 * Splash screen: shows the intro layout, then after splashDelay (3000 ms) runs IntroToMainRunnable
 * through a Handler on the main thread.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class introscreen extends Activity {

    private static int splashDelay = 3000;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.introscreen);

        new Handler().postDelayed(new IntroToMainRunnable(this), splashDelay);


    }

}
