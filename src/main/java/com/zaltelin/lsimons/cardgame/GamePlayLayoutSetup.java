/*
 * Sizes the game screen's cards from the measured layout and computes where each seat's played
 * card starts and lands. It starts the shared GameState with those positions and binds card images
 * to the hand and supply views. Every size derives from the container's width and height, so this
 * must run after layout. When the intro flag is set, it hides the hand and shows the rules with a
 * start button. If the human (player 0) is not first to move, each computer plays in turn, and
 * their card flights are chained into one sequence that reports to a TurnAnimationListener.
 */
package com.zaltelin.lsimons.cardgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.QuickContactBadge;

class GamePlayLayoutSetup implements Runnable {

    final gamePlay play;

    GamePlayLayoutSetup(gamePlay play) {
        this.play = play;
    }

    @Override
    public void run() {

        // getWidth and getHeight return 0 until the layout pass has run; all sizes below are
        // fractions of these two values.
        play.totalX = play.findViewById(R.id.constraintLayout).getWidth();
        play.totalY = play.findViewById(R.id.constraintLayout).getHeight();

        for (int i = 1; i < 11; i++) {
            String cardName = "card" + i;
            int rID = play.getResources().getIdentifier(cardName, "id", play.getPackageName());

            // Each of the ten hand views card1..card10 is made one sixteenth of the screen width;
            // for example, a width of 1600 px gives 100 px cards.
            play.findViewById(rID).getLayoutParams().width = Math.round(play.totalX / 16.0F);

        }

        // The eight play views play0..play7 get the same width; further down, one is chosen as
        // player + direction*4.
        for (int i = 0; i < 8; i++) {
            String playName = "play" + i;
            int rID = play.getResources().getIdentifier(playName, "id", play.getPackageName());
            play.findViewById(rID).getLayoutParams().width = Math.round(play.totalX / 16.0F);

        }

        play.findViewById(R.id.blackCardView).getLayoutParams().width = Math.round(play.totalX / 16.0F);
        play.findViewById(R.id.blackCardView2).getLayoutParams().width = Math.round(play.totalX / 16.0F);

        play.offsetX = Math.round(play.totalX / 16.0F);
        // offsetY scales card10's measured height by the new width over its measured width,
        // keeping the aspect ratio in integer arithmetic. A 100x150 view with new width 100 gives
        // 150*100/100 = 150. card10 must have a nonzero width at this point.
        play.offsetY = (play.findViewById(R.id.card10).getHeight() * Math.round(play.totalX / 16.0F)) / play.findViewById(R.id.card10).getWidth();

        // Seat 0, the human, flies from the bottom centre to the screen centre.
        play.cardStartX[0] = play.totalX / 2.0F;
        play.cardStartY[0] = play.totalY;

        play.cardTargetX[0] = play.totalX / 2.0F;
        play.cardTargetY[0] = play.totalY / 2.0F;

        // Seat 1 enters from the left edge and lands one card width left of centre, raised by half
        // a card height.
        play.cardStartX[1] = 0;
        play.cardStartY[1] = play.totalY / 2.0F;

        play.cardTargetX[1] = (play.totalX / 2.0F - play.offsetX);
        play.cardTargetY[1] = (play.totalY / 2.0F - play.offsetY / 2.0F);

        // Seat 2 drops from the top centre to one card height above centre.
        play.cardStartX[2] = play.totalX / 2.0F;
        play.cardStartY[2] = 0;

        play.cardTargetX[2] = play.totalX / 2.0F;
        play.cardTargetY[2] = play.totalY / 2.0F - play.offsetY;

        // Seats 3 to 5 get identical values: each enters from the right edge and lands one card
        // width right of centre, raised by half a card height.
        play.cardStartX[3] = play.totalX;
        play.cardStartY[3] = play.totalY / 2.0F;

        play.cardTargetX[3] = play.totalX / 2.0F + play.offsetX;
        play.cardTargetY[3] = play.totalY / 2.0F - play.offsetY / 2.0F;

        play.cardStartX[4] = play.totalX;
        play.cardStartY[4] = play.totalY / 2.0F;

        play.cardTargetX[4] = play.totalX / 2.0F + play.offsetX;
        play.cardTargetY[4] = play.totalY / 2.0F - play.offsetY / 2.0F;

        play.cardStartX[5] = play.totalX;
        play.cardStartY[5] = play.totalY / 2.0F;

        play.cardTargetX[5] = play.totalX / 2.0F + play.offsetX;
        play.cardTargetY[5] = play.totalY / 2.0F - play.offsetY / 2.0F;

        // QuickContactBadge.setOverlay exists only from API 21, hence the check. Below it, the
        // badges keep both their overlay and their width. Above it, three badges are sized to a
        // twentieth of the width, e.g. 80 px at 1600.
        if (Build.VERSION.SDK_INT > 20) {

            ((QuickContactBadge) play.findViewById(R.id.scoreContactBadge3)).setOverlay(null);
            ((QuickContactBadge) play.findViewById(R.id.scoreContactBadge2)).setOverlay(null);
            ((QuickContactBadge) play.findViewById(R.id.scoreContactBadge1)).setOverlay(null);
            ((QuickContactBadge) play.findViewById(R.id.scoreContactBadge0)).setOverlay(null);

            QuickContactBadge quickContactBadge = play.findViewById(R.id.quickContactBadge1);
            quickContactBadge.setOverlay(null);
            quickContactBadge.getLayoutParams().width = Math.round(play.totalX / 20.0F);

            quickContactBadge = play.findViewById(R.id.quickContactBadge2);
            quickContactBadge.setOverlay(null);
            quickContactBadge.getLayoutParams().width = Math.round(play.totalX / 20.0F);

            quickContactBadge = play.findViewById(R.id.quickContactBadge3);
            quickContactBadge.setOverlay(null);
            quickContactBadge.getLayoutParams().width = Math.round(play.totalX / 20.0F);

        }

        // This runs before the binding loops below, which read deck, hand and supply entries from
        // the same GameState instance.
        GameState.getInstance().startGame(play.playerCount, play.cardStartX, play.cardStartY, play.cardTargetX, play.cardTargetY);


        for (int i = 0; i < play.dealtCards; i++) {

            //get the resource ID of the drawables
            String name = GameState.getInstance().deck.cards[i].getColour() + GameState.getInstance().deck.cards[i].getName();
            // getIdentifier returns 0 when no drawable has this colour+name.
            int rID = play.getResources().getIdentifier(name, "drawable", play.getPackageName());
            //set the resID for each card
            if (i > 11 && i < 22) {
                //cards 12 to 21 of the deck map onto the player's hand slots 1 to 10
                int handSlot = i + 1 - 12;
                // For i = 12 the slot is 1, and for i = 21 it is 10. The image is looked up from
                // the hand entry itself and shown on the matching cardN view; deck entries in this
                // range get no setImageRes.
                name = GameState.getInstance().players[0].hand[handSlot].getColour() + GameState.getInstance().players[0].hand[handSlot].getName();
                int hID = play.getResources().getIdentifier(name, "drawable", play.getPackageName());
                GameState.getInstance().players[0].hand[handSlot].setImageRes(hID);
                play.cardViewName = "card" + handSlot;
                int crID = play.getResources().getIdentifier(play.cardViewName, "id", play.getPackageName());
                GameState.getInstance().players[0].hand[handSlot].showOn(play.findViewById(crID));
                Log.d("ff", "en de waarde vd kaart: " + GameState.getInstance().players[0].hand[handSlot].getValue());

            } else {
                // Outside deck positions 12..21, only the resource id is stored and no view is
                // bound.
                GameState.getInstance().deck.cards[i].setImageRes(rID);
            }

        }


        int blackRID = play.getResources().getIdentifier("blackCardView", "id", play.getPackageName());
        //origin X and Y are taken from the black supply card
        ImageView blackImage = play.findViewById(blackRID);
        // getLeft and getTop are relative to the parent and hold real values only because layout
        // has already run.
        play.originX = blackImage.getLeft();
        play.originY = blackImage.getTop();

        //put black in the right place
        GameState.getInstance().supply[GameState.getInstance().turn].showOn(play.findViewById(blackRID));


        GameState.getInstance().checkZeroBlack();

        play.textView = play.findViewById(R.id.shortrulestext);

        // With the intro enabled, the ten hand views are hidden and only the rules text and the
        // start button are shown; the button's listener receives this runnable.
        if (GameState.getInstance().showIntro) {

            for (int i = 1; i < 11; i++) {
                play.cardViewName = "card" + i;
                int rID = play.getResources().getIdentifier(play.cardViewName, "id", play.getPackageName());

                ImageView card = play.findViewById(rID);
                card.setVisibility(View.INVISIBLE);

            }

            play.textView.setVisibility(View.VISIBLE);


            play.button = play.findViewById(R.id.playthegame);

            play.button.setVisibility(View.VISIBLE);
            play.button.setOnClickListener(new ResetClickListener(this));

        }

        // The human is player 0, so this block runs only when a computer is to move. The
        // computers' cards are played and animated before the human gets control.
        if (GameState.getInstance().getCurrentPlayer() != 0) {

            // These arrays are indexed by the current player. xAnimator and yAnimator hold 5
            // entries and animatorSet holds playerCount entries, so the player index must stay
            // below both.
            ObjectAnimator[] xAnimator = new ObjectAnimator[5];
            ObjectAnimator[] yAnimator = new ObjectAnimator[5];
            AnimatorSet[] animatorSet = new AnimatorSet[play.playerCount];
            animatorSet[GameState.getInstance().getCurrentPlayer()] = new AnimatorSet();

            //one turn
            //per turn a player will play a card
            int slot = 0;
            // loopSet has 8 slots, addressed as player + phase*4, so phase 0 or 1 fits. Each slot
            // is pre-filled with an empty set, so playSequentially never receives a null for a
            // slot that no turn fills.
            AnimatorSet[] loopSet = new AnimatorSet[8];
            do {
                loopSet[slot++] = new AnimatorSet();

            } while (slot < 8);

            do {

                // animationRunning is raised before each computer move; GamePlayRoundEndListener
                // is where it is lowered again.
                GameState.getInstance().animationRunning = true;
                Card compCard = GameState.getInstance().playTurn();
                // direction*4 selects the second bank of play views: player 2 with direction 1
                // uses play6, and with direction 0 uses play2.
                int n = GameState.getInstance().getCurrentPlayer() + GameState.getInstance().direction * 4;
                String playName = "play" + n;
                //find the right place
                int rID = play.getResources().getIdentifier(playName, "id", play.getPackageName());
                //set the right target
                play.cardViews[GameState.getInstance().getCurrentPlayer()] = play.findViewById(rID);
                // The view is parked off-screen at 3000,3000 before it is made visible, so it does
                // not show at an old spot while earlier flights in the sequence are still playing.
                play.cardViews[GameState.getInstance().getCurrentPlayer()].setX(3000);
                play.cardViews[GameState.getInstance().getCurrentPlayer()].setY(3000);
                play.cardViews[GameState.getInstance().getCurrentPlayer()].setVisibility(View.VISIBLE);
                //assign the card to this imageview
                compCard.showOn(play.findViewById(rID));
                //set animation parameters
                xAnimator[GameState.getInstance().getCurrentPlayer()] =
                        ObjectAnimator.ofFloat(play.cardViews[GameState.getInstance().getCurrentPlayer()], "x", GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].posX, GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].targetX);

                yAnimator[GameState.getInstance().getCurrentPlayer()] =
                        ObjectAnimator.ofFloat(play.cardViews[GameState.getInstance().getCurrentPlayer()], "y", GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].posY, GameState.getInstance().players[GameState.getInstance().getCurrentPlayer()].targetY);
                // Each card flight pairs an x and a y animator, running from the player's pos to
                // target, played together over 600 ms.
                animatorSet[GameState.getInstance().getCurrentPlayer()] = new AnimatorSet();
                animatorSet[GameState.getInstance().getCurrentPlayer()].setDuration(600);

                //run turnset
                animatorSet[GameState.getInstance().getCurrentPlayer()].playTogether(xAnimator[GameState.getInstance().getCurrentPlayer()], yAnimator[GameState.getInstance().getCurrentPlayer()]);
                //add to loopset
                loopSet[GameState.getInstance().getCurrentPlayer() + GameState.getInstance().phase * 4] = animatorSet[GameState.getInstance().getCurrentPlayer()];
                //next player
                GameState.getInstance().advanceTurn();

            } while (GameState.getInstance().getCurrentPlayer() != 0 && GameState.getInstance().turn < 10);

            // The loop ends when the human is next or turn reaches 10. The queued flights then
            // play one after another in slot order, not in the order they were played.
            AnimatorSet set = new AnimatorSet();

            set.playSequentially(loopSet);
            set.start();

            set.addListener(new TurnAnimationListener(this));
            // phase is reset only after the sequence is built, because the slot index above
            // depends on it during the loop.
            GameState.getInstance().phase = 0;
        }
    }
}
