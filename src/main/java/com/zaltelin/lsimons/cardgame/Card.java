package com.zaltelin.lsimons.cardgame;

import android.view.View;
import android.widget.ImageView;

/**
 *
 * Implements the card info and appearance, turns and markPlayed
 *
 */
public class Card {

    // Private variables used by the Card instance
    private int value;
    private String colour;
    private String name;
    /**
     * Both flags start false. played is cleared only by markUnplayed and revealed only by conceal.
     */
    private boolean played = false;
    private boolean revealed = false;
    private int imageRes;

    /**
     * Card constructor
     *
     * @param colour the card colour
     * @param name   the card name
     * @param value  the card value
     */
    public Card(String colour, String name, int value) {

        // Keep the constructed values
        this.colour = colour;
        this.name = name;
        this.value = value;
    }

    /**
     * GameState reveals a supply card on a tie for best value. takePenalty ignores revealed cards.
     */
    void reveal() {
        revealed = true;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Shows whatever resource was last passed to setImageRes and makes the view visible.
     */
    public void showOn(ImageView imageView) {

        imageView.setImageResource(imageRes);
        imageView.setVisibility(View.VISIBLE);
    }

    boolean isRevealed() {
        return (revealed);
    }

    public void markUnplayed() {
        played = false;
    }

    public void markPlayed() {
        played = true;
    }

    public boolean isPlayed() {
        return played;
    }

    public String getColour() {
        return colour;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    void conceal() {
        revealed = false;
    }

}
