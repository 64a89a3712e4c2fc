/*
 * Click handler that shows the MainActivity's shared dialog field, so that dialog must already
 * exist when a click arrives.
 */
package com.zaltelin.lsimons.cardgame;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.show();
    }
}
