/*
 * Robolectric tests drive the launcher splash, the start screen's buttons and score-sheet dialog,
 * the rules screen and the history screen. They check which activity each one starts by reading
 * the shadow's record of started intents. The play test seeds the shared GameState singleton
 * first, so that the reset done by the play button can be seen. Idling the main looper advances
 * the virtual clock, so that delayed posts and dialog callbacks run before the assertions.
 */
package com.zaltelin.lsimons.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The splash, the start screen, the rules and the history. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Each call takes the oldest recorded start off the shadow's queue, so successive calls see
     * successive launches. With none recorded, the chained getComponent call throws a
     * NullPointerException.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherSplashOpensTheStartScreenWithAFadeAfterThreeSeconds() {
        // The launch intent is resolved from the package's launcher entry, which proves the splash
        // is what the launcher opens.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zaltelin.lsimons.cardgame");
        assertEquals(introscreen.class.getName(), launcher.getComponent().getClassName());
        introscreen intro = Robolectric.buildActivity(introscreen.class, launcher).setup().get();

        // Idling 2900 ms and then 100 ms more pins the switch to the three-second mark: nothing
        // has started just before it, and the start screen has started right at it.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(intro).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(intro));
        assertEquals(R.anim.fadein, shadowOf(intro).getPendingTransitionEnterAnimationResourceId());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void playStartsANewGameAndRulesAndHistoryOpenTheirScreens() {
        // Every field is set to a value that play must change, so each assertion below sees a
        // reset: dealStage 7 to 1, turn 4 to 0, bestValue 9 to -10, and lastBlack cleared to null.
        GameState state = GameState.getInstance();
        state.dealStage = 7;
        state.turn = 4;
        state.bestValue = 9;
        state.lastBlack = new Card("black", "5", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.play).performClick();
        assertEquals(gamePlay.class.getName(), next(main));
        assertEquals(1, state.dealStage);
        assertEquals(0, state.turn);
        assertEquals(-10, state.bestValue);
        assertNull(state.lastBlack);

        // The play intent was already consumed by next, so these clicks read their own launches.
        main.findViewById(R.id.rules).performClick();
        assertEquals(ShortRules.class.getName(), next(main));
        main.findViewById(R.id.history).performClick();
        assertEquals(History.class.getName(), next(main));
    }

    @Test
    public void scoreSheetDialogOpensTheSheetOnYesAndClosesOnNo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.scoresheet).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button handling runs through the main looper, so it must be idled before
        // showing and started activities are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Pressing No only dismisses the dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.scoresheet).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(scoretable.class.getName(), next(main));
    }

    @Test
    public void scoreSheetThatCannotOpenAsksForTheWebPageInstead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the score table removed and activity checks on, starting it cannot resolve, while
        // the browser entry lets only the web view intent resolve.
        shadowOf(main.getPackageManager()).removeActivity(new ComponentName(main, scoretable.class));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);

        main.findViewById(R.id.scoresheet).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The start that was recorded is the view intent, and its URI must match the page
        // registered above.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web.getData(), started.getData());
    }

    @Test
    public void rulesScreenSizesItsTableFromTheMeasuredScreenAndShowsTheRules() {
        ShortRules rules = Robolectric.buildActivity(ShortRules.class).setup().get();
        // One second of idling lets layout and posted callbacks run, so that measured widths are
        // non-zero.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        int width = rules.findViewById(R.id.constraintLayout).getWidth();
        assertTrue(width > 0);
        assertEquals(width, rules.totalX, 0);
        // Cards are a sixteenth of the measured width, rounded. For example, 480 px gives 30, and
        // cardTargetX[3] then becomes 240 plus offsetX.
        assertEquals(Math.round(width / 16.0F), rules.findViewById(R.id.card1).getLayoutParams().width);
        assertEquals(Math.round(width / 16.0F), rules.findViewById(R.id.play7).getLayoutParams().width);
        assertEquals(width / 2.0F + rules.offsetX, rules.cardTargetX[3], 0);
        TextView text = rules.findViewById(R.id.rulestext);
        assertTrue(text.isShown());
        assertEquals(rules.getString(R.string.short_rules), text.getText().toString());
    }

    @Test
    public void historyScreenShowsItsText() {
        History history = Robolectric.buildActivity(History.class).setup().get();

        // isShown holds only if the view and all its ancestors are visible and attached.
        TextView text = history.findViewById(R.id.historytext);
        assertTrue(text.isShown());
        assertEquals(history.getString(R.string.history_text), text.getText().toString());
    }
}
