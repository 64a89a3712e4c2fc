/*
 * Scoreboard button that returns to the start screen and finishes the scoreboard; GameState is not
 * reset here, but later by Play.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.Intent;
import android.view.View;

class StartScreenClickListener implements View.OnClickListener {

    final scoreboard board;

    StartScreenClickListener(scoreboard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        // Back to the start screen, where Play starts a new game.
        Intent intent = new Intent(board, MainActivity.class);
        board.startActivity(intent);
        board.finish();
    }
}
