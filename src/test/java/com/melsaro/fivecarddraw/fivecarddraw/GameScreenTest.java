/*
 * Plays GameScreen hands from chip taps to settlement and checks balances, stored counters and
 * views against what Rules and Scoring give for the cards. open() seeds balance, level and
 * progress at table 0 and keeps the activity in the game field that tap, touch, touchSpot and bet
 * act on, so each test must call open first. Several tests swap in known hands through
 * RulesTest.hand after the deal and before settlement. One id mapping runs through every test: 9,
 * 8, 7 and 6 are the level 1 chips of 20, 50, 100 and 200, 712 the ante spot, 1603 the bonus spot,
 * 12 deal, 1 fold and 2018 the tap that settles the hand.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;
import com.melsaro.fivecarddraw.fivecarddraw.popup.Achievementpopup;
import com.melsaro.fivecarddraw.fivecarddraw.rules.Rules;
import com.melsaro.fivecarddraw.fivecarddraw.rules.RulesTest;
import com.melsaro.fivecarddraw.fivecarddraw.rules.Scoring;
import com.melsaro.fivecarddraw.fivecarddraw.util.AchievementsConstants;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GameScreenTest extends ScreenTestBase {
    /** Level 1 chips: 20, 50, 100, 200; table 0 takes an ante of 1000 at most. */
    private GameScreen game;

    /**
     * Writes the preferences before building the activity and returns the same instance it stores
     * in game, so the helpers and the caller see one screen.
     */
    private GameScreen open(long balance, int level, int progress) {
        prefs().edit().putLong("BALANCE", balance).putInt("currentlevel", level)
                .putInt("levelprogress", progress).putInt("tableno", 0).commit();
        game = Robolectric.buildActivity(GameScreen.class).setup().get();
        idle(100);
        return game;
    }

    /**
     * performClick returns true only when a click listener ran, so tapping a view that has no
     * listener fails the test here.
     */
    private void tap(int id) {
        assertTrue(game.findViewById(id).performClick());
    }

    /**
     * Sends a single ACTION_DOWN at (0,0) straight to the view; the card views change visibility
     * on it with no ACTION_UP.
     */
    private void touch(int id) {
        game.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** A touch at the middle of the view's spot reaches whichever view shows there. */
    private void touchSpot(int id) {
        // The first idle lets layout give the view its position; the down and up then go to the
        // parent at the view's centre, so whichever view lies on top there receives them, not
        // necessarily v.
        idle(100);
        View v = game.findViewById(id), table = (View) v.getParent();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            table.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f, 0));
        idle(100);
    }

    private long balance() {
        return prefs().getLong("BALANCE", 0);
    }

    /** Taps the chip, then the outline, times times. */
    private void bet(int chipId, int outlineId, int times) {
        // Each tap of the outline adds one chip of the selected value, e.g. bet(9, 712, 2) puts 40
        // on the ante.
        tap(chipId);
        for (int i = 0; i < times; i++)
            tap(outlineId);
    }

    /** What the rules return for ante, replace and play bets of main in all and a bonus bet. */
    private static long payout(ArrayList<Cards> player, ArrayList<Cards> dealer, long main, long bonus) {
        // A score of 0 from CalculateScoreBankervsPlayer counts as a win. When both orders give 0
        // the hand is a push and main comes back once; when only the player wins it comes back
        // twice; otherwise nothing comes back. For main 120, a win returns 240.
        boolean playerWins = Rules.CalculateScoreBankervsPlayer(player, dealer) == 0;
        boolean dealerWins = Rules.CalculateScoreBankervsPlayer(dealer, player) == 0;
        long paid = playerWins ? (dealerWins ? main : 2 * main) : 0;
        // The bonus is scored on a copy of the player's cards and pays bonus times the multiplier
        // only when that multiplier is positive, with no stake added back; e.g. a flush on a bonus
        // of 20 adds 20 * BONUS_FLUSH.
        int times = Scoring.ScoringFiveCardBonus(new ArrayList<Cards>(player));
        return paid + (times > 0 ? bonus * times : 0);
    }

    @Test
    public void aWholeHandPaysWhatTheRulesSayForTheCardsDealt() {
        open(50000, 1, 0);
        assertEquals("20", ((TextView) game.findViewById(9)).getText().toString());
        // Two 20 chips make an ante of 40, and one 50 chip makes a bonus of 50.
        bet(9, 712, 2);
        bet(8, 1603, 1);
        assertEquals("40", ((TextView) game.findViewById(701)).getText().toString());
        assertEquals("50", ((TextView) game.findViewById(1607)).getText().toString());
        assertEquals(((TextView) game.findViewById(702)).getTextSize(), ((TextView) game.findViewById(1607)).getTextSize(), 0f);
        tap(12);
        // The deal takes ante and bonus together: 40 + 50 = 90.
        assertEquals(50000 - 40 - 50, balance());
        assertTrue(game.inHand);
        assertEquals(game.playerCards.get(0).image, shadowOf(((ImageView) game.findViewById(601)).getDrawable()).getCreatedFromResId());
        assertEquals(GameScreen.handName(game.playerCards), ((TextView) game.findViewById(1551)).getText().toString());

        // Touching cards 601 and 603 hides them, and touching 653 brings 603 back, so only the
        // first card is left to be replaced.
        touch(601);
        touch(603);
        assertEquals(View.INVISIBLE, game.findViewById(601).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(651).getVisibility());
        touch(653);
        assertEquals(View.VISIBLE, game.findViewById(603).getVisibility());
        Cards kept = game.playerCards.get(1);
        // The top of drawPile must fill slot 0, while the kept card in slot 1 stays the very same
        // object.
        Cards drawn = game.drawPile.get(0);
        tap(1010);
        // The replace tap takes another 40, equal to the ante, and its button is then gone.
        assertEquals(50000 - 90 - 40, balance());
        assertSame(drawn, game.playerCards.get(0));
        assertSame(kept, game.playerCards.get(1));
        assertEquals(View.GONE, game.findViewById(1010).getVisibility());
        // Tapping 1001 leaves the balance unchanged; the play bet of 40 is taken by the settling
        // tap on 2018.
        tap(1001);
        assertEquals(50000 - 130, balance());

        // The payout is worked out before settlement from the cards in hand, with main 120 (ante,
        // replace and play of 40 each) and bonus 50; together these make the 170 stored as
        // yourbett.
        long paid = payout(game.playerCards, game.dealerCards, 120, 50);
        tap(2018);
        assertFalse(game.inHand);
        assertEquals(50000 - 170 + paid, balance());
        assertEquals(1, prefs().getLong("HANDSPLAYEDD", 0));
        assertEquals(1, prefs().getLong("SESSIONHANDSPLAYED", 0));
        assertEquals(1, prefs().getInt("BONUSPLAYCOUNT", 0));
        assertEquals(1, prefs().getLong("wincountt", 0) + prefs().getLong("TOTALLOSE", 0)
                + prefs().getLong("SESSIONPUSHCOUNT", 0));
        assertEquals(170, prefs().getInt("yourbett", 0));
        // This single hand moved levelprogress from 0 to 20.
        assertEquals(20, prefs().getInt("levelprogress", 0));
        assertEquals("$ " + game.formatBalanceWithComma(balance()), ((TextView) game.findViewById(11)).getText().toString());
        assertEquals(game.dealerCards.get(4).image, shadowOf(((ImageView) game.findViewById(504)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void betsNeedAnAnteChipsAndTheTableLimitAndCanBeUndone() {
        open(300, 1, 0);
        bet(8, 1603, 1);
        tap(12);
        assertEquals("Place your ante bet", ShadowToast.getTextOfLatestToast());
        assertFalse(game.inHand);
        assertNull(((ImageView) game.findViewById(500)).getDrawable());
        assertEquals(300, balance());

        bet(7, 712, 3);
        // With 300 chips and 50 already on the bonus, two 100 chips fit (250 in all), but a third
        // would reach 350 and is refused with a toast; the balance is only taken at the deal.
        assertEquals(200, game.total(GameScreen.ANTE));
        assertEquals("Not enough chips", ShadowToast.getTextOfLatestToast());
        // Undo and Clear share a spot: Undo takes back the last chip, then Clear the rest.
        touchSpot(14);
        assertEquals(100, game.total(GameScreen.ANTE));
        assertEquals(50, game.total(GameScreen.BONUS));
        touchSpot(14);
        assertEquals(0, game.total(GameScreen.ANTE) + game.total(GameScreen.BONUS));
        // After a clear the spot offers Undo again: only the last chip, the 100 on the ante, is
        // taken back, and the 200 bonus stays.
        bet(6, 1603, 1);
        bet(7, 712, 1);
        touchSpot(14);
        assertEquals(200, game.total(GameScreen.BONUS));
        assertEquals(View.INVISIBLE, game.findViewById(703).getVisibility());
        game.finish();

        // A second activity with 5,000 chips: five 200 chips reach table 0's limit of 1,000, and
        // the sixth is refused.
        open(5000, 1, 0);
        bet(6, 712, 6);
        assertEquals(1000, game.total(GameScreen.ANTE));
        assertEquals("Table limit is $1,000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foldLosesEveryBetAndAPushReturnsTheMainBets() {
        open(10000, 1, 0);
        bet(7, 712, 1);
        bet(7, 1603, 1);
        tap(12);
        // The hands are replaced after the deal so the fold settles against known cards; even a
        // royal flush earns no bonus here, because folding loses the bonus bet.
        game.playerCards = RulesTest.hand("AS KS QS JS 10S");
        game.dealerCards = RulesTest.hand("2C 3D 5H 8S 9C");
        tap(1);
        // The fold loses the 100 ante and the 100 bonus: 10,000 - 200.
        assertEquals(10000 - 200, balance());
        assertEquals(1, prefs().getLong("TOTALFOLD", 0));
        assertEquals(1, prefs().getLong("SESSIONTOTALFOLD", 0));
        assertEquals(0, prefs().getInt("BONUSWINCOUNT", 0));

        bet(7, 712, 1);
        bet(7, 1603, 1);
        tap(12);
        // Both hands hold A K 9 7 4 in mixed suits, so each side scores 0 against the other and
        // the hand is a push.
        game.playerCards = RulesTest.hand("AS KD 9H 7C 4S");
        game.dealerCards = RulesTest.hand("AH KC 9D 7S 4H");
        tap(2018);
        // The push costs 300 in bets (ante, play and bonus of 100 each) and returns the 200 main
        // bets, so the balance falls by 100 more.
        assertEquals(10000 - 200 - 100, balance());
        assertEquals(1, prefs().getLong("SESSIONPUSHCOUNT", 0));
        assertEquals(0, prefs().getLong("wincountt", 0) + prefs().getLong("TOTALLOSE", 0));
        assertEquals("PUSH $200", ((TextView) game.findViewById(2012)).getText().toString());

        // leaving mid-hand folds it
        bet(7, 712, 1);
        tap(12);
        // Leaving after the deal with a 100 ante counts as a third hand and a second fold, and the
        // ante is lost.
        game.onBackPressed();
        assertEquals(10000 - 400, balance());
        assertEquals(2, prefs().getLong("TOTALFOLD", 0));
        assertEquals(3, prefs().getLong("HANDSPLAYEDD", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theBonusPaysOnAFlushOrBetterAndIsLostBelowIt() {
        open(10000, 1, 0);
        bet(7, 712, 1);
        bet(9, 1603, 1);
        tap(12);
        // A club flush loses to a full house: the 100 ante, the 100 play and the 20 bonus are
        // lost, while the bonus still pays 20 * BONUS_FLUSH.
        game.playerCards = RulesTest.hand("AC 9C 7C 4C 2C");
        game.dealerCards = RulesTest.hand("8D 8H 8S 3C 3D");
        tap(2018);
        assertEquals(10000 - 220 + 20 * Scoring.BONUS_FLUSH, balance());
        assertEquals(1, prefs().getLong("TOTALLOSE", 0));
        assertEquals(1, prefs().getInt("BONUSWINCOUNT", 0));
        assertEquals(1, prefs().getInt("SESSIONBONUSWINCOUNT", 0));
        assertTrue(prefs().getBoolean(AchievementsConstants.ACHIEVEMENTFLUSH, false));

        long before = balance();
        bet(7, 712, 1);
        bet(9, 1603, 1);
        tap(12);
        // A straight beats two pair and pays 2 * 200, but a straight ranks below a flush, so the
        // 20 bonus is lost and BONUSWINCOUNT stays at 1.
        game.playerCards = RulesTest.hand("10C 9D 8H 7S 6C");
        game.dealerCards = RulesTest.hand("KC KD 4H 4S 2C");
        tap(2018);
        assertEquals(before - 220 + 400, balance());
        assertEquals(1, prefs().getLong("wincountt", 0));
        assertEquals(2, prefs().getInt("SESSIONBONUSPLAYCOUNT", 0));
        assertEquals(1, prefs().getInt("BONUSWINCOUNT", 0));
    }

    @Test
    public void rebetPlacesTheLastBetsAgainAndDeals() {
        open(10000, 1, 0);
        // The ante is 20 + 200 and the bonus 50, so the first hand costs 270 before the fold.
        bet(9, 712, 1);
        bet(6, 712, 1);
        bet(8, 1603, 1);
        tap(12);
        tap(1);
        assertEquals(View.VISIBLE, game.findViewById(1602).getVisibility());
        // Rebet places the same 270 again and deals without another tap on 12.
        tap(1602);
        assertTrue(game.inHand);
        assertEquals(220, game.total(GameScreen.ANTE));
        assertEquals(50, game.total(GameScreen.BONUS));
        assertEquals(10000 - 270 - 270, balance());
        tap(1);

        // With only 100 chips the 270 rebet does not fit, so nothing is dealt and the balance
        // stays at 100.
        prefs().edit().putLong("BALANCE", 100).commit();
        tap(1602);
        assertFalse(game.inHand);
        assertEquals("Not enough chips", ShadowToast.getTextOfLatestToast());
        assertEquals(100, balance());
    }

    @Test
    public void aFullRingRaisesTheLevelAndReachesItsAward() {
        // Progress 90 plus the 20 from one hand passes 100, leaving 10 at level 2; folding the
        // hand is enough for it to count.
        open(10000, 1, 90);
        bet(9, 712, 1);
        tap(12);
        game.playerCards = RulesTest.hand("AS KD 9H 7C 4S");
        tap(1);
        assertEquals(2, prefs().getInt("currentlevel", 0));
        assertEquals(10, prefs().getInt("levelprogress", 0));
        assertEquals("Level 2", ((TextView) game.findViewById(811)).getText().toString());
        // At level 2 the smallest chip shows 50.
        assertEquals("50", ((TextView) game.findViewById(9)).getText().toString());
        assertTrue(prefs().getBoolean(AchievementsConstants.ACHIEVEMENTLEVELUP, false));
        Intent popup = shadowOf(game).getNextStartedActivity();
        assertEquals(Achievementpopup.class.getName(), popup.getComponent().getClassName());
        assertEquals("" + AchievementsConstants.achievements_addvalue[7], popup.getStringExtra("chips"));

        // From 95 the next hand crosses again, to level 3; this sets UNLOCKTABLE4 and starts
        // exactly one more popup.
        prefs().edit().putInt("levelprogress", 95).commit();
        // At level 2, tap(9) and then tap(712) place one 50 chip on the ante.
        tap(9);
        tap(712);
        tap(12);
        game.playerCards = RulesTest.hand("AS KD 9H 7C 4S");
        tap(1);
        assertEquals(3, prefs().getInt("currentlevel", 0));
        assertTrue(prefs().getBoolean(AchievementsConstants.UNLOCKTABLE4, false));
        assertEquals(Achievementpopup.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void theButtonsOpenTheirScreens() {
        open(10000, 1, 0);
        // Each id is matched by index with the screen it must start, while 2017 finishes the game
        // instead of opening anything.
        int ids[] = {1601, 2013, 1610, 100};
        Class<?> screens[] = {HistoryScreen.class, SettingScreen.class, BuyScreen.class, RulesScreen.class};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            assertEquals(screens[i].getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        }
        tap(2017);
        assertTrue(game.isFinishing());
    }
}
