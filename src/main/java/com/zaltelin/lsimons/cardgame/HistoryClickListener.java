/*
 * Click handler that opens the History screen: it builds an explicit intent from the clicked
 * view's context and starts it through the stored MainActivity.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final MainActivity activity;

    HistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent historyIntent = new Intent(view.getContext(), History.class);
        activity.startActivity(historyIntent);
    }
}
