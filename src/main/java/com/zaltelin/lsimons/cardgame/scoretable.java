/*
 * Editable score table on a six-by-ten grid of cells. Each cell's original background colour is
 * stored in that cell's long-click listener, and a text watcher is attached to each cell. The
 * add-player and add-round images are wired to their listeners, and back asks for confirmation.
 */
package com.zaltelin.lsimons.cardgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

public class scoretable extends Activity {
    TableRow row;
    TextView label;
    EditText editText;
    int playerCount = 3;
    int roundCount = 3;

    public void backPressedDefault() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? \nAll progress will be lost.")
                .setCancelable(false)
                .setPositiveButton("Yes", new ScoretableExitListener(this))
                .setNegativeButton("No", new ScoretableStayListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoretable);
        int savedColour;
        //loop through the editviews, assign onlongclicklisteners
        for (int x = 1; x < 7; x++) {
            // Cells are looked up as score<x><i>, with x from 1 to 6 and i from 1 to 10; for
            // example, x = 2 and i = 10 gives score210.
            for (int i = 1; i < 11; i++) {
                String score = "score" + x + i;
                final int resID = getResources().getIdentifier(score, "id", getPackageName());
                editText = findViewById(resID);
                // The cast requires each cell's background to be a plain colour. The colour is
                // read before any listener is attached, so each long-click listener keeps that
                // cell's own starting colour.
                ColorDrawable background = ((ColorDrawable) editText.getBackground());
                savedColour = background.getColor();

                editText.setOnLongClickListener(new ScoreCellLongClickListener(this, savedColour));

                editText.addTextChangedListener(new ScoreTextWatcher(this));
            }
        }

        ImageView addPlayer;
        addPlayer = findViewById(R.id.addplayer);

        addPlayer.setOnClickListener(new AddPlayerClickListener(this));

        ImageView addRound;
        addRound = findViewById(R.id.addrounds);
        addRound.setOnClickListener(new AddRoundClickListener(this));

    }
}
