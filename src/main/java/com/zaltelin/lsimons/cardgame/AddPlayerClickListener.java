/*
 * Reveals one more player row on the score sheet per tap, keeping the count in the sheet's own
 * playerCount and finding the row view through its generated id name.
 */
package com.zaltelin.lsimons.cardgame;

import android.view.View;

class AddPlayerClickListener implements View.OnClickListener {

    final scoretable table;

    AddPlayerClickListener(scoretable table) {
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // Shows the next player row, up to six players.
        if (table.playerCount < 6) {
            table.playerCount++;
            // The count is raised before the lookup, so from three players the taps reach player4,
            // player5 and player6.
            int rowId = table.getResources().getIdentifier("player" + table.playerCount, "id", table.getPackageName());
            table.row = table.findViewById(rowId);
            table.row.setVisibility(View.VISIBLE);
        }
    }
}
