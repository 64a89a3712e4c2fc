/*
 * Runnable that leaves the special card screen: when run, it starts the game screen and finishes
 * the special card screen, so Back cannot return to it.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.Intent;

class SpecialCardDelayRunnable implements Runnable {

    final showspecialcard special;

    SpecialCardDelayRunnable(showspecialcard special) {
        this.special = special;
    }

    @Override
    public void run() {
        // Opens the next deal and closes the special card screen.
        Intent intent = new Intent(special, gamePlay.class);
        special.startActivity(intent);
        special.finish();
    }
}
