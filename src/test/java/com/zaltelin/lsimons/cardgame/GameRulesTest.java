/*
 * Tests the game model through the shared GameState, Player and Card, with no screens. Because the
 * singleton keeps its fields from test to test, table resets every field a trick reads before each
 * test. The helpers build cards whose name is their value, as Deck does, and seats that differ
 * only by index and hand.
 */
package com.zaltelin.lsimons.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that a deal and a trick rest on: the deck, penalties, the lead and the seats' choice. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * The same instance the app uses; only the reset in table keeps the tests apart.
     */
    GameState state = GameState.getInstance();

    static Card white(int value) {
        return new Card("white", Integer.toString(value), value);
    }

    static Card black(int value) {
        return new Card("black", Integer.toString(value), value);
    }

    static Player seat(int index, Card... cards) {
        return new Player("You", 1, 1, index, cards, 0, 0, 0, 0);
    }

    /** Four seats holding 3 to 10, at the start of a deal's first trick. */
    @Before
    public void table() {
        state.playerCount = 4;
        state.turn = 0;
        state.loop = 0;
        state.phase = 0;
        state.bestValue = -10;
        state.currentPlayer = 0;
        state.leader = 0;
        state.looping = true;
        state.lastBlack = null;
        state.blackPlayedBack = false;
        state.zeroBlackSeen = false;
        for (int i = 0; i < 4; i++) {
            // Every seat gets the same ten values, 3 to 10 plus two extra 10s, so the picks below
            // do not depend on the seat.
            state.players[i] = seat(i, white(3), white(4), white(5), white(6), white(7), white(8), white(9), white(10), white(10), white(10));
        }
    }

    @Test
    public void deckHoldsTheSeventyTwoCardsShuffledAnewForEachDeal() {
        Deck deck = new Deck();
        Map<String, Integer> counts = new HashMap<>();
        for (Card card : deck.cards) {
            // A reference comparison; it holds when getColour returns the literal given to Card,
            // since equal literals are one interned string.
            assertTrue(card.getColour() == "white" || card.getColour() == "black");
            assertEquals(Integer.toString(card.getValue()), card.getName());
            // Keys join colour and name, such as white7 or black200: ten white keys, black0,
            // black200 and four single black keys give the 16 checked below.
            counts.merge(card.getColour() + card.getName(), 1, Integer::sum);
        }
        assertEquals(72, deck.cards.length);
        for (int value = 1; value < 11; value++) {
            assertEquals(6, (int) counts.get("white" + value));
        }
        assertEquals(4, (int) counts.get("black0"));
        assertEquals(4, (int) counts.get("black200"));
        for (int value = 5; value < 9; value++) {
            assertEquals(1, (int) counts.get("black" + value));
        }
        assertEquals(16, counts.size());
        // Compares the full order of two separate decks, showing the shuffle is not a fixed
        // permutation.
        assertNotEquals(Arrays.toString(names(deck)), Arrays.toString(names(new Deck())));
    }

    static String[] names(Deck deck) {
        String[] names = new String[deck.cards.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = deck.cards[i].getColour() + deck.cards[i].getName();
        }
        return names;
    }

    @Test
    public void penaltyCountsTheValueAZeroAsMinusFiveAndA200DoublesButARevealedCardNothing() {
        Player player = state.players[1];
        // The first penalty adds the card's value, 7, and is not counted as a turn.
        assertEquals(7, player.takePenalty(white(7)));
        assertEquals(0, player.getTurns());
        // A black 0 takes off 5: 7 - 5 = 2.
        assertEquals(2, player.takePenalty(black(0)));
        // A black 200 doubles the running score: 2 * 2 = 4.
        assertEquals(4, player.takePenalty(black(200)));
        Card revealed = white(9);
        revealed.reveal();
        // A revealed card adds nothing, so the score stays 4.
        assertEquals(4, player.takePenalty(revealed));
    }

    /** Closes the first trick with the given leader, pending black card and supply card. */
    void closeTrick(int leader, Card lastBlack, Card supply) {
        // With four seats, loop 3 is the last play of the trick, so advanceTurn scores it: turn
        // goes from 0 to 1 and loop returns to 0.
        state.turn = 0;
        state.loop = 3;
        state.leader = leader;
        state.lastBlack = lastBlack;
        state.supply[0] = supply;
        state.supply[1] = white(1);
        state.advanceTurn();
    }

    @Test
    public void pendingBlackCardIsChargedBeforeTheSupplyCardAndA200AfterIt() {
        // Black 5 plus white 3 gives leader 1 a score of 8, and the leader moves first in the next
        // trick.
        closeTrick(1, black(5), white(3));
        assertEquals(8, state.players[1].getScore());
        assertEquals(1, state.getCurrentPlayer());
        assertEquals(1, state.turn);
        assertEquals(0, state.loop);

        // Black 5 is charged first for 5, then the supply 200 doubles it to 10; charged the other
        // way round, 0 would double to 0 and end at 5.
        closeTrick(2, black(5), black(200));
        assertEquals(10, state.players[2].getScore());

        // A pending 200 waits for the supply card: 5, then doubled, is 10; charged first it would
        // double 0 and end at 5.
        closeTrick(3, black(200), white(5));
        assertEquals(10, state.players[3].getScore());
    }

    @Test
    public void higherCardTakesTheLeadA200NeverDoesAndATieRevealsTheSupplyCardAndChargesNothing() {
        state.supply[0] = white(6);
        state.currentPlayer = 0;
        // White 5 beats the starting -10, so seat 0 leads with bestValue 5.
        state.onCardPlayed(white(5));
        state.currentPlayer = 1;
        // Though higher, the 200 leaves the lead and bestValue at seat 0's 5.
        state.onCardPlayed(black(200));
        assertEquals(0, state.leader);
        assertEquals(5, state.bestValue);

        state.currentPlayer = 2;
        state.onCardPlayed(white(7));
        assertEquals(2, state.leader);
        assertFalse(state.supply[0].isRevealed());
        state.currentPlayer = 3;
        // The second 7 ties, so the lead passes to the later seat and the supply card is revealed.
        state.onCardPlayed(white(7));
        assertEquals(3, state.leader);
        assertTrue(state.supply[0].isRevealed());

        // Closing the trick: seat 3 moves next, and its score stays 0 because the revealed white 6
        // counts nothing.
        state.loop = 3;
        state.advanceTurn();
        assertEquals(3, state.getCurrentPlayer());
        assertEquals(0, state.players[3].getScore());
    }

    @Test
    public void seatKeepsItsLowestCardBackUnlessAZeroBlackCallsForIt() {
        Player player = state.players[1];
        // Without a call, the lowest card, 3, is held back and the 4 is picked; passing true
        // releases the 3.
        assertEquals(4, player.pickLowestCard(false).getValue());
        assertEquals(3, player.pickLowestCard(true).getValue());
        // In this hand, asking with 5 returns 6, not the 5 the hand holds.
        assertEquals(6, player.findCardByValue(5, false).getValue());

        Player holdsZero = seat(2, black(0), white(3), white(4), white(5), white(6), white(7), white(8), white(9), white(10), white(10));
        // A hand holding a black 0 gives it as its lowest card and sets blackPending.
        assertEquals("black", holdsZero.pickLowestCard(false).getColour());
        assertTrue(holdsZero.blackPending);
    }

    @Test
    public void seatBidsItsHighestCardForAValuableSupplyCardAndDodgesAZero() {
        Player player = state.players[1];
        // With bestValue -10 and nothing pending, a white 10 supply draws the seat's highest card,
        // which is marked played.
        Card bid = player.chooseCard(-10, null, white(10), false, 0);
        assertEquals(10, bid.getValue());
        assertTrue(bid.isPlayed());

        // A black 0 supply draws a low card, the 4 rather than the held-back 3; assertSame shows
        // it is the hand's own object at index 2.
        Card dodge = player.chooseCard(-10, null, black(0), false, 0);
        assertEquals(4, dodge.getValue());
        assertSame(player.hand[2], dodge);
    }
}
