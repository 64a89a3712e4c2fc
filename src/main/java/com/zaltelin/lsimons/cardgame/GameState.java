/*
 * Holds the state of one game in a single shared instance and drives it turn by turn. startGame
 * must run first: it builds a deck, takes the first twelve cards as the supply, one per turn, and
 * deals ten sorted cards to each player. On each turn playTurn asks the current player for a card,
 * records black cards and moves the lead through onCardPlayed. advanceTurn then moves to the next
 * seat, and once every player has played it charges the leader and starts the next loop. Player
 * reads turn, leader, players and zeroBlackSeen from this instance while choosing.
 */
package com.zaltelin.lsimons.cardgame;

import android.util.Log;

import java.util.Arrays;
import java.util.Comparator;

public class GameState {

    private static final GameState ourInstance = new GameState();

    int playerCount;
    final int handLimit =10;

    /**
     * Highest value played in the current loop; it is reset to -10 after each loop so the first
     * card played takes the lead.
     */
    int bestValue=-10;
    final int supplySize=12;
    int loop=0;
    /**
     * Stays 0 until the first loop of turns completes, then becomes 1; nothing here sets it back
     * to 0.
     */
    int phase = 0;
    int direction=0;
    int turn=0;
    /**
     * At 1, startGame creates new players and any other value reuses them; Player also stores its
     * score labels at index dealStage - 1, in seven slots.
     */
    int dealStage=1;
    boolean blackPlayedBack=false;
    boolean zeroBlackSeen=false;
    boolean looping=true;

    Deck deck = null;
    Player [] players= new Player[6];
    /**
     * One scratch array is reused for every player's deal, which works because Player copies the
     * references into its own hand.
     */
    Card[] playerHand = new Card[handLimit];
    Card [] supply= new Card[supplySize];

    int currentPlayer = 0;
    int leader=0;

    boolean animationDone = true;
    boolean animationRunning=false;

    Card lastBlack = null;
    boolean showIntro = true;


    public static GameState getInstance() {
        return ourInstance;
    }

    public Card playTurn() {


        Log.d("show"," loop = "+ loop);
        Log.d("show"," turn = "+ turn);

        //Deal with case of player depending on Black Card played by another
        Card last = null;
        // The last black card is passed on only in phase 0 before any black was played back, or in
        // phase 1 after one was; otherwise the player chooses with last null.
        if((phase == 0 && !blackPlayedBack )||(phase == 1 && blackPlayedBack)) {
            last = lastBlack;
        }
        Card selected = players[currentPlayer].chooseCard(bestValue, last, supply[turn], zeroBlackSeen, loop);
        Log.d("show"," colour= "+ selected.getColour());
        Log.d("show2", " looped= "+ phase);

        // A black card becomes the new lastBlack, and one played after the first loop also sets
        // blackPlayedBack, which changes what later players see and how the leader is charged.
        if (selected.getColour() == "black") {
            lastBlack = selected;
            if(phase==1) {
                blackPlayedBack=true ;
            }
        }
        // Any black card with a value below 1 counts as a zero black for later choices.
        if (selected.getValue() < 1 && selected.getColour() == "black") {
            zeroBlackSeen = true;
        }

        onCardPlayed(selected);
        return selected;

    }


