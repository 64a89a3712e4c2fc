/*
 * Dialog callback for the No choice of the scoreboard's back dialog; cancelling leaves the
 * scoreboard running as it was.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

//cancels the dialog and stays on the screen
class ScoreboardStayListener implements DialogInterface.OnClickListener {

    final scoreboard board;

    ScoreboardStayListener(scoreboard board) {
        this.board = board;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // Only closes the dialog.
        dialog.cancel();
    }
}
