/*
 * Shows the short rules layout and posts a LayoutSizer holding this activity to the layout's root
 * view.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.os.Bundle;

/**
 * The short rules beside a sample table, sized by LayoutSizer after the first layout pass.
 */
public class ShortRules extends Activity {

    /**
     * Six slots each, indexed in step across the four arrays; this class only allocates them and
     * sets the totals and offsets to zero.
     */
    float[] cardStartX = new float[6];
    float[] cardStartY = new float[6];
    float[] cardTargetX = new float[6];
    float[] cardTargetY = new float[6];
    float totalX = 0;
    float totalY = 0;
    float offsetX = 0;
    float offsetY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortrules);
        findViewById(R.id.constraintLayout).post(new LayoutSizer(this));
    }
}
