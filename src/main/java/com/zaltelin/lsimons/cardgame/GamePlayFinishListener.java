/*
 * Animation listener that acts when the final animation ends: it records a score entry for each of
 * the playerCount players, then closes the game screen and opens the scoreboard.
 */
package com.zaltelin.lsimons.cardgame;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

class GamePlayFinishListener implements Animator.AnimatorListener {

    final gamePlay play;
    final View view;
    Intent intent;

    GamePlayFinishListener(gamePlay play, View view) {
        this.play = play;
        this.view = view;
        // The scoreboard intent is built once here from the animated view's context, so it is
        // ready when the end callback fires.
        intent = new Intent(view.getContext(), scoreboard.class);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //Animation has started

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        //Animation has ended
        for (int i = 0; i < play.playerCount; i++) {
            // Each player's current score is passed back to scorePlay together with 4.
            // animationDone is set inside this loop, so it stays unchanged when playerCount is 0.
            int score = GameState.getInstance().players[i].getScore();

            //update scoreboard
            GameState.getInstance().players[i].scorePlay(score, 4);

            GameState.getInstance().animationDone = true;
        }

        //finish/destroy the current activity
        play.finish();
        play.startActivity(intent);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        //Animation has been cancelled
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //Animation has been repeated
    }
}
