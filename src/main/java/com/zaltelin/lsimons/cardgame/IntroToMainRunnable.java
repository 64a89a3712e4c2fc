/*
 * Runnable that leaves the intro screen for the main activity with a fade, then finishes the intro
 * so that back does not return to it.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.Intent;

class IntroToMainRunnable implements Runnable {

    final introscreen intro;

    IntroToMainRunnable(introscreen intro) {
        this.intro = intro;
    }

    @Override
    public void run() {


        Intent i = new Intent(intro, MainActivity.class);

        intro.startActivity(i);
        intro.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        intro.finish();

    }
}