    public void startGame(int playerCount, float [] xpositions, float [] ypositions , float [] xtargets , float[] ytargets) {
        this.playerCount = playerCount;

        //populate the deck
        deck = new Deck();

        //prepare supply
        for (int i=0; i<supplySize; i++) {
            // Deck positions 0 to 11 form the supply.
            supply[i] = deck.cards[i];
        }

        for (int i=0; i< playerCount; i++) {
            for (int j=0; j<handLimit ;j++) {
                // Player i gets deck positions 12 + 10i to 21 + 10i, so player 2 gets 32 to 41;
                // the deck needs at least 12 + 10 × playerCount cards.
                playerHand[j] = deck.cards[i*10+j+12];
            }

            Log.d("fff", "value "+playerHand[0].getValue() );
            Log.d("fff", "value and this the other "+playerHand[1].getValue() );
            Log.d("fff", "value and this the other "+playerHand[2].getValue() );
            Log.d("fff", "value and this the other "+playerHand[3].getValue() );
            Log.d("fff", "value and this the other "+playerHand[4].getValue() );
            Log.d("fff", "value and this the other "+playerHand[5].getValue() );
            Log.d("fff", "value and this the other "+playerHand[6].getValue() );
            Log.d("fff", "value and this the other "+playerHand[7].getValue() );
            Log.d("fff", "value and this the other "+playerHand[8].getValue() );
            Log.d("fff", "value and this the other "+playerHand[9].getValue() );

            // Sorted by ascending value, so Player slots 1 to 10 hold the hand from lowest to
            // highest.
            Arrays.sort(playerHand, new CardComparator());

            Log.d("fff", "and this the other "+playerHand[0].getValue() );
            Log.d("fff", "and this the other "+playerHand[1].getValue() );
            Log.d("fff", "and this the other "+playerHand[2].getValue() );
            Log.d("fff", "and this the other "+playerHand[3].getValue() );
            Log.d("fff", "and this the other "+playerHand[4].getValue() );
            Log.d("fff", "and this the other "+playerHand[5].getValue() );
            Log.d("fff", "and this the other "+playerHand[6].getValue() );
            Log.d("fff", "and this the other "+playerHand[7].getValue() );
            Log.d("fff", "and this the other "+playerHand[8].getValue() );
            Log.d("fff", "and this the other "+playerHand[9].getValue() );

            if (dealStage==1) {
                players[i] = new Player("You",1,1,i,playerHand , xpositions[i] ,ypositions[i] ,xtargets[i], ytargets[i]);
            }
            else {
                // On later deals only the penalty score is cleared and the hand replaced, so
                // totals carry over.
                players[i].resetScore();
                players[i].setHand(playerHand);
            }
        }

    }



    public void onCardPlayed(Card selected) {
        // A value of 200 never takes the lead. A higher card takes the lead and conceals this
        // turn's supply card, undoing any earlier tie, so advanceTurn will charge for it.
        if (selected.getValue() > bestValue&&selected.getValue()!=200) {
            bestValue = selected.getValue();
            leader= getCurrentPlayer();
            supply[turn].conceal();
        } else
        if (selected.getValue() == bestValue) {

            // An equal card passes the lead to the current player and refreshes topValue and
            // flagged for the old and new leader while they have turns and the turn is below 8. It
            // also reveals the supply card, which spares the leader the charge.
            if(players[leader].getTurns()>0 && turn<8) {
                players[leader].updateTopValues();
            }
            leader = getCurrentPlayer();
            if(players[leader].getTurns()>0 && turn<8) {
                players[leader].updateTopValues();
            }
            supply[turn].reveal();
        }
    }

    class CardComparator implements Comparator<Card> {
        @Override
        public int compare(Card arg0, Card arg1) {
            return arg0.getValue() - arg1.getValue();

        }
    }

    public int getCurrentPlayer() {
        return currentPlayer;
    }

    public void checkZeroBlack() {
        // Runs on the new supply card each time a loop ends, so a zero black in the supply is
        // known before anyone chooses.
        if( supply[turn].getValue()<1 && supply[turn].getColour() == "black") {
            zeroBlackSeen = true;
        }
    }


    public void advanceTurn() {
        loop =loop+1;
        currentPlayer=currentPlayer+1;

        if(loop==playerCount && looping) {

            currentPlayer = leader;

            // The leader is charged only when no tie revealed the supply card. The order matters
            // because a card over 100 adds the current score: with score 3, supply 4 and lastBlack
            // 200, the score goes to 7, then 14.
            if (!supply[turn].isRevealed() && turn<10) {

                if (lastBlack != null && lastBlack.getValue() !=200 && !blackPlayedBack) {
                    players[currentPlayer].takePenalty(lastBlack);
                }
                players[currentPlayer].takePenalty(supply[turn]);

                if (lastBlack != null &&  lastBlack.getValue() ==200 && !blackPlayedBack) {
                    players[currentPlayer].takePenalty(lastBlack);
                }
            }


            loop = 0;
            phase = 1;
            direction = 1 - direction; //toggling the direction between 0 and 1
            bestValue=-10;
            turn++;
            checkZeroBlack();

        }

        // Wraps past the last seat: with four players, seat 3 moves to 4 and then to 0.
        if (currentPlayer==playerCount)   // what happens when the counter reaches max players, else it is within limits
        {
            currentPlayer=0;
        }

    }
}
