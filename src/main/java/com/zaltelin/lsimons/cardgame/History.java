/*
 * Screen that only inflates the history layout and has no logic of its own.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.os.Bundle;

/**
 * The history of the game, as text.
 */
public class History extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
    }
}
