/*
 * Toggles a highlight on a score sheet cell on long press by comparing the cell's current
 * background with the colour saved when the listener was attached.
 */
package com.zaltelin.lsimons.cardgame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

class ScoreCellLongClickListener implements View.OnLongClickListener {

    final scoretable table;
    /**
     * The cell's normal colour; the cast in onLongClick needs the background to be a
     * ColorDrawable.
     */
    final int savedColour;

    ScoreCellLongClickListener(scoretable table, int savedColour) {
        this.table = table;
        this.savedColour = savedColour;
    }

    @Override
    public boolean onLongClick(View v) {
        // Marks the cell, or gives a marked cell back its saved colour.
        if (((ColorDrawable) v.getBackground()).getColor() == savedColour) {
            v.setBackgroundColor(Color.parseColor("#FFE066"));
        } else {
            v.setBackgroundColor(savedColour);
        }
        // Returning true consumes the long press, so no other handling follows it.
        return true;
    }
}
