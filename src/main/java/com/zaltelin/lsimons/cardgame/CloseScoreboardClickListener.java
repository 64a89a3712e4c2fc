/*
 * Handles the scoreboard's close button by opening the special card screen and finishing the
 * scoreboard, so Back does not return to it.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.Intent;
import android.view.View;

class CloseScoreboardClickListener implements View.OnClickListener {

    final scoreboard board;

    CloseScoreboardClickListener(scoreboard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        // Goes on to the next deal through its special card.
        Intent intent = new Intent(board, showspecialcard.class);
        board.startActivity(intent);
        board.finish();
    }
}
