/*
 * Keeps the score sheet totals current: after any cell edit it recomputes every player's total
 * from scratch, reading each cell by its id name, hidden cells included, and writes the sums into
 * the total labels.
 */
package com.zaltelin.lsimons.cardgame;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ScoreTextWatcher implements TextWatcher {

    final scoretable table;

    ScoreTextWatcher(scoretable table) {
        this.table = table;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Sets each player's total label to the sum of that player's cells. A cell without a number,
     * empty or only a sign, counts nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // All six rows and ten rounds are read each time, so a total does not depend on which cell
        // changed or on the order of edits.
        for (int x = 1; x < 7; x++) {
            int total = 0;
            for (int i = 1; i < 11; i++) {
                int cellId = table.getResources().getIdentifier("score" + x + i, "id", table.getPackageName());
                String text = ((EditText) table.findViewById(cellId)).getText().toString();
                // The pattern keeps parseInt from throwing on text such as "-" or "+"; cells
                // holding 5 and -3 give a total of 2.
                if (text.matches("[-+]?[0-9]+")) {
                    total += Integer.parseInt(text);
                }
            }
            int totalId = table.getResources().getIdentifier("total" + x, "id", table.getPackageName());
            table.label = table.findViewById(totalId);
            table.label.setText(Integer.toString(total));
        }
    }
}
