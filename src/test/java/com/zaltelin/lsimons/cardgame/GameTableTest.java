/*
 * Drives the gamePlay activity under Robolectric, starting from MainActivity's Play so GameState
 * is set as a real game sets it. Card moves run on the paused main looper, so each step advances
 * its clock by some seconds before GameState and the views are checked. Helpers find views by id
 * names such as card3 and read ConstraintLayout left constraints to check the order of a seat's
 * score strip.
 */
package com.zaltelin.lsimons.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A deal, a trick, leaving a game and the end of a deal, on gamePlay. */
@RunWith(RobolectricTestRunner.class)
public class GameTableTest {

    /**
     * Shared with the activities; what a test writes here is what gamePlay reads when it is built.
     */
    GameState state = GameState.getInstance();

    /** A new game as the start screen's Play leaves it, with you to move and the intro unseen. */
    @Before
    public void newGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Play resets the deal fields; the lines below set the ones Play leaves alone.
        main.findViewById(R.id.play).performClick();
        state.currentPlayer = 0;
        state.leader = 0;
        // With showIntro true, a deal opens with the short rules over the hand, as the first test
        // expects.
        state.showIntro = true;
        state.animationDone = true;
        state.animationRunning = false;
    }

    gamePlay deal() {
        // setup takes the activity to resumed, which deals; a second of looper time lets posted
        // work run.
        gamePlay play = Robolectric.buildActivity(gamePlay.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return play;
    }

    View view(gamePlay play, String name) {
        return play.findViewById(play.getResources().getIdentifier(name, "id", play.getPackageName()));
    }

    /** The view that the given view is chained after, on its left. */
    int leftOf(gamePlay play, int id) {
        // leftToRight is the id of the view this one sits to the right of.
        return ((ConstraintLayout.LayoutParams) play.findViewById(id).getLayoutParams()).leftToRight;
    }

    @Test
    public void firstDealDealsSortedHandsAndShowsTheRulesBeforeTheHand() {
        gamePlay play = deal();

        for (int i = 0; i < 12; i++) {
            // The first 12 deck cards become the supply, in deck order.
            assertSame(state.deck.cards[i], state.supply[i]);
        }
        for (int seat = 0; seat < 4; seat++) {
            // Then ten cards per seat: seat 0 gets deck cards 12 to 21, seat 1 gets 22 to 31, and
            // so on up to 51.
            List<Card> dealt = Arrays.asList(state.deck.cards).subList(12 + seat * 10, 22 + seat * 10);
            for (int i = 1; i < 11; i++) {
                assertTrue(dealt.contains(state.players[seat].hand[i]));
                if (i > 1) {
                    // Hands are sorted by value, reading from index 1 to 10.
                    assertTrue(state.players[seat].hand[i - 1].getValue() <= state.players[seat].hand[i].getValue());
                }
            }
        }
        assertEquals(View.VISIBLE, play.findViewById(R.id.shortrulestext).getVisibility());
        assertEquals(View.INVISIBLE, view(play, "card1").getVisibility());

        play.findViewById(R.id.playthegame).performClick();
        assertEquals(View.GONE, play.findViewById(R.id.shortrulestext).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.playthegame).getVisibility());
        for (int i = 1; i < 11; i++) {
            ImageView card = (ImageView) view(play, "card" + i);
            Card handCard = state.players[0].hand[i];
            assertEquals(View.VISIBLE, card.getVisibility());
            // Each image is the drawable named colour plus name, such as white7 or black200.
            assertEquals(play.getResources().getIdentifier(handCard.getColour() + handCard.getName(), "drawable", play.getPackageName()),
                    shadowOf(card.getDrawable()).getCreatedFromResId());
            // Card width is a sixteenth of totalX, rounded: a totalX of 720 would give 45.
            assertEquals(Math.round(play.totalX / 16.0F), card.getLayoutParams().width);
        }
    }

    @Test
    public void laterDealLetsTheComputerSeatsOpenWhenOneMovesFirst() {
        deal();
        // After a first deal fills GameState, dealStage 2 and currentPlayer 2 make the next build
        // a later deal opened by seat 2.
        state.dealStage = 2;
        state.currentPlayer = 2;
        state.showIntro = false;

        gamePlay play = deal();
        // Seats 2 and 3 play before you, so the turn is back with you at loop 2, and only their
        // played cards show.
        assertEquals(0, state.getCurrentPlayer());
        assertEquals(2, state.loop);
        assertEquals(View.INVISIBLE, view(play, "play1").getVisibility());
        assertEquals(View.VISIBLE, view(play, "play2").getVisibility());
        assertEquals(View.VISIBLE, view(play, "play3").getVisibility());
        assertEquals(View.VISIBLE, view(play, "card1").getVisibility());
        // Five seconds let the computer seats' card moves end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(state.animationDone);
    }

    @Test
    public void trickGoesToTheHighestCardWhoseSeatTakesTheSupplyCardIntoItsScoreStrip() {
        gamePlay play = deal();
        play.findViewById(R.id.playthegame).performClick();
        Card supply = new Card("white", "4", 4);
        state.supply[0] = supply;
        // hand[10] is the highest slot after sorting and now holds a white 10.
        state.players[0].hand[10] = new Card("white", "10", 10);
        for (int seat = 1; seat < 4; seat++) {
            for (int i = 1; i < 11; i++) {
                // The other seats get i % 9 + 1, which is 2 to 9, then 1 and 2, so none reaches 10
                // and your 10 takes the trick.
                state.players[seat].hand[i] = new Card("white", Integer.toString(i % 9 + 1), i % 9 + 1);
            }
        }

        view(play, "card10").performClick();
        // Your tap plays the trick out in GameState at once: each other seat has one card played
        // and turn is already 1, while the pictures still move.
        assertEquals(1, state.turn);
        assertEquals(0, state.leader);
        assertEquals(0, state.getCurrentPlayer());
        for (int seat = 1; seat < 4; seat++) {
            assertEquals(View.VISIBLE, view(play, "play" + seat).getVisibility());
            int played = 0;
            for (int i = 1; i < 11; i++) {
                played += state.players[seat].hand[i].isPlayed() ? 1 : 0;
            }
            assertEquals(1, played);
        }
        // While the cards still move, a tap does nothing.
        view(play, "card9").performClick();
        assertEquals(1, state.turn);
        assertEquals(0, state.loop);

        // Ten seconds let the moves end; you took the supply white 4, so your score is 4.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(4, state.players[0].getScore());
        ImageView taken = (ImageView) view(play, "scorecard1");
        assertEquals(View.VISIBLE, taken.getVisibility());
        // The strip runs badge0, then the taken card scorecard1, then badge1 after it.
        assertEquals(R.id.scoreContactBadge0, leftOf(play, R.id.scorecard1));
        assertEquals(R.id.scorecard1, leftOf(play, R.id.scoreContactBadge1));
        assertTrue(state.animationDone);
    }

    /** Plays a trick that your white 10 wins, with seat 1 holding only the given black card. */
    void trickWithBlack(gamePlay play, int card, String black, int value) {
        // The supply card at the current trick's index is a white 3.
        state.supply[state.turn] = new Card("white", "3", 3);
        state.players[0].hand[card] = new Card("white", "10", 10);
        for (int seat = 1; seat < 4; seat++) {
            for (int i = 1; i < 11; i++) {
                // Seat 1 holds only the black card, so it must play it; the other seats hold white
                // 1s.
                state.players[seat].hand[i] = seat == 1 ? new Card("black", black, value) : new Card("white", "1", 1);
            }
        }
        view(play, "card" + card).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void eachPendingBlackCardKeepsItsOwnPlaceInTheLeadersRow() {
        gamePlay play = deal();
        play.findViewById(R.id.playthegame).performClick();

        // First trick: black 5 and the white 3 give 8.
        trickWithBlack(play, 10, "5", 5);
        assertEquals(8, state.players[0].getScore());
        // Second trick: the pending 200 is charged after the supply 3, so (8 + 3) * 2 = 22.
        trickWithBlack(play, 9, "200", 200);
        assertEquals(22, state.players[0].getScore());

        // Reading from the left, the strip runs badge0, blackplayed1, scorecard1, scorecard2,
        // blackplayed2, badge1: the black 5 sits before its trick's card and the 200 after it.
        assertEquals(R.id.blackplayed2, leftOf(play, R.id.scoreContactBadge1));
        assertEquals(R.id.scorecard2, leftOf(play, R.id.blackplayed2));
        assertEquals(R.id.scorecard1, leftOf(play, R.id.scorecard2));
        assertEquals(R.id.blackplayed1, leftOf(play, R.id.scorecard1));
        assertEquals(R.id.scoreContactBadge0, leftOf(play, R.id.blackplayed1));
        assertEquals(View.VISIBLE, play.findViewById(R.id.blackplayed1).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.blackplayed2).getVisibility());
    }

    /** Back shows the confirm dialog: No closes it and stays, Yes leaves. */
    static void assertBackAsksFirst(Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // No cancels the dialog; idling lets the dismissal run before it is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second Back raises a fresh dialog, taken as the latest one.
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingTheGame() {
        assertBackAsksFirst(deal());
    }

    @Test
    public void tenthTrickBooksEverySeatsDealAndOpensTheScoreboard() {
        gamePlay play = deal();
        play.findViewById(R.id.playthegame).performClick();

        for (int i = 1; i < 11; i++) {
            // Plays your cards in slot order, letting each trick's moves end, so ten tricks close
            // the deal.
            view(play, "card" + i).performClick();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        }
        // At the end of the deal, dealStage moves to 2 and turn goes back to 0.
        assertEquals(2, state.dealStage);
        assertEquals(0, state.turn);
        for (int seat = 0; seat < 4; seat++) {
            Player player = state.players[seat];
            assertNotNull(player.getScoreLabel(1));
            // The first deal's label is the seat's total, with any asterisk stripped before
            // comparing.
            assertEquals(Integer.toString(player.getTotal()), player.getScoreLabel(1).replace("*", ""));
            for (int i = 1; i < 11; i++) {
                // Played flags are cleared for the next deal.
                assertFalse(player.hand[i].isPlayed());
            }
        }
        assertTrue(play.isFinishing());
        // StartScreensTest.next gives the class name of the activity the screen started.
        assertEquals(scoreboard.class.getName(), StartScreensTest.next(play));
    }
}
