/*
 * Runs the card table screen: a tap on one of player 0's ten hand cards plays it, the computer
 * seats then play in turn, and each played card, trick collection and score row is animated. Rules
 * and turn order sit in the GameState singleton; this activity reads its players, supply, turn,
 * loop, phase and leader, calls onCardPlayed, advanceTurn, playTurn and checkZeroBlack, and writes
 * flags such as lastBlack and animationDone. Animations are built as AnimatorSets kept in per-seat
 * slots and played in sequence, with listener objects attached where a move, trick, round or deal
 * ends. updateScoreCards appends revealed cards to each player's row in a ConstraintLayout chain.
 */
package com.zaltelin.lsimons.cardgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class gamePlay extends Activity {
    TextView textView;
    float density;
    Button button;

    /**
     * Seats at the table; array sizes and loops below assume exactly four, and computer view names
     * add direction*4 on top of a seat index.
     */
    final int playerCount = 4;

    final int maxCards = 12;
    /**
     * Per-seat view of the card currently on the table, filled in as each seat plays and read
     * again when the trick is collected.
     */
    ImageView[] cardViews = new ImageView[playerCount];



    int dealtCards = 52;

    float[] cardStartX = new float[6];
    float[] cardStartY = new float[6];
    float[] cardTargetX = new float[6];
    float[] cardTargetY = new float[6];
    float totalX = 0;
    float totalY = 0;
    float offsetX = 0;
    float offsetY = 0;

    float originX = 0;
    float originY = 0;

    /**
     * Scratch for the badge id lookup; only the last value from the loop in updateScoreCards
     * survives.
     */
    int scoreBadgeId=0;

    /**
     * Id of each player's "scoreContactBadge"+i view, the fixed left end of that player's score
     * row.
     */
    int[] scoreAnchorIds = new int[playerCount];
    /**
     * Id of the view currently at the right end of each player's row; each appended card is
     * connected to its right and then becomes the new end.
     */
    int[] scoreLayoutIds = new int[playerCount];
    /**
     * Guards the one-time badge lookup, so later calls keep growing the rows instead of resetting
     * every row end back to its badge.
     */
    boolean badgesInitialized = false;



    String cardViewName;

    /**
     * Calls Activity's own back handling, skipping this class's onBackPressed override so no
     * confirmation dialog appears; the default handling finishes the screen.
     */
    public void exitActivity()
    {
        super.onBackPressed();
    }

    public void updateScoreCards(int player)

    {
        int blackScoreId = getResources().getIdentifier("blackCardView2", "id", getPackageName());
        GameState.getInstance().supply[GameState.getInstance().turn].showOn(findViewById(blackScoreId));
        String cardScoreId = "scorecard" + GameState.getInstance().turn;
        int lastBlackId = 0;
        // A pending black card is shown on the matching "blackplayed"+turn view only when it was
        // not played back; otherwise lastBlackId stays 0, and it is only used later under the same
        // test.
        if (GameState.getInstance().lastBlack != null && !GameState.getInstance().blackPlayedBack )
        {

            lastBlackId = getResources().getIdentifier("blackplayed" + GameState.getInstance().turn, "id", getPackageName());
            GameState.getInstance().lastBlack.showOn(findViewById(lastBlackId));
            findViewById(lastBlackId).setVisibility(View.VISIBLE);
        }

        // The score card for this turn shows the supply entry from the previous turn, so turn must
        // be at least 1 when this is called.
        int scoreId = getResources().getIdentifier(cardScoreId, "id", getPackageName());
        GameState.getInstance().supply[GameState.getInstance().turn - 1].showOn(findViewById(scoreId));
        findViewById(scoreId).setVisibility(View.VISIBLE);

        // Edits go to a copy of the layout's constraints and take effect only at applyTo.
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout clayout = findViewById(R.id.scoreCardLayout);
        set.clone(clayout);

        // Get the first link ID
        if (!badgesInitialized)
        {

            for (int i = 0; i < playerCount; i++) {
                String idName = "scoreContactBadge" + i;
                scoreBadgeId = getResources().getIdentifier(idName, "id", getPackageName());
                scoreLayoutIds[i] = scoreBadgeId;
                scoreAnchorIds[i] = scoreBadgeId;
            }

            badgesInitialized = true;
        }

        // A black card whose value is not 200 goes before the score card in the row, and one worth
        // 200 goes after it; for player 1 with a black 5 the row reads badge1, blackplayed,
        // scorecard, then badge2.
        if (GameState.getInstance().lastBlack != null && !GameState.getInstance().blackPlayedBack && GameState.getInstance().lastBlack.getValue() != 200) {
            set.connect(lastBlackId, ConstraintSet.LEFT, scoreLayoutIds[player], ConstraintSet.RIGHT, 0);
            scoreLayoutIds[player] = lastBlackId;
        }



        set.connect(scoreId, ConstraintSet.LEFT, scoreLayoutIds[player], ConstraintSet.RIGHT, 0);
        scoreLayoutIds[player] = scoreId;
        if (GameState.getInstance().lastBlack != null && !GameState.getInstance().blackPlayedBack  && GameState.getInstance().lastBlack.getValue() == 200)
        {
            set.connect(lastBlackId, ConstraintSet.LEFT, scoreLayoutIds[player], ConstraintSet.RIGHT, 0);
            scoreLayoutIds[player] = lastBlackId;
        }
        // Re-anchors the next player's badge to this row's new end, so every later row shifts
        // right; the last player has no following badge.
        if (player < playerCount-1) {

            set.connect(scoreAnchorIds[player + 1], ConstraintSet.LEFT, scoreLayoutIds[player], ConstraintSet.RIGHT, 0);

        }

        set.applyTo(clayout);
        // The pending black card is shown once: it is cleared here, or, if it was played back,
        // only that flag is reset and lastBlack is kept for a later call.
        if (!GameState.getInstance().blackPlayedBack) {
            GameState.getInstance().lastBlack = null;
        }
        else GameState.getInstance().blackPlayedBack = false;

    }


    /**
     * Handles a tap on one of player 0's hand cards, then drives the computer seats until player 0
     * is up again or turn 10 is reached. Taps are ignored unless it is player 0's turn and
     * animationDone is set; the flag is cleared at once, so a second tap during the animations
     * does nothing.
     */
    public void buttonClicked(View v)
    {
        Log.d("Cardgame", "The button has been pressed" + GameState.getInstance().getCurrentPlayer());
        if (GameState.getInstance().getCurrentPlayer() == 0 && GameState.getInstance().animationDone) {
            GameState.getInstance().animationDone = false;

            // The black card view is hidden and put back at its origin before showing the current
            // supply card, since an earlier collection moved it toward the trick leader.
            int blackCardId = getResources().getIdentifier("blackCardView", "id", getPackageName());
            ImageView blackImage = findViewById(blackCardId);
            blackImage.setVisibility(View.INVISIBLE);
            blackImage.setX(originX);
            blackImage.setY(originY);

            GameState.getInstance().supply[GameState.getInstance().turn].showOn(findViewById(blackCardId));

            ObjectAnimator[] xAnimator = new ObjectAnimator[5];
            ObjectAnimator[] yAnimator = new ObjectAnimator[5];

            int cardNumber = 0;
            // Maps card1 through card10 to hand slots 1 to 10, the same range the end-of-deal loop
            // marks unplayed.
            if (v.getId() == R.id.card1) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card1);
                cardNumber = 1;


            }

            else if (v.getId() == R.id.card2) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card2);
                cardNumber = 2;

            }

            else if (v.getId() == R.id.card3) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card3);
                cardNumber = 3;

            }

            else if (v.getId() == R.id.card4) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card4);
                cardNumber = 4;

            }

            else if (v.getId() == R.id.card5) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card5);
                cardNumber = 5;

            }

            else if (v.getId() == R.id.card6) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card6);
                cardNumber = 6;

            }

            else if (v.getId() == R.id.card7) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card7);
                cardNumber = 7;

            }

            else if (v.getId() == R.id.card8) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card8);
                cardNumber = 8;

            }

            else if (v.getId() == R.id.card9) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card9);
                cardNumber = 9;

            }

            else if (v.getId() == R.id.card10) {

                cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(R.id.card10);
                cardNumber = 10;

            }




            // The game state learns of the played card before turn order advances. If getColour()
            // gives the same "black" string object, the card is kept in lastBlack for the score
            // row, and one valued below 1 also sets zeroBlackSeen.
            GameState.getInstance().onCardPlayed(GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].hand[cardNumber]);
            if (GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].hand[cardNumber].getColour() == "black") {
                GameState.getInstance().lastBlack = GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].hand[cardNumber];

            }

            if (GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].hand[cardNumber].getValue() < 1 && GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].hand[cardNumber].getColour() == "black") {
                GameState.getInstance().zeroBlackSeen = true;
            }

            // Single-value animators run from the view's current position. A seat's target is its
            // spot on the table, where its card ends and where collection starts.
            xAnimator[0] = ObjectAnimator.ofFloat(cardViews[GameState.getInstance().getCurrentPlayer()], "x", GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].targetX);
            yAnimator[0] = ObjectAnimator.ofFloat(cardViews[GameState.getInstance().getCurrentPlayer()], "y", GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].targetY);


            //Set total animation Set

            AnimatorSet[] cardsets = new AnimatorSet[playerCount];
            // Only player 0's slot is filled here; getCurrentPlayer() is 0 at this point, so index
            // 0 matches the animators built just above.
            cardsets[GameState.getInstance().getCurrentPlayer()] = new AnimatorSet();
            cardsets[GameState.getInstance().getCurrentPlayer()].playTogether(xAnimator[GameState.getInstance().getCurrentPlayer()], yAnimator[GameState.getInstance().getCurrentPlayer()]);

            AnimatorSet roundSet = new AnimatorSet();

            // Four seats times two phases, matching the seat + phase*4 index used below; each slot
            // starts as an empty set so playSequentially steps over unfilled ones.
            AnimatorSet[] trickSets = new AnimatorSet[(playerCount*2)];

            for (int i =0;i<(playerCount*2); i++)
                trickSets[i] = new AnimatorSet();



            trickSets[GameState.getInstance().getCurrentPlayer()] = cardsets[GameState.getInstance().getCurrentPlayer()];



            // Advancing may close the trick; loop reading 0 afterwards is what triggers the
            // collection animations.
            GameState.getInstance().advanceTurn();
            AnimatorSet[] sets = new AnimatorSet[(playerCount+1)];
            // Trick closed right after player 0's card: that card's move starts on its own at
            // once, and its slot is then reused for the collection set.
            if (GameState.getInstance().loop == 0) {

                trickSets[0].start();
                int blackScoreId = getResources().getIdentifier("blackCardView2", "id", getPackageName());
                GameState.getInstance().supply[GameState.getInstance().turn].showOn(findViewById(blackScoreId));
                GameState.getInstance().checkZeroBlack();


                for (int i=0; i < playerCount; i++)
                {
                    // Each table card slides from its target to a point derived from the leader's
                    // position, posX*4 - 1000; a leader at posX 400 sends the cards to x 600.
                    xAnimator[i] = ObjectAnimator.ofFloat(cardViews[i], "x", GameState.getInstance().players[i].targetX, GameState.getInstance().players[GameState.getInstance().leader].posX*4 - 1000);
                    yAnimator[i] = ObjectAnimator.ofFloat(cardViews[i], "y", GameState.getInstance().players[i].targetY, GameState.getInstance().players[GameState.getInstance().leader].posY*4 - 1000);
                    sets[i] = new AnimatorSet();
                    sets[i].playTogether(xAnimator[i], yAnimator[i]);


                }

                ImageView bImageView = findViewById(R.id.blackCardView);
                sets[playerCount] = new AnimatorSet();

                // The black card view joins the collection; with only an end value, it starts
                // wherever it currently sits.
                xAnimator[playerCount] = ObjectAnimator.ofFloat(bImageView, "x",  GameState.getInstance().players[GameState.getInstance().leader].posX*4 - 1000);
                yAnimator[playerCount] = ObjectAnimator.ofFloat(bImageView, "y", GameState.getInstance().players[GameState.getInstance().leader].posY*4 - 1000);
                sets[playerCount].playTogether(xAnimator[playerCount], yAnimator[playerCount]);

                // The turn-end listener hangs on the black card's y animator and is added only
                // before turn 10.
                if (GameState.getInstance().turn < 10) {
                    yAnimator[playerCount].addListener(new GamePlayTurnEndListener(this));
                }


                AnimatorSet newSet = new AnimatorSet();

                newSet.playTogether(sets);
                // The 1000 ms delay leaves the last played card on the table for a moment before
                // collection.
                newSet.setStartDelay(1000);
                trickSets[0] = newSet;

                // Slot 0 now holds the delayed collection and the other seven slots are empty, so
                // this sequence amounts to just the collection.
                roundSet.playSequentially(trickSets);
                roundSet.start();

            }


            // Computer seats play one after another in this loop; their moves are only queued in
            // trickSets and start together at the end, not one at a time.
            if (GameState.getInstance().getCurrentPlayer() != 0 && GameState.getInstance().turn < 10) {
                do
                {

                    GameState.getInstance().animationRunning = true;
                    Card compCard = GameState.getInstance().playTurn();
                    // Each computer card uses a view named "play" + (seat + direction*4); seat 2
                    // with direction 1 uses play6.
                    String idNameS = "play" + (GameState.getInstance().getCurrentPlayer() + GameState.getInstance().direction*4);
                    int idCard = getResources().getIdentifier(idNameS, "id", getPackageName());
                    cardViews[GameState.getInstance().getCurrentPlayer()] = findViewById(idCard);
                    // Parked at 3000, 3000 before it is made visible, then animated from the
                    // seat's posX/posY to its target over 600 ms.
                    cardViews[GameState.getInstance().getCurrentPlayer()].setX(3000);
                    cardViews[GameState.getInstance().getCurrentPlayer()].setY(3000);


                    cardViews[GameState.getInstance().getCurrentPlayer()].setVisibility(View.VISIBLE);
                    compCard.showOn(findViewById(idCard));


                    xAnimator[GameState.getInstance().getCurrentPlayer()] = ObjectAnimator.ofFloat(cardViews[GameState.getInstance().getCurrentPlayer()], "x", GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].posX, GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].targetX);
                    yAnimator[GameState.getInstance().getCurrentPlayer()] = ObjectAnimator.ofFloat(cardViews[GameState.getInstance().getCurrentPlayer()], "y", GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].posY, GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].targetY);

                    cardsets[GameState.getInstance().getCurrentPlayer()] = new AnimatorSet();

                    cardsets[GameState.getInstance().getCurrentPlayer()].setDuration(600);
                    cardsets[GameState.getInstance().getCurrentPlayer()].playTogether(xAnimator[GameState.getInstance().getCurrentPlayer()], yAnimator[GameState.getInstance().getCurrentPlayer()]);

                    // The slot index adds phase*4, so with phase 1 a seat's card lands in slots 4
                    // to 7, after the first four.
                    trickSets[GameState.getInstance().getCurrentPlayer() + GameState.getInstance().phase*4] = cardsets[GameState.getInstance().getCurrentPlayer()];

                    GameState.getInstance().advanceTurn();

                    if (GameState.getInstance().loop == 0) {

                        // Same collection build as above, for a trick closed by a computer seat;
                        // it goes into slot playerCount (4), so it plays after the phase 0 card
                        // slots 0 to 3.
                        int blackScoreId = getResources().getIdentifier("blackCardView2", "id", getPackageName());
                        GameState.getInstance().supply[GameState.getInstance().turn].showOn(findViewById(blackScoreId));


                        for (int i=0; i < playerCount; i++)
                        {
                            xAnimator[i] = ObjectAnimator.ofFloat(cardViews[i], "x", GameState.getInstance().players[i].targetX, GameState.getInstance().players[GameState.getInstance().leader].posX*4 - 1000);
                            yAnimator[i] = ObjectAnimator.ofFloat(cardViews[i], "y", GameState.getInstance().players[i].targetY, GameState.getInstance().players[GameState.getInstance().leader].posY*4 - 1000);
                            sets[i] = new AnimatorSet();
                            sets[i].playTogether(xAnimator[i], yAnimator[i]);


                        }

                        ImageView bImageView = findViewById(R.id.blackCardView);
                        sets[playerCount] = new AnimatorSet();

                        xAnimator[playerCount] = ObjectAnimator.ofFloat(bImageView, "x",  GameState.getInstance().players[GameState.getInstance().leader].posX*4 - 1000);
                        yAnimator[playerCount] = ObjectAnimator.ofFloat(bImageView, "y", GameState.getInstance().players[GameState.getInstance().leader].posY*4 - 1000);
                        sets[playerCount].playTogether(xAnimator[playerCount], yAnimator[playerCount]);



                        // On the final turn no move-end listener is added. A pending black card is
                        // used up here, as in updateScoreCards, when the card for turn - 1 is not
                        // revealed.
                        if (GameState.getInstance().turn < 10) {
                            sets[playerCount].addListener(new GamePlayMoveEndListener(this));
                        }
                        else if (!GameState.getInstance().supply[GameState.getInstance().turn-1].isRevealed())
                        {
                            if (!GameState.getInstance().blackPlayedBack ) {
                                GameState.getInstance().lastBlack = null;
                            }
                            else GameState.getInstance().blackPlayedBack = false;

                        }


                        AnimatorSet newSet = new AnimatorSet();
                        newSet.playTogether(sets);
                        newSet.setStartDelay(1000);
                        trickSets[playerCount] = newSet;

                    }
                } while (GameState.getInstance().getCurrentPlayer() != 0 && GameState.getInstance().turn < 10);

                // All queued card moves and the collection play in slot order, and the round-end
                // listener is attached to this whole sequence.
                AnimatorSet finalSet = new AnimatorSet();

                finalSet.playSequentially(trickSets);

                finalSet.start();
                finalSet.addListener(new GamePlayRoundEndListener(this));

                 GameState.getInstance().phase = 0;
            }

            // phase is reset for the next tap whichever branch ran.
            GameState.getInstance().phase = 0;
            // After the tenth turn the deal is over: deal-level counters and flags go back to
            // their starting values and dealStage moves on.
            if (GameState.getInstance().turn == 10) {
                // Mark the hand cards unplayed for the next deal
                for (cardNumber = 1; cardNumber < 11; cardNumber++)
                    for (int j = 0; j < playerCount; j++) {
                        GameState.getInstance().players[j].hand[cardNumber].markUnplayed();

                    }
                GameState.getInstance().dealStage++;
                GameState.getInstance().turn = 0;
                GameState.getInstance().loop = 0;
                GameState.getInstance().phase = 0;
                GameState.getInstance().direction = 0;
                GameState.getInstance().zeroBlackSeen = false;
                GameState.getInstance().lastBlack = null;
                GameState.getInstance().bestValue = -10;
                // The finish listener rides on the black card's collection set built above, so it
                // fires when that collection ends, and it receives the tapped view.
                sets[playerCount].addListener(new GamePlayFinishListener(this, v));


            }


        }
    }

    /**
     * Overrides back to ask for confirmation first; with setCancelable(false) neither the back key
     * nor an outside touch closes the dialog, so only Yes or No does.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        // Set the message show for the Alert time
        builder.setMessage("Are you sure you want to exit? \nAll progress will be lost.").setCancelable(false)
                .setPositiveButton("Yes", new GamePlayExitDialogListener(this))
                .setNegativeButton("No", new GamePlayCancelDialogListener(this));




        AlertDialog alertDialog = builder.create();

        // Show the Alert Dialog box
        alertDialog.show();

    }

    /**
     * density is read from the display metrics first. Posting to the constraint layout queues
     * GamePlayLayoutSetup on the UI thread after the pending layout pass, when view positions are
     * known.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        //Get density of phone screen
        density = metrics.density;

        ConstraintLayout layout = findViewById(R.id.constraintLayout);
        layout.post(new GamePlayLayoutSetup(this));
    }
}
