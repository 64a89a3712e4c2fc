/*
 * Shows the special card for the current deal stage with its title text, then hands over to
 * SpecialCardDelayRunnable after a delay. Stages 3, 4, 5, 6 and 0 each set their own image and
 * text. Any other stage keeps the layout's defaults and only sets a longer delay.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

public class showspecialcard extends Activity {
    /**
     * The field is static, so its value survives between launches of this screen. Stages 4, 5, 6
     * and 0 do not set it and reuse the last value set, e.g. 5000 ms after a stage with no special
     * card.
     */
    private static int delayMillis = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showspecialcard);

        // Views are resolved by name through getIdentifier rather than by R.id constants.
        ImageView imageView = findViewById(getResources().getIdentifier("specialcard", "id", getPackageName()));
        TextView textView = (AppCompatTextView) findViewById(getResources().getIdentifier("specialcardview", "id", getPackageName()));
        //get the right special card and show the right text
        if (GameState.getInstance().dealStage == 3) {
            delayMillis = 4000;
            imageView.setImageResource(getResources().getIdentifier("blackthief", "drawable", getPackageName()));
            //add the text
            textView.setText("The Thief \n------- \nCheck out our webpage for more information");

        } else if (GameState.getInstance().dealStage == 4) {
            imageView.setImageResource(getResources().getIdentifier("blacklow", "drawable", getPackageName()));
            textView.setText("The Lowest \n------- \nCheck out our webpage for more information");

        } else if (GameState.getInstance().dealStage == 5) {
            imageView.setImageResource(getResources().getIdentifier("whitefriend1", "drawable", getPackageName()));
            textView.setText("The Ally \n------- \nCheck out our webpage for more information");

        } else if (GameState.getInstance().dealStage == 6) {

            imageView.setImageResource(getResources().getIdentifier("blackrandom", "drawable", getPackageName()));
            textView.setText("Surprise \n------- \nCheck out our webpage for more information");
        } else if (GameState.getInstance().dealStage == 0) {
            imageView.setImageResource(getResources().getIdentifier("blackshuffle", "drawable", getPackageName()));
            textView.setText("Shuffle \n------- \nCheck out our webpage for more information");
        } else {
            //no special card for this deal
            delayMillis = 5000;
        }

        // A Handler created here in onCreate posts to the main thread's looper, so the runnable
        // runs on the UI thread after delayMillis.
        new Handler().postDelayed(new SpecialCardDelayRunnable(this), delayMillis);
    }

}
