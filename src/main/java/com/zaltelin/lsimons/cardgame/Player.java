/*
 * A computer player that keeps a hand in slots 1 to 10, a penalty score and a running total, and
 * picks a card each turn. chooseCard weighs the current supply card and the last black card into a
 * stake and starts from pickBestCard. It then overrides that pick with findCardByValue or
 * pickLowestCard, depending on the leader, the turn and its own flagged state, all read from the
 * shared GameState. updateTopValues recomputes topValue and flagged after each deal and on ties.
 * takePenalty and scorePlay change score, total and turns, which later choices use.
 */
package com.zaltelin.lsimons.cardgame;

public class Player {

    /**
     * Set when pickLowestCard picks a zero black card and cleared only by scorePlay; after turn 4
     * it makes chooseCard play a black card.
     */
    boolean blackPending = false;
    private int kind = 0;
    private int seat = 0;
    private int index = 0;
    /**
     * Penalty points added by takePenalty and cleared by resetScore on each new deal.
     */
    private int score = 0;
    private int total = 0;
    /**
     * Starts at 1, rises with each scorePlay and drops to 0 on a penalty; it weights scores and
     * gates several choices.
     */
    private int turns = 1;
    private boolean flagged = false;
    int topValue = 0;
    private final int handSize = 10;

    private String[] scoreLabels = new String[7];

    /**
     * Slot 0 is unused; every loop here runs over slots 1 to 10.
     */
    public Card[] hand = new Card[handSize+1];
    private String name;
    public String avatarName;

    public float posX = 0;
    public float posY = 0;
    public float targetX = 0;
    public float targetY = 0;

    public Player(String name, int kind,int seat, int index, Card [] gameHand, float posX, float posY, float targetX, float targetY) {

        //Initializing varibles
        this.kind = kind;
        this.name = name;
        this.seat = seat;
        this.index = index;
        this.avatarName ="guy"+index;
        this.posX = posX;
        this.posY = posY;
        this.targetX = targetX;
        this.targetY = targetY;

        //Initializing hands
        for (int i = 1; i < handSize + 1; i++) {
            // Copies references, so the caller may reuse its array for the next player.
            hand[i] = gameHand[i-1];
        }
        // The hand must be filled first, since updateTopValues reads every slot.
        updateTopValues();

    }

    int scorePlay(int cardValue, int loop){

        // Adds the card value plus a bonus that falls as the loop goes on, weighted by turns
        // before the increment: card 5, loop 2 and turns 1 give 5 + 12 = 17.
        total = total+cardValue+((8-loop)*2*getTurns());
        turns = turns+1;
        blackPending = false;

        // Only the first score after a penalty, when turns was 0, gets no star.
        if(turns>1){
            scoreLabels[GameState.getInstance().dealStage-1] = Integer.toString(total)+"*";
        }
        else{
            scoreLabels[GameState.getInstance().dealStage-1]=Integer.toString(total);
        }
        return total;
    }

    //Method for hit
    int takePenalty(Card currentHit) {

        // A revealed card, as after a tie, costs nothing. A card over 100 adds the current score,
        // doubling it (6 becomes 12), and a zero adds -5. Any charge resets turns and clears
        // flagged.
        if(!currentHit.isRevealed()) {
            int lastValue = currentHit.getValue();
            if (lastValue > 100) {
                lastValue = score;
            } else if (lastValue == 0) {
                lastValue = -5;
            }
            score += lastValue;
            turns = 0;
            flagged = false;
        }
        return score;
    }

