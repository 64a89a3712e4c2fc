/*
 * Start screen that wires its buttons and resets the shared game state for a new game. History and
 * the score sheet button get listeners in onCreate, and the score sheet's yes/no dialog is built
 * once there. Play and Rules run playClicked and rulesClicked, which take the tapped View.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: Play, Rules, History and the score sheet dialog.
 */
public class MainActivity extends Activity {

    /**
     * Built in onCreate and kept on the activity, where the listeners given this activity can
     * reach it.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.history).setOnClickListener(new HistoryClickListener(this));
        findViewById(R.id.scoresheet).setOnClickListener(new ShowDialogClickListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to open the score sheet?")
                .setPositiveButton("Yes", new ScoreTableClickListener(this))
                .setNegativeButton("No", new CancelClickListener(this));
        dialog = builder.create();
    }

    /**
     * Play: a new game from the first deal, with the values the scoreboard resets between deals.
     */
    public void playClicked(View view) {
        // GameState is one shared instance, so these writes are what the game screen started below
        // reads.
        GameState.getInstance().dealStage = 1;
        GameState.getInstance().turn = 0;
        GameState.getInstance().loop = 0;
        GameState.getInstance().phase = 0;
        GameState.getInstance().direction = 0;
        GameState.getInstance().zeroBlackSeen = false;
        GameState.getInstance().lastBlack = null;
        // -10 lies below every card value in the deck, which runs from 0 to 200.
        GameState.getInstance().bestValue = -10;
        startActivity(new Intent(this, gamePlay.class));
    }

    public void rulesClicked(View view) {
        startActivity(new Intent(this, ShortRules.class));
    }
}
