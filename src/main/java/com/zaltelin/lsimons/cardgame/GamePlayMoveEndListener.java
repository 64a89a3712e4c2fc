/*
 * Animation listener for the end of a move. If the previous supply card is not revealed, it
 * refreshes the score cards for the leader captured at construction; otherwise it clears or keeps
 * lastBlack.
 */
package com.zaltelin.lsimons.cardgame;

import android.animation.Animator;

class GamePlayMoveEndListener implements Animator.AnimatorListener {
    final gamePlay play;
    int savedLeader;

    GamePlayMoveEndListener(gamePlay play) {
        this.play = play;
        // The leader is read at construction, so changes made while the animation runs do not
        // affect which leader is passed on.
        savedLeader = GameState.getInstance().leader;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This reads supply[turn - 1], so turn must be at least 1 when the animation ends.
        if (!GameState.getInstance().supply[GameState.getInstance().turn - 1].isRevealed()) {
            play.updateScoreCards(savedLeader);
        } else {
            if (!GameState.getInstance().blackPlayedBack) {
                GameState.getInstance().lastBlack = null;
            } else {
                GameState.getInstance().blackPlayedBack = false;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