    /**
     * Picks the card to play and marks it played. The stake: the current card is
     * valued as in takePenalty, then a normal last card adds its value (or replaces the stake with
     * twice its value when the current card is over 100), a zero last card subtracts 5, and a last
     * card over 100 doubles the stake. Example: current 4, last 3 gives 7; current 200, last 3
     * gives 6. The hand must still hold an unplayed card, because pickBestCard returns null
     * otherwise.
     */
    public Card chooseCard(int bestValue, Card last, Card currentCard, Boolean zeroBlack, int loop) {
        Card best = pickBestCard(currentCard, last);
        int stake = currentCard.getValue();
        //Subtract the zero black card value from score
        if (stake > 100){
            stake = score;
        }
        else if (stake == 0){
            stake = -5;
        }
        else {
            stake = currentCard.getValue();
        }

        //Adding the last values
        if (last != null && last.getValue() != 0 && last.getValue() < 100) {
            if (currentCard.getValue() > 100) {
                stake = last.getValue() * 2;
            } else {
                stake += last.getValue();
            }
        }
        else if (last != null && last.getValue() == 0){
            stake -=5;
        }
        else if(last != null && last.getValue() > 100){
            stake +=stake;
        }

        // With a zero black pending after turn 4, the unplayed black card in the highest slot
        // wins; because the hand was dealt sorted, that is the highest black.
        if (GameState.getInstance().turn > 4 && blackPending) {
            for (int i = 1; i < handSize + 1; i++) {
                if (hand[i].getColour() == "black" && !hand[i].isPlayed()) {
                    best = hand[i];
                }
            }
        }

        // When flagged with a non-negative stake, from the second play of a loop this takes
        // findCardByValue's card while the leader has fewer than 3 turns, and sheds the lowest
        // card otherwise.
        if (this.flagged&& stake >= 0) {
            if (loop > 0 && findCardByValue(bestValue, zeroBlack) != null&&GameState.getInstance().players[GameState.getInstance().leader].turns<3) {
                best = findCardByValue(bestValue, zeroBlack);

            } else {
                best = pickLowestCard(zeroBlack);
            }
        }

        else if (GameState.getInstance().players[GameState.getInstance().leader].turns > (stake+1)/2){
            best = pickLowestCard(zeroBlack);
        }

        else if (best.getValue() <= bestValue || stake+23+(GameState.getInstance().turn-1)/3 <= best.getValue()*3 || stake <= 0 || this.flagged) {
            // Tries to overtake a leader whose score plus total is higher when the stake exceeds
            // turn + 8, this player has fewer than 6 - turn / 2 turns and the supply card is still
            // hidden.
            if(GameState.getInstance().players[GameState.getInstance().leader].score+
                    GameState.getInstance().players[GameState.getInstance().leader].total > total+this.score && stake > GameState.getInstance().turn+8 &&
                    findCardByValue(bestValue, zeroBlack) != null && turns < 6-GameState.getInstance().turn/2 && !currentCard.isRevealed()){
                best = findCardByValue(bestValue, zeroBlack);
            }

            else if (currentCard.getValue()>100&&!currentCard.isRevealed()&& !flagged&&
                                GameState.getInstance().players[GameState.getInstance().leader].score > 8 &&
                                GameState.getInstance().players[GameState.getInstance().leader].score+GameState.getInstance().players[GameState.getInstance().leader].total > total-10 &&
                                bestValue >0 && findCardByValue(bestValue, zeroBlack) != null){
                // Looks for a non-black card equal to bestValue, since a tie reveals the supply
                // card in GameState and so spares the leader the charge for a card over 100.
                for (int n = 1; n <handSize+1;n++){

                    if(hand[n].getValue() == bestValue && hand[n].getColour() != "black" && !hand[n].isPlayed()){
                        best = hand[n];

                    }
                }
                //Handling case when last is null
                int lastValue = 0;
                if(last != null){
                    lastValue = last.getValue();
                }

                // Without an exact tie, a leader score plus last value above 13 still leads to
                // findCardByValue; otherwise the lowest card is shed.
                if (GameState.getInstance().players[GameState.getInstance().leader].score + lastValue> 13 && best.getValue() != bestValue ){
                    best = findCardByValue(bestValue, zeroBlack);
                }
                else if(best.getValue() != bestValue){
                    best = pickLowestCard(zeroBlack);
                }

            } else {
                best = pickLowestCard(zeroBlack);
            }
        }
        // loop counts the plays made before this one, so 3 means the fourth play of the loop.
        if (loop == 3) {
            // A leader with more than 3 turns makes this player shed its lowest card, allowing a
            // zero black, whenever its pick would tie or beat.
            if(GameState.getInstance().players[GameState.getInstance().leader].turns > 3 && best.getValue() >= bestValue){
                best = pickLowestCard(true);

            }
            else if(findCardByValue(bestValue, zeroBlack) != null && stake > 0){
                Card possibleResult = findCardByValue(bestValue, zeroBlack);
                Card actualResult   = pickBestCard(currentCard, last);
                // findCardByValue's card replaces a fresh pickBestCard result if it is lower but
                // still beats bestValue.
                if(possibleResult.getValue() < actualResult.getValue()&& possibleResult.getValue() > bestValue){
                    best = findCardByValue(bestValue, zeroBlack);
                }
            }
            // Each unplayed black card is tested in slot order, and a later match replaces an
            // earlier one.
            for (int i = 1; i < handSize + 1; i++) {
                //Black card choices in the third loop
                if (hand[i].getColour() == "black" && !hand[i].isPlayed()) {

                    // A stake of exactly -5, as from a zero supply card with no last card, favours
                    // a black card of 5 to 8 while turns is below 2.
                    if (stake == -5) {
                        if (hand[i].getValue() > 4 && hand[i].getValue() < 9 && getTurns()<2){
                            best = hand[i];
                        }
                    }
                    else if (hand[i].getValue() == 200 && (currentCard.getValue()+GameState.getInstance().players[GameState.getInstance().leader].score) < 7) {
                        best = hand[i];

                    } else if (hand[i].getValue() > bestValue && hand[i].getValue() < 100 && getTurns()< 2) {
                        best = hand[i];

                    }
                    else if(currentCard.isRevealed() && hand[i].getValue() > 0 && hand[i].getValue() < 8 && getTurns()<2){
                        best = hand[i];
                    }
                    else if(currentCard.isRevealed() && hand[i].getValue() > 100){
                        best = hand[i];
                    }
                    else if(hand[i].getValue() < 1  && GameState.getInstance().players[GameState.getInstance().leader].total > total){
                        best = hand[i];
                    }

                }

            }
        }

        //set the status of the used cards
        for (int i = 1; i < handSize + 1; i++) {

            // Compared by reference, so only the chosen card is marked.
            if (hand[i] == best) {
                hand[i].markPlayed();
            }
        }
        return best;
    }

