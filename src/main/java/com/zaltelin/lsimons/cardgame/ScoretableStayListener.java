/*
 * Dialog callback for the No choice of the score sheet's back dialog; cancelling leaves the sheet
 * running as it was.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

//cancels the dialog and stays on the screen
class ScoretableStayListener implements DialogInterface.OnClickListener {

    final scoretable table;

    ScoretableStayListener(scoretable table) {
        this.table = table;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // Only closes the dialog.
        dialog.cancel();
    }
}
