/*
 * Dialog button handler that ignores the dialog and the button pressed and asks the held game
 * screen to exit through exitActivity.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

class GamePlayExitDialogListener implements DialogInterface.OnClickListener {

    final gamePlay play;

    GamePlayExitDialogListener(gamePlay play) {
        this.play = play;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        play.exitActivity();
    }
}
