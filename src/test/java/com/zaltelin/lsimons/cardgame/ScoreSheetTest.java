/*
 * Tests the scoretable activity, which the field initializer builds anew for each test because
 * JUnit makes a new instance per test method. Views are found by id names such as score23, for
 * player 2 in round 3, the same naming the sheet's listeners use.
 */
package com.zaltelin.lsimons.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The score sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSheetTest {

    scoretable sheet = Robolectric.buildActivity(scoretable.class).setup().get();

    View view(String name) {
        return sheet.findViewById(sheet.getResources().getIdentifier(name, "id", sheet.getPackageName()));
    }

    @Test
    public void sheetStartsAtThreeByThreeAndAddsPlayersAndRoundsUpToSixAndTen() {
        // At the start three players and three rounds show: score33 is visible, round 4 and player
        // 4 are hidden.
        assertTrue(view("score33").isShown());
        assertFalse(view("score14").isShown());
        assertFalse(view("player4").isShown());

        for (int i = 0; i < 4; i++) {
            // Four taps from three players: three reach six and the fourth is stopped by the cap.
            view("addplayer").performClick();
        }
        assertEquals(6, sheet.playerCount);
        assertTrue(view("player6").isShown());
        assertTrue(view("score63").isShown());
        // score64 stays hidden because rounds are still at three.
        assertFalse(view("score64").isShown());

        for (int i = 0; i < 8; i++) {
            // Eight taps from three rounds: seven reach ten and the eighth is stopped.
            view("addrounds").performClick();
        }
        assertEquals(10, sheet.roundCount);
        assertTrue(view("score110").isShown());
        assertTrue(view("score610").isShown());
    }

    @Test
    public void eachTotalIsTheSumOfThatPlayersFilledCells() {
        ((EditText) view("score11")).setText("5");
        ((EditText) view("score12")).setText("-3");
        ((EditText) view("score21")).setText("-");
        ((EditText) view("score23")).setText("7");
        ((EditText) view("score23")).setText("");

        // Each setText fires the watcher: player 1 has 5 + (-3) = 2, while player 2's "-" counts
        // nothing and score23 ends empty, giving 0.
        assertEquals("2", ((TextView) view("total1")).getText().toString());
        assertEquals("0", ((TextView) view("total2")).getText().toString());
    }

    @Test
    public void longPressMarksACellAndASecondOneRestoresItsColour() {
        View cell = view("score22");
        // The starting colour is the one the long-press listener saved.
        int colour = ((ColorDrawable) cell.getBackground()).getColor();

        assertTrue(cell.performLongClick());
        assertNotEquals(colour, ((ColorDrawable) cell.getBackground()).getColor());
        assertTrue(cell.performLongClick());
        assertEquals(colour, ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void sheetBackAsksFirst() {
        GameTableTest.assertBackAsksFirst(sheet);
    }
}
