/*
 * Marks the shared game state ready for the next move when a card animation ends; the other
 * callbacks do nothing.
 */
package com.zaltelin.lsimons.cardgame;

import android.animation.Animator;

//Check if the animation has ended
class TurnAnimationListener implements Animator.AnimatorListener {

    final GamePlayLayoutSetup holder;
    int startLeader;

    TurnAnimationListener( GamePlayLayoutSetup holder ) {
        this.holder = holder;
        startLeader = GameState.getInstance().leader;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {

        // Both flags flip together, so after each animation animationDone is true and
        // animationRunning is false.
        GameState.getInstance().animationDone = true;
        GameState.getInstance().animationRunning = false;
    }

    @Override
    public void onAnimationStart( Animator animator ) {

    }

    @Override
    public void onAnimationCancel( Animator animator ) {

    }

    @Override
    public void onAnimationRepeat( Animator animator ) {

    }
}
