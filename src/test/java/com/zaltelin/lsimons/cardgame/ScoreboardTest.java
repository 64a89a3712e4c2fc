/*
 * Tests the scoreboard and the special card screen from a GameState filled by bookDeal, without
 * playing deals. Each screen is built after the state is set, since it reads GameState when
 * created; StartScreensTest.next reports which activity a screen launched.
 */
package com.zaltelin.lsimons.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The scoreboard after a deal, the special card and the next deal. */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

    GameState state = GameState.getInstance();

    /**
     * Books a deal for four seats as GamePlayFinishListener does, with a loop of 8 so that a
     * seat's total grows by exactly the given value. A penalty first gives the seat that score.
     */
    void bookDeal(int dealStage, int[] totals, int[] penalties) {
        state.playerCount = 4;
        state.dealStage = dealStage;
        state.currentPlayer = 0;
        // All four seats share this one array of white 1 to 10.
        Card[] hand = new Card[10];
        for (int i = 0; i < 10; i++) {
            hand[i] = new Card("white", Integer.toString(i + 1), i + 1);
        }
        for (int seat = 0; seat < 4; seat++) {
            state.players[seat] = new Player("You", 1, 1, seat, hand, 0, 0, 0, 0);
            if (penalties[seat] > 0) {
                // Only the penalty card's value counts here; its name is just a label.
                state.players[seat].takePenalty(new Card("white", "p", penalties[seat]));
            }
            for (int stage = 1; stage < dealStage; stage++) {
                // dealStage is stepped to stage + 1 before each scorePlay, the value it has once
                // that deal ends; only the first deal adds the given total, and later deals add 0.
                state.dealStage = stage + 1;
                state.players[seat].scorePlay(stage == 1 ? totals[seat] : 0, 8);
            }
        }
    }

    String text(scoreboard board, String name) {
        return ((TextView) board.findViewById(board.getResources().getIdentifier(name, "id", board.getPackageName()))).getText().toString();
    }

    @Test
    public void scoreboardRanksTheSeatsByTotalAndTheWinnerMovesFirstInTheNextDeal() {
        bookDeal(2, new int[] {5, 20, 12, 8}, new int[] {0, 0, 0, 0});

        scoreboard board = Robolectric.buildActivity(scoreboard.class).setup().get();
        // Totals 5, 20, 12 and 8 rank seats 1, 2, 3 and 0: Player2, Player3, Player4, then You.
        assertEquals("Player2", text(board, "name1"));
        assertEquals("Player3", text(board, "name2"));
        assertEquals("Player4", text(board, "name3"));
        assertEquals("You", text(board, "name4"));
        // Labels carry an asterisk, and the second deal's column is still empty.
        assertEquals("20*", text(board, "score11"));
        assertEquals("5*", text(board, "score41"));
        assertEquals("", text(board, "score42"));
        ImageView avatar = board.findViewById(R.id.imageView1);
        assertEquals(R.drawable.guy1, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        // Your row gets the highlight colour even in last place.
        assertEquals(Color.parseColor("#CCFFBB"), ((ColorDrawable) board.findViewById(R.id.name4).getBackground()).getColor());
        // The winner, seat 1, moves first in the next deal and loop starts again at 0.
        assertEquals(1, state.getCurrentPlayer());
        assertEquals(0, state.loop);
        assertEquals(View.GONE, board.findViewById(R.id.endofthegame).getVisibility());
    }

    @Test
    public void equalTotalsRankByTheWeightedScoreThenByTheLowerSeat() {
        // All totals 10. Weighted: seat 0 and 2 get 8 (no penalty, two turns), seat 1 gets 4 and
        // seat 3 gets 9 (their penalties, one turn).
        bookDeal(2, new int[] {10, 10, 10, 10}, new int[] {0, 4, 0, 9});

        scoreboard board = Robolectric.buildActivity(scoreboard.class).setup().get();
        // Weighted scores 9, 8, 8 and 4 put seat 3 first, then seats 0 and 2 in seat order, then
        // seat 1.
        assertEquals("Player4", text(board, "name1"));
        assertEquals("You", text(board, "name2"));
        assertEquals("Player3", text(board, "name3"));
        assertEquals("Player2", text(board, "name4"));
        // Seat 3, first on the board, opens the next deal.
        assertEquals(3, state.getCurrentPlayer());
    }

    @Test
    public void infoShowsTheTextCloseGoesOnAndStartScreenGoesBack() {
        bookDeal(3, new int[] {5, 20, 12, 8}, new int[] {0, 0, 0, 0});
        scoreboard board = Robolectric.buildActivity(scoreboard.class).setup().get();

        board.findViewById(R.id.info).performClick();
        // Info shows the text and hides its own button.
        assertEquals(View.VISIBLE, board.findViewById(R.id.editText2).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.info).getVisibility());
        board.findViewById(R.id.closeScoreboard).performClick();
        assertEquals(showspecialcard.class.getName(), StartScreensTest.next(board));
        assertTrue(board.isFinishing());

        // The closed board is finished, so a new one is built to test the other button.
        board = Robolectric.buildActivity(scoreboard.class).setup().get();
        board.findViewById(R.id.startscreen).performClick();
        assertEquals(MainActivity.class.getName(), StartScreensTest.next(board));
        assertTrue(board.isFinishing());
    }

    @Test
    public void afterTheSixthDealTheScoreboardShowsTheEndWithYourPlace() {
        // dealStage 7 means six deals have been booked.
        bookDeal(7, new int[] {15, 20, 12, 8}, new int[] {0, 0, 0, 0});

        scoreboard board = Robolectric.buildActivity(scoreboard.class).setup().get();
        assertEquals(View.GONE, board.findViewById(R.id.menuline).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.endofthegame).getVisibility());
        // Your 15 ranks behind seat 1's 20, so you finished second.
        assertEquals("End of the game. You finished second!", text(board, "theEnd"));
        // In the sixth deal's column the second-ranked seat still shows 15, since the later deals
        // added 0.
        assertEquals("15*", text(board, "score26"));
        board.findViewById(R.id.startscreen2).performClick();
        assertEquals(MainActivity.class.getName(), StartScreensTest.next(board));
    }

    @Test
    public void scoreboardBackAsksFirst() {
        bookDeal(2, new int[] {5, 20, 12, 8}, new int[] {0, 0, 0, 0});
        scoreboard board = Robolectric.buildActivity(scoreboard.class).setup().get();
        GameTableTest.assertBackAsksFirst(board);
    }

    @Test
    public void specialCardShowsTheComingDealsCardThenOpensTheDeal() {
        // dealStage 3 gives the Thief card; at 2 there is no card, so the image and text stay
        // empty.
        state.dealStage = 3;
        showspecialcard special = Robolectric.buildActivity(showspecialcard.class).setup().get();

        ImageView card = special.findViewById(R.id.specialcard);
        assertEquals(R.drawable.blackthief, shadowOf(card.getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) special.findViewById(R.id.specialcardview)).getText().toString().startsWith("The Thief"));
        // Four seconds let the delayed runnable start gamePlay and finish the screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(gamePlay.class.getName(), StartScreensTest.next(special));
        assertTrue(special.isFinishing());

        state.dealStage = 2;
        special = Robolectric.buildActivity(showspecialcard.class).setup().get();
        assertEquals(null, ((ImageView) special.findViewById(R.id.specialcard)).getDrawable());
        assertEquals("", ((TextView) special.findViewById(R.id.specialcardview)).getText().toString());
    }
}
