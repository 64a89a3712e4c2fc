/*
 * Click handler that reveals the held text view and hides the held button, so the info text
 * replaces the button that revealed it.
 */
package com.zaltelin.lsimons.cardgame;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ScoreboardInfoClickListener implements View.OnClickListener {

    final scoreboard board;
    final TextView text;
    final Button button;

    ScoreboardInfoClickListener(scoreboard board, TextView text, Button button) {
        this.board = board;
        this.text = text;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        text.setVisibility(View.VISIBLE);

        button.setVisibility(View.INVISIBLE);
    }
}