    public Card findCardByValue(int value, boolean zero) {
        // The search starts higher with more players: four players start at 10.
        int testV = (GameState.getInstance().playerCount * 2) + 2;
        Card handCard = null;

        // When not flagged, scanning down to value + 1 lets lower matches overwrite higher ones,
        // so the result is the lowest card that beats value; value 5 with unplayed 6 and 9 gives
        // 6.
        if(!flagged) {
            //Iterate through Cards from the highest to target value
            do {
                for (int i = 1; i < handSize + 1; i++) {
                    if (!hand[i].isPlayed() && hand[i].getValue() == testV) {
                        handCard = hand[i];
                    }
                }
                testV--;
            } while (testV > value);

            //Act if condition above fails step by step iteration
            if (handCard == null) {
                // When the start was above value, testV now equals value, so this pass looks only
                // for an exact tie.
                do {
                    for (int j = 1; j < handSize + 1; j++) {
                        if (!hand[j].isPlayed() && hand[j].getValue() == testV) {
                            handCard = hand[j];
                        }
                    }
                    testV--;
                } while (testV > value - 1);
            }
        }else{
            //Iterate from lowest to target value
            testV=1;
            // When flagged, scanning up from 1 to value keeps the highest card not above value.
            do {
                for (int i = 1; i < handSize + 1; i++) {
                    if (!hand[i].isPlayed() && hand[i].getValue() == testV) {
                        handCard = hand[i];
                    }
                }
                testV++;
            } while (testV < value+1);
        }

        //Fall back to the lowest card when nothing was found or the match is the lowest card
        if (handCard == null || handCard == pickLowestCard(true)) {
            // These pickLowestCard calls can set blackPending as a side effect.
            handCard = pickLowestCard(zero);
        }
        return handCard;

    }

    public Card pickBestCard(Card current, Card last) {
        Card firstMatch = null;
        int maximum = -10;
        // The stake is worked out as in chooseCard, except that a last card of 10 on a revealed
        // supply card drops the supply part before the last value is added.
        int stake = current.getValue();

        //taking away penalty for finding bestCard
        if (stake > 100){
            stake = score;
        }
        else if (stake == 0){
            stake = -5;
        }
        else{
            stake = current.getValue();
        }

        //get last card if available
        if (last != null && last.getValue() != 0 && last.getValue() < 100) {
            if (last.getValue() == 10 && current.isRevealed()){
                stake =0;
            }
            if (current.getValue() > 100) {
                stake = last.getValue() * 2;
            } else {
                stake += last.getValue();
            }
        }

        else if (last != null && last.getValue() == 0){
            stake -=5;
        }
        else if(last != null && last.getValue() > 100){
            stake +=stake;
        }


        //go through hand if the cardValue is better, if true, return this card
        for (int i = 1; i < handSize + 1; i++) {

            //If card not played
            if (!hand[i].isPlayed()) {
                int cardValue = hand[i].getValue();
                // The first unplayed card seeds the pick, whatever its colour.
                if (maximum == -10) {
                    firstMatch = hand[i];
                    maximum = cardValue;
                }

                // With a stake above 20, a higher non-black card is taken while it stays below
                // score + 2.
                if (cardValue > maximum && stake > 20 && score + 2 > cardValue && hand[i].getColour() != "black") {
                    firstMatch = hand[i];
                    maximum = cardValue;
                }

                //check if the cardValue is better than last and prior best card, check if it can be played
                else if ((cardValue > maximum && stake+23+(GameState.getInstance().turn-1)/3 > cardValue*3) && hand[i].getColour() != "black") {
                    firstMatch = hand[i];
                    maximum = cardValue;
                }

                else if(cardValue == 200 && stake < GameState.getInstance().turn+5-1) {
                    firstMatch =hand[i];
                    maximum = 200;

                }
            }

        }
        // Null when every card has been played.
        return firstMatch;
    }

