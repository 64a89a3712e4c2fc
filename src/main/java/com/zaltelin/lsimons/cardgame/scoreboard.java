/*
 * Scoreboard screen that ranks all players from GameState. Each player's avatar, name and
 * per-stage scores go into the table row matching their rank, and the human's row is highlighted.
 * The first-placed player is made current and per-round state is reset, so the next deal starts
 * from them. After the final stage (dealStage above 6) it shows an end message for the human's
 * rank; otherwise it wires the info, close and start-screen buttons.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class scoreboard extends Activity {

    private Button closeButton;
    private Button startButton;
    private View menuLine;
    /**
     * Holds the human's rank, set only at the end of the game; 0 means not set.
     */
    private int placement = 0;
    private View endOfGameView;

    /**
     * Gives the dialog listeners access to the default back behaviour, which onBackPressed below
     * replaces with a confirmation dialog.
     */
    public void backPressedDefault() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) keeps the dialog up until Yes or No is chosen.
        builder.setMessage("Are you sure you want to exit? \nAll progress will be lost.")
                .setCancelable(false)
                .setPositiveButton("Yes", new ScoreboardExitListener(this))
                .setNegativeButton("No", new ScoreboardStayListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreboard);

        closeButton = findViewById(R.id.closeScoreboard);
        menuLine = findViewById(R.id.menuline);
        int playerCount = GameState.getInstance().playerCount;


        int totals[] = new int[playerCount];

        // looping is held false across the ranking and reset loop below, which calls advanceTurn,
        // and is set back to true afterwards.
        GameState.getInstance().looping = false;

        for (int i = 1; i < playerCount + 1; i++) {
            // place starts at last and drops by one for each other player this one outranks, so
            // the ranks come out as 1..playerCount with no repeats.
            int place = playerCount;

            for (int j = 1; j < playerCount + 1; j++) {
                totals[i - 1] = GameState.getInstance().players[i - 1].getTotal();
                // A higher total wins; on equal totals the higher weighted score wins; on a full
                // tie the lower player index wins. Example: four players with totals 10, 12, 10, 8
                // and equal weights give player 1 place 4 - 2 = 2. Comparing a player with itself
                // never lowers place.
                if (totals[i - 1] > GameState.getInstance().players[j - 1].getTotal() && j != i) {
                    place--;
                } else if (totals[i - 1] == GameState.getInstance().players[j - 1].getTotal()) {
                    //equal totals: compare the scores weighted by the number of turns
                    int ownWeighted = GameState.getInstance().players[i - 1].getScore() + (8 - playerCount) * 2 * (GameState.getInstance().players[i - 1].getTurns() - 1);
                    // The weight adds 2*(8 - playerCount) for each turn after the first; with four
                    // players, score 5 and 3 turns gives 5 + 8*2 = 21.
                    int otherWeighted = GameState.getInstance().players[j - 1].getScore() + (8 - playerCount) * 2 * (GameState.getInstance().players[j - 1].getTurns() - 1);
                    if (ownWeighted > otherWeighted) {
                        place--;
                    } else if (ownWeighted == otherWeighted && j > i) {
                        place--;
                    }
                }
            }
            //if this player placed first, reset the game (internally) with this player to move
            if (place == 1) {
                // The do-while advances at least once, so if the winner is already current, the
                // turn runs a full cycle back to them.
                do {
                    GameState.getInstance().advanceTurn();

                } while (GameState.getInstance().getCurrentPlayer() != i - 1);

                // Per-round counters are cleared so the next deal starts fresh with the winner to
                // move.
                GameState.getInstance().turn = 0;
                GameState.getInstance().loop = 0;
                GameState.getInstance().phase = 0;
                GameState.getInstance().direction = 0;
                GameState.getInstance().zeroBlackSeen = false;
                GameState.getInstance().lastBlack = null;
                GameState.getInstance().bestValue = -10;

            }

            // Only the human (i == 1) is recorded for the end message, and only after stage 6.
            if (GameState.getInstance().dealStage > 6 && i == 1) {

                placement = place;

            }

            //set textfield places
            String[] scoreString = new String[GameState.getInstance().dealStage];
            // Score cells are named score<place><stage> for stages 1..dealStage-1; for example,
            // place 2, stage 3 gives score23. Index 0 of these arrays is never used.
            for (int st = 1; st < GameState.getInstance().dealStage; st++) {
                scoreString[st] = "score" + place + st;
            }

            // Rows are picked by place, not by player, so the table reads in rank order.
            String nameString = "name" + place;
            String imageString = "imageView" + place;
            int nameId;
            int[] scores = new int[GameState.getInstance().dealStage];
            for (int st = 1; st < GameState.getInstance().dealStage; st++) {
                scores[st] = getResources().getIdentifier(scoreString[st], "id", getPackageName());
            }

            nameId = getResources().getIdentifier(nameString, "id", getPackageName());

            //get the right avatar from drawables
            int avatarId = getResources().getIdentifier(imageString, "id", getPackageName());
            ImageView avatarView = findViewById(avatarId);
            //set the right profile picture

            avatarView.setImageResource(getResources().getIdentifier(GameState.getInstance().players[i - 1].avatarName, "drawable", getPackageName()));
            TextView nameView = findViewById(nameId);

            TextView[] scoreTextViews = new TextView[GameState.getInstance().dealStage];

            for (int st = 1; st < GameState.getInstance().dealStage; st++) {
                scoreTextViews[st] = findViewById(scores[st]);
            }

            if (i == 1) {
                //this is the player
                //give green background
                avatarView.setBackgroundColor(Color.parseColor("#CCFFBB"));
                nameView.setBackgroundColor(Color.parseColor("#CCFFBB"));
                for (int st = 1; st < GameState.getInstance().dealStage; st++) {
                    scoreTextViews[st].setBackgroundColor(Color.parseColor("#CCFFBB"));
                }
            }

            for (int st = 1; st < GameState.getInstance().dealStage; st++) {
                // A null key listener stops these cells from being edited.
                scoreTextViews[st].setKeyListener(null);
                scoreTextViews[st].setText(GameState.getInstance().players[i - 1].getScoreLabel(st));
            }

            nameView.setKeyListener(null);
            if (i > 1) {
                // Computer players are labelled by their 1-based index, e.g. Player3.
                nameView.setText("Player" + i);
            } else {
                nameView.setText("You");
            }
        }
        GameState.getInstance().looping = true;
        //Display hide buttons at the end of the game

        if (GameState.getInstance().dealStage > 6) {

            menuLine.setVisibility(View.GONE);
            endOfGameView = findViewById(R.id.endofthegame);
            endOfGameView.setVisibility(View.VISIBLE);

            TextView theEnd = findViewById(R.id.theEnd);

            // Only placements 1 to 4 have a message; any other value leaves the text of theEnd as
            // the layout set it.
            if (placement == 1) {
                theEnd.setText("End of the game. You are the winner!");
            }
            if (placement == 2) {
                theEnd.setText("End of the game. You finished second!");
            }
            if (placement == 3) {
                theEnd.setText("End of the game. You finished third!");
            }
            if (placement == 4) {
                theEnd.setText("End of the game. You finished fourth!");
            }
        } else {
            ///Show the lowdown on the game
            Button extraButton = findViewById(R.id.info);
            TextView value = findViewById(R.id.editText2);

            extraButton.setOnClickListener(new ScoreboardInfoClickListener(this, value, extraButton));

            //also close the window
            closeButton.setOnClickListener(new CloseScoreboardClickListener(this));

            //set up the activity for the Start Screen (New game)
            startButton = findViewById(R.id.startscreen);
            startButton.setOnClickListener(new StartScreenClickListener(this));
        }

        // startscreen2 gets its listener in both branches.
        Button button = findViewById(R.id.startscreen2);
        button.setOnClickListener(new StartScreenClickListener(this));


    }

}
