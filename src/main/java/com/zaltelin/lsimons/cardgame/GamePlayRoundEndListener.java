/*
 * Animation listener that marks the round animation as finished in the shared GameState when it
 * ends.
 */
package com.zaltelin.lsimons.cardgame;

import android.animation.Animator;

class GamePlayRoundEndListener implements Animator.AnimatorListener {
    final gamePlay play;
    int savedLeader;

    GamePlayRoundEndListener(gamePlay play) {
        this.play = play;
        savedLeader = GameState.getInstance().leader;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //Animation has started
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //Animation has ended
        GameState.getInstance().animationDone = true;
        // Android also calls onAnimationEnd after a cancel, so both flags are set this way whether
        // the animation completes or is cancelled.
        GameState.getInstance().animationRunning = false;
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
