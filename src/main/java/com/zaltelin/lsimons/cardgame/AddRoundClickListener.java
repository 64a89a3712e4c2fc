/*
 * Reveals one more round on the score sheet per tap, raising the sheet's roundCount and making
 * that round's cell visible in all six player rows.
 */
package com.zaltelin.lsimons.cardgame;

import android.view.View;

class AddRoundClickListener implements View.OnClickListener {

    final scoretable table;

    AddRoundClickListener(scoretable table) {
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // Shows the next round's cell in every row, hidden rows included, up to ten rounds.
        if (table.roundCount < 10) {
            table.roundCount++;
            for (int x = 1; x < 7; x++) {
                // Player and round are joined without a separator, so player 1 in round 10 is
                // score110.
                String score = "score" + x + table.roundCount;
                int cellId = table.getResources().getIdentifier(score, "id", table.getPackageName());
                table.editText = table.findViewById(cellId);
                table.editText.setVisibility(View.VISIBLE);
            }
        }
    }
}