    //This method will pick lowest card
    public Card pickLowestCard(Boolean zeroBlack) {
        //check which card is lowest & not played & not black, initialize first
        Card lowestMatch = null;
        // The value 11 marks that no card has been seen yet.
        int minimum = 11;
        for (int i = 1; i < handSize + 1; i++) {
            //If card not played
            if (!hand[i].isPlayed()) {
                int cardValue = hand[i].getValue();
                //initialize by first found card
                if (minimum == 11) {
                    lowestMatch = hand[i];
                    minimum = cardValue;
                }
                // A lower non-black card replaces the pick, and any zero black takes it and sets
                // blackPending.
                if (cardValue < minimum && hand[i].getColour() != "black") {
                    lowestMatch = hand[i];
                    minimum = cardValue;
                } else if (cardValue == 0 && hand[i].getColour() == "black") {
                    lowestMatch = hand[i];
                    blackPending = true;
                    minimum = cardValue;
                }

            }
        }

        Card finalMatch = lowestMatch;
        // Unless zero blacks are allowed or one is pending, possibly from an earlier call, the
        // next lowest non-black card is returned so the lowest is kept; with one unplayed card,
        // that card is returned.
        if (zeroBlack || blackPending) {
            finalMatch = lowestMatch;
        } else {
            minimum = 11;
            for (int i = 1; i < handSize + 1; i++) {
                //If card not played and not lowest
                if (!hand[i].isPlayed() && hand[i] != lowestMatch) {
                    int cardValue = hand[i].getValue();
                    if (minimum == 11) {
                        finalMatch = hand[i];
                        minimum = cardValue;
                    }
                    if (cardValue < minimum && hand[i].getColour() != "black") {
                        finalMatch = hand[i];
                        minimum = cardValue;
                    }
                }
            }
        }

        return finalMatch;
    }

    String getScoreLabel(int phase) {
        // Indexed by deal stage as scorePlay stores them, so a stage not yet scored gives null.
        return scoreLabels[phase];
    }

    void updateTopValues() {
        // Built from unplayed cards: an unplayed 9 followed by a 10 sets topValue to 9 and then to
        // 11.
        topValue = 0;

        for (int i = 1; i < handSize + 1; i++) {
            if ((hand[i].getValue() > 8) && (9 > topValue)
                    && (!hand[i].isPlayed())) {
                topValue = hand[i].getValue();
            } else if ((hand[i].getValue() > 9) && (11 > topValue)
                    && (!hand[i].isPlayed())) {
                topValue = hand[i].getValue() + 1;
            } else if (hand[i].getValue() == 9 && (!hand[i].isPlayed())) {
                topValue = topValue + 1;
            } else if (hand[i].getValue() == 10 && topValue > 13
                    && (!hand[i].isPlayed())) {
                topValue = 19;
            } else if (hand[i].getValue() == 10 && topValue > 10
                    && (!hand[i].isPlayed())) {
                topValue = 14;
            }
            Card lowestCard = pickLowestCard(true);

            // flagged is set again on every slot's pass, so the value left comes from slot 10's
            // pass; topValue 11 with 1 turn gives 33 < 29, which is false.
            Boolean valueFlag = (topValue * 3 < (getTurns() * 4 + 25));

            { // Check each value in hand for valueFlag
                // Being flagged needs a weak top, a lowest card under 3 or a zero black already
                // seen, and at least one turn.
                if (valueFlag && (lowestCard.getValue() < 3 || GameState.getInstance().zeroBlackSeen)
                        && getTurns() > 0) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
        }
    }

    //Added to setup the hand for next rounds
    void setHand(Card[] handSet) {
        for (int i = 1; i < handSize + 1; i++) {
            this.hand[i] = handSet[i-1];
        }
        // Recomputes topValue and flagged for the new cards.
        updateTopValues();
    }

    int getScore() {
        return score;
    }

    int getTotal () {
        return total;
    }

    int getTurns(){
        return turns;
    }

    void resetScore () {
        // Clears only the penalty score; total and turns are kept.
        score = 0;
    }

}
