/*
 * Dialog callback that passes the Yes choice back to the scoreboard, which does the leaving; it
 * keeps no state of its own.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

/**
 * Yes button of the back dialog. It leaves through scoreboard.backPressedDefault.
 */
class ScoreboardExitListener implements DialogInterface.OnClickListener {

    final scoreboard board;

    ScoreboardExitListener(scoreboard board) {
        this.board = board;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        board.backPressedDefault();
    }
}
