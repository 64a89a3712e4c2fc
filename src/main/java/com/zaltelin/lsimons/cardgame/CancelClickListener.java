/*
 * Dialog button handler that cancels the dialog it was clicked in, which closes it and fires any
 * cancel listener.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
