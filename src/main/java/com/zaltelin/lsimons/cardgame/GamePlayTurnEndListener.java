package com.zaltelin.lsimons.cardgame;

import android.animation.Animator;

/**
 * Runs after a play animation. The leader is captured when the listener is built, so the
 * scoreboard update uses that leader, not the leader at the moment the animation ends.
 */
class GamePlayTurnEndListener implements Animator.AnimatorListener {
    final gamePlay play;
    int savedLeader;

    GamePlayTurnEndListener(gamePlay play) {
        this.play = play;
        savedLeader = GameState.getInstance().leader;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        GameState.getInstance().animationDone = false;
    }

    /**
     * turn has already advanced when this runs, so supply[turn - 1] is the black card of the turn
     * just animated. turn must be at least 1.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        //check if we need to update the scoreboard
        if (!GameState.getInstance().supply[GameState.getInstance().turn - 1].isRevealed()) {
            play.updateScoreCards(savedLeader);
        } else {
            //only reset last black when the hidden card was not played
            //because the black played was zeroed...
            if (!GameState.getInstance().blackPlayedBack) {
                //only reset last black when not back-tracking
                GameState.getInstance().lastBlack = null;
            } else {
                GameState.getInstance().blackPlayedBack = false;
            }
        }

        // animationDone becomes true only once animationRunning has been cleared.
        if (!GameState.getInstance().animationRunning) {
            GameState.getInstance().animationDone = true;
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
