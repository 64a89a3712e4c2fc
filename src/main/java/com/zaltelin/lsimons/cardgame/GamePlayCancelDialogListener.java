package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

//cancels the dialog and returns to the game
class GamePlayCancelDialogListener implements DialogInterface.OnClickListener {

    final gamePlay play;

    GamePlayCancelDialogListener(gamePlay play) {
        this.play = play;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // Only closes the dialog. The game continues unchanged.
        dialog.cancel();
    }
}
