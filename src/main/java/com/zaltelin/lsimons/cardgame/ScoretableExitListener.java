/*
 * Dialog callback that passes the Yes choice back to the score sheet, which does the leaving; it
 * keeps no state of its own.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

/**
 * Yes button of the back dialog. It leaves through scoretable.backPressedDefault.
 */
class ScoretableExitListener implements DialogInterface.OnClickListener {

    final scoretable table;

    ScoretableExitListener(scoretable table) {
        this.table = table;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        table.backPressedDefault();
    }
}
