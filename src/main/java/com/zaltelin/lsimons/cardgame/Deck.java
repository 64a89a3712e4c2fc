/*
 * Builds the cards a deal draws from: the constructor fills the array in a fixed order, then
 * shuffles it, so each new Deck has its own order.
 */
package com.zaltelin.lsimons.cardgame;

import java.util.Arrays;
import java.util.Collections;

/**
 * The 72-card deck, shuffled when it is built: white 1 to 10 six times each, black 0 and black 200
 * four times each, and black 5, 6, 7 and 8 once each. A card's name is its value as text.
 */
public class Deck {

    Card[] cards = new Card[72];

    public Deck() {
        // n is the next free slot: 60 white, then 8 black in pairs, then 4 single black cards end
        // at exactly 72, the array length.
        int n = 0;
        for (int copy = 0; copy < 6; copy++) {
            for (int value = 1; value < 11; value++) {
                cards[n++] = new Card("white", Integer.toString(value), value);
            }
        }
        for (int copy = 0; copy < 4; copy++) {
            cards[n++] = new Card("black", "0", 0);
            cards[n++] = new Card("black", "200", 200);
        }
        for (int value = 5; value < 9; value++) {
            cards[n++] = new Card("black", Integer.toString(value), value);
        }
        // The list is backed by the array, so this shuffles the cards in place.
        Collections.shuffle(Arrays.asList(cards));
    }
}
