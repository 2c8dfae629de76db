/*
 * Runs a table of five card draw against a dealer. Chips go onto the ante and bonus spots without
 * touching the balance. Deal takes ante plus bonus from the balance and splits the first fifteen
 * cards it gets into the player's hand, the dealer's hand and a draw pile. In the hand, touches
 * raise cards, replace swaps them once for an ante-sized bet, and play (another ante-sized bet) or
 * fold calls endHand, which pays out, updates counters, level and awards, and clears the bets. The
 * steps share bets, placed, inHand, replaced and raised, and showButtons reads them to pick the
 * visible buttons.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;
import com.melsaro.fivecarddraw.fivecarddraw.rules.Rules;
import com.melsaro.fivecarddraw.fivecarddraw.rules.Scoring;
import com.melsaro.fivecarddraw.fivecarddraw.util.AchievementsConstants;
import com.melsaro.fivecarddraw.fivecarddraw.util.BiasingValues;
import com.melsaro.fivecarddraw.fivecarddraw.util.ChipsValue;
import com.melsaro.fivecarddraw.fivecarddraw.util.GameConstants;
import com.melsaro.fivecarddraw.fivecarddraw.util.SoundHelper;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.view.TabletypeOne;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The table: bets, deal, one replace, play or fold, showdown against the dealer. The ids are the
 * ones TabletypeOne sets. The hand's state is kept in package-private fields.
 */
public class GameScreen extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * ID_REPLACE_OUTLINE and ID_PLAY_OUTLINE lead to the same actions as ID_REPLACE and ID_PLAY in
     * onClick.
     */
    public static final int ID_FOLD = 1, ID_BALANCE = 11, ID_DEAL = 12, ID_UNDO = 14, ID_INFO = 100,
            ID_ANTE = 712, ID_REPLACE_OUTLINE = 1001, ID_PLAY_OUTLINE = 1002, ID_REPLACE = 1010,
            ID_DEALER_NAME = 1550, ID_PLAYER_NAME = 1551, ID_HISTORY = 1601, ID_REBET = 1602,
            ID_BONUS = 1603, ID_STORE = 1610, ID_LEVEL = 811, ID_PROGRESS = 810, ID_NAME = 2011,
            ID_RESULT = 2012, ID_SETTINGS = 2013, ID_CLEAR = 2014, ID_BACK = 2017, ID_PLAY = 2018;
    /** Chip selectors, in the order of ChipsValue's four values. */
    static final int CHIP_IDS[] = {9, 8, 7, 6};
    /** Bet spots, the rows of bets. Each has four markers, one per chip value. */
    static final int ANTE = 0, BONUS = 1, REPLACE = 2, PLAY = 3;
    /**
     * Indexed [spot][chip] like bets, so showBets walks both arrays together.
     */
    static final int MARKER_IDS[][] = {{701, 702, 703, 700}, {1606, 1607, 1608, 1609},
            {704, 705, 706, 707}, {1101, 1102, 1103, 1104}};
    /** Key of the best single win, for HIGHSCORE. */
    static final String BEST_WIN = "BESTWIN";

    private TabletypeOne mainLayout;
    /**
     * Supplies the cards for every deal.
     */
    private BiasingValues biasingValues = new BiasingValues();
    /**
     * Null until init has run, which onResume checks because init waits on a posted runnable.
     */
    long chipValues[];
    /**
     * Index 0 to 3 into chipValues and CHIP_IDS; the selected chip is drawn at full alpha.
     */
    int selectedChip = 0;
    /** Amount on each bet spot, split by chip value: bets[spot][chip]. */
    long bets[][] = new long[4][4];
    /** Chips placed this hand, {spot, chip, value}, for undo; the last hand's, for rebet. */
    ArrayList<long[]> placed = new ArrayList<long[]>();
    /**
     * Set from placed at each deal and kept after the hand ends, so Rebet can replay it.
     */
    ArrayList<long[]> lastPlaced = new ArrayList<long[]>();
    ArrayList<Cards> playerCards = new ArrayList<Cards>();
    ArrayList<Cards> dealerCards = new ArrayList<Cards>();
    /**
     * Cards 10 to 14 of the deal; five are enough to replace every card of the hand.
     */
    ArrayList<Cards> drawPile = new ArrayList<Cards>();
    /**
     * raised[i] is true while player card i is lifted for replacement; deal, replace and endHand
     * reset it.
     */
    boolean raised[] = new boolean[5];
    /** True from the deal until play or fold. */
    boolean inHand = false;
    /**
     * Allows one replace per hand; it also stops onTouch from raising cards.
     */
    boolean replaced = false;
    /** True after an undo until the next chip: Clear, not Undo, takes their shared spot. */
    boolean undone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = new TabletypeOne(this);
        setContentView(mainLayout);
        // The runnable runs after the layout pass, so initViews can build the views before init
        // looks them up by id.
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
                init();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system UI flags are set again on every resume.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        // On the first resume chipValues is still null because init has not run yet, and the
        // balance view may not exist.
        if (chipValues != null)
            showBalance();
    }

    private void init() {
        // Only the chip selectors get this activity as click listener here.
        for (int id : CHIP_IDS)
            findViewById(id).setOnClickListener(this);
        ((TextView) findViewById(ID_NAME)).setText(apppref.getString("USERNAME", "Guest"));
        showLevel();
        showBalance();
        showBets();
        setText(ID_DEALER_NAME, "");
        setText(ID_PLAYER_NAME, "");
        setText(ID_RESULT, "");
        // TabletypeOne sizes the ante markers only; the others take their look.
        for (int spot = BONUS; spot <= PLAY; spot++) {
            for (int chip = 0; chip < 4; chip++) {
                TextView marker = (TextView) findViewById(MARKER_IDS[spot][chip]), ante = (TextView) findViewById(MARKER_IDS[ANTE][chip]);
                // getTextSize returns pixels, so the size is set back in pixels; the default unit
                // would scale it a second time.
                marker.setTextSize(TypedValue.COMPLEX_UNIT_PX, ante.getTextSize());
                marker.setTextColor(ante.getTextColors());
                marker.setGravity(ante.getGravity());
            }
        }
        showButtons();
    }

    /**
     * Also runs on each chip selection, to move the full alpha to the new chip, and after
     * levelProgress changes the level.
     */
    private void showLevel() {
        int level = apppref.getInt("currentlevel", 1);
        chipValues = ChipsValue.getchipsValues(level);
        for (int i = 0; i < 4; i++) {
            TextView chip = (TextView) findViewById(CHIP_IDS[i]);
            chip.setText(formatBalance(chipValues[i]));
            chip.setAlpha(i == selectedChip ? 1f : 0.6f);
        }
        ((TextView) findViewById(ID_LEVEL)).setText("Level " + level);
        ((CircularProgressBar) findViewById(ID_PROGRESS)).setProgress(apppref.getInt("levelprogress", 0));
    }

    private void showBalance() {
        ((TextView) findViewById(ID_BALANCE)).setText("$ " + formatBalanceWithComma(apppref.getLong("BALANCE", 0)));
    }

    /**
     * Sums one spot across its four chip columns.
     */
    long total(int spot) {
        long sum = 0;
        for (long value : bets[spot])
            sum += value;
        return sum;
    }

    private long totalBets() {
        return total(ANTE) + total(BONUS) + total(REPLACE) + total(PLAY);
    }

    private void showBets() {
        for (int spot = 0; spot < 4; spot++) {
            for (int chip = 0; chip < 4; chip++) {
                TextView marker = (TextView) findViewById(MARKER_IDS[spot][chip]);
                marker.setText(formatBalance(bets[spot][chip]));
                // A marker is hidden when its chip column on that spot holds nothing.
                marker.setVisibility(bets[spot][chip] > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private void setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        // An empty text hides the view but INVISIBLE keeps its space, unlike show, which uses
        // GONE.
        view.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** One view a spot: Undo, Clear or Fold at (80, 455), Deal or Rebet at (900, 455). */
    private void showButtons() {
        boolean betting = !inHand;
        // Rebet replaces Deal only when nothing is placed yet and the last deal recorded chips, as
        // right after a hand ends.
        boolean rebet = betting && placed.isEmpty() && !lastPlaced.isEmpty();
        show(ID_DEAL, betting && !rebet);
        show(ID_UNDO, betting && !placed.isEmpty() && !undone);
        show(ID_CLEAR, betting && !placed.isEmpty() && undone);
        show(ID_REBET, rebet);
        show(ID_FOLD, inHand);
        show(ID_PLAY, inHand);
        show(ID_REPLACE, inHand && !replaced);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < 4; i++) {
            if (id == CHIP_IDS[i]) {
                SoundHelper.playButtonClick(this, apppref);
                selectedChip = i;
                showLevel();
                return;
            }
        }
        // Only the navigation cases set an intent; the click sound and the start follow the
        // switch.
        Intent intent = null;
        switch (id) {
            case ID_ANTE:
                addChip(ANTE);
                break;
            case ID_BONUS:
                addChip(BONUS);
                break;
            case ID_UNDO:
                if (!inHand && !placed.isEmpty()) {
                    long chip[] = placed.remove(placed.size() - 1);
                    // Only the spot is lowered, because chips are not taken from the balance until
                    // the deal.
                    bets[(int) chip[0]][(int) chip[1]] -= chip[2];
                    undone = true;
                    SoundHelper.playChips(this, apppref);
                    showBets();
                    showButtons();
                }
                break;
            case ID_CLEAR:
                if (!inHand) {
                    clearBets();
                    SoundHelper.playChips(this, apppref);
                }
                break;
            case ID_DEAL:
                deal();
                break;
            case ID_REBET:
                if (!inHand) {
                    clearBets();
                    // The same {spot, chip, value} arrays are added back to placed and bets, so
                    // Undo still works on them.
                    for (long chip[] : lastPlaced) {
                        placed.add(chip);
                        bets[(int) chip[0]][(int) chip[1]] += chip[2];
                    }
                    showBets();
                    // deal checks the ante and the balance again; if it refuses, the replayed
                    // chips stay on the spots.
                    deal();
                }
                break;
            case ID_REPLACE:
            case ID_REPLACE_OUTLINE:
                replace();
                break;
            case ID_PLAY:
            case ID_PLAY_OUTLINE:
                play();
                break;
            case ID_FOLD:
                if (inHand) {
                    SoundHelper.playButtonClick(this, apppref);
                    // The stakes already taken at the deal and at replace are not paid back.
                    endHand(true);
                }
                break;
            case ID_BACK:
                // Goes through the finish override, which folds an open hand first.
                finish();
                break;
            case ID_HISTORY:
                intent = new Intent(this, HistoryScreen.class);
                break;
            case ID_SETTINGS:
                intent = new Intent(this, SettingScreen.class);
                break;
            case ID_STORE:
                intent = new Intent(this, BuyScreen.class);
                break;
            case ID_INFO:
                intent = new Intent(this, RulesScreen.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            SoundHelper.playButtonClick(this, apppref);
            startActivity(intent);
        }
    }

    /** Adds the selected chip to the ante or the bonus while the balance covers every bet. */
    private void addChip(int spot) {
        if (inHand)
            return;
        long value = chipValues[selectedChip];
        // The limit depends on the table number stored under "tableno" and applies to the ante
        // only.
        long max = GameConstants.MaxValue[apppref.getInt("tableno", 0)];
        // All placed bets plus the new chip must fit in the balance: with 100 in the balance and
        // 80 placed, a 25 chip is refused.
        if (totalBets() + value > apppref.getLong("BALANCE", 0)) {
            SoundHelper.playNoChips(this, apppref);
            showToast("Not enough chips");
            return;
        }
        if (spot == ANTE && total(ANTE) + value > max) {
            showToast("Table limit is $" + formatBalanceWithComma(max));
            return;
        }
        // Stores the spot, chip index and value for Undo and Rebet.
        placed.add(new long[]{spot, selectedChip, value});
        undone = false;
        bets[spot][selectedChip] += value;
        SoundHelper.playChips(this, apppref);
        // The first chip after a hand takes the previous hand's cards and texts off the table.
        clearTable();
        showBets();
        showButtons();
    }

    private void clearBets() {
        placed = new ArrayList<long[]>();
        bets = new long[4][4];
        showBets();
        showButtons();
    }

    /** Takes the last hand's cards and results off the table. */
    private void clearTable() {
        // Views 500 to 504 show the dealer's cards and 601 to 605 the player's.
        for (int i = 0; i < 5; i++) {
            ((ImageView) findViewById(500 + i)).setImageDrawable(null);
            ((ImageView) findViewById(601 + i)).setImageDrawable(null);
        }
        setText(ID_DEALER_NAME, "");
        setText(ID_PLAYER_NAME, "");
        setText(ID_RESULT, "");
    }

    private void deal() {
        if (inHand)
            return;
        // Replace and play are not staked here; they add ante-sized bets later in the hand.
        long ante = total(ANTE);
        long stake = ante + total(BONUS);
        if (ante == 0) {
            showToast("Place your ante bet");
            return;
        }
        if (stake > apppref.getLong("BALANCE", 0)) {
            SoundHelper.playNoChips(this, apppref);
            showToast("Not enough chips");
            return;
        }
        addBalance(-stake);
        // A copy, so clearing placed later leaves lastPlaced for Rebet.
        lastPlaced = new ArrayList<long[]>(placed);
        // getBiasedValue must return at least fifteen cards, or the subList calls below throw.
        ArrayList<Cards> cards = biasingValues.getBiasedValue(apppref, prefEditor, apppref.getInt("levelprogress", 0));
        playerCards = new ArrayList<Cards>(cards.subList(0, 5));
        dealerCards = new ArrayList<Cards>(cards.subList(5, 10));
        drawPile = new ArrayList<Cards>(cards.subList(10, 15));
        // Everything per-hand is reset before inHand opens touches and the hand buttons.
        raised = new boolean[5];
        inHand = true;
        replaced = false;
        SoundHelper.playShuffle(this, apppref);
        clearTable();
        for (int i = 0; i < 5; i++)
            ((ImageView) findViewById(500 + i)).setImageResource(R.drawable.deck1);
        showPlayerCards();
        showBalance();
        showButtons();
    }

    /**
     * Each card has two views, 601 + i in the row and 651 + i raised; raised[i] picks which one is
     * visible, and the hand name is refreshed each time.
     */
    private void showPlayerCards() {
        for (int i = 0; i < 5; i++) {
            ImageView card = (ImageView) findViewById(601 + i);
            ImageView up = (ImageView) findViewById(651 + i);
            card.setImageResource(playerCards.get(i).image);
            up.setImageResource(playerCards.get(i).image);
            card.setVisibility(raised[i] ? View.INVISIBLE : View.VISIBLE);
            up.setVisibility(raised[i] ? View.VISIBLE : View.INVISIBLE);
        }
        setText(ID_PLAYER_NAME, handName(playerCards));
    }

    static int score(ArrayList<Cards> hand) {
        // Scoring and Rules get a copy, not the hand list itself.
        return Scoring.ScoringFiveCard(new ArrayList<Cards>(hand));
    }

    static String handName(ArrayList<Cards> hand) {
        ArrayList<Cards> copy = new ArrayList<Cards>(hand);
        // The same copy goes to both calls, and the name is trimmed for display.
        return Rules.MississppiScore(Scoring.ScoringFiveCard(copy), copy).trim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Only a press during an open hand before any replace is handled; ids 601 to 655 cover
        // both card rows.
        if (event.getAction() != MotionEvent.ACTION_DOWN || !inHand || replaced || id < 601 || id > 655)
            return false;
        // A row card raises, a raised card lowers: id 603 gives i = 2 and raised[2] = true, id 653
        // gives i = 2 and raised[2] = false; ids 606 to 650 give i > 4 and are ignored.
        int i = id >= 651 ? id - 651 : id - 601;
        if (i > 4)
            return false;
        raised[i] = id < 651;
        SoundHelper.playCard(this, apppref);
        showPlayerCards();
        // Returning true consumes the touch.
        return true;
    }

    /** Swaps each raised card for the next card of the draw pile, for a replace bet equal to the ante. */
    private void replace() {
        if (!inHand || replaced)
            return;
        int next = 0;
        for (boolean up : raised)
            if (up)
                next++;
        if (next == 0) {
            showToast("Touch the cards to replace");
            return;
        }
        // The replace bet is taken before any card changes, so a short balance leaves the hand as
        // it was.
        if (!betAnte(REPLACE))
            return;
        // next now indexes the draw pile in order: with cards 0 and 2 raised, card 0 gets
        // drawPile[0] and card 2 gets drawPile[1].
        next = 0;
        for (int i = 0; i < 5; i++) {
            if (raised[i])
                playerCards.set(i, drawPile.get(next++));
        }
        raised = new boolean[5];
        replaced = true;
        SoundHelper.playCard(this, apppref);
        showPlayerCards();
        showBets();
        showBalance();
        showButtons();
    }

    private void play() {
        if (!inHand)
            return;
        // When the balance is short, the hand stays open and can still be played or folded.
        if (!betAnte(PLAY))
            return;
        showBets();
        endHand(false);
    }

    /** Places a bet equal to the ante on the spot, while the balance covers it. */
    private boolean betAnte(int spot) {
        long ante = total(ANTE);
        if (ante > apppref.getLong("BALANCE", 0)) {
            SoundHelper.playNoChips(this, apppref);
            showToast("Not enough chips");
            return false;
        }
        addBalance(-ante);
        // Copies the ante's split by chip value, so the markers show the same chips: ante {25, 0,
        // 10, 0} makes the spot {25, 0, 10, 0}; the clone keeps the rows apart.
        bets[spot] = bets[ANTE].clone();
        return true;
    }

    /** Settles the hand: the showdown (or the fold), the bonus, the counters, level and awards. */
    private void endHand(boolean fold) {
        // Cleared first, so the buttons switch back to betting and showPlayerCards draws every
        // card in its row.
        inHand = false;
        raised = new boolean[5];
        for (int i = 0; i < 5; i++)
            ((ImageView) findViewById(500 + i)).setImageResource(dealerCards.get(i).image);
        showPlayerCards();
        setText(ID_DEALER_NAME, handName(dealerCards));

        // Ante, replace and play were all taken from the balance already; the bonus is settled
        // apart.
        long main = total(ANTE) + total(REPLACE) + total(PLAY);
        long bonus = total(BONUS);
        long bet = main + bonus;
        long paid = 0;
        String result;
        // Each hand is checked against the other; when both calls return 0 the hand is a push.
        boolean playerWins = Rules.CalculateScoreBankervsPlayer(playerCards, dealerCards) == 0;
        boolean dealerWins = Rules.CalculateScoreBankervsPlayer(dealerCards, playerCards) == 0;
        if (fold) {
            result = "FOLD";
            count("TOTALFOLD", "SESSIONTOTALFOLD");
        } else if (playerWins && dealerWins) {
            // A push returns the main stakes; a win pays twice them: ante 10 with replace and play
            // makes main 30 and paid 60.
            paid = main;
            result = "PUSH";
            prefEditor.putLong("SESSIONPUSHCOUNT", apppref.getLong("SESSIONPUSHCOUNT", 0) + 1);
        } else if (playerWins) {
            paid = 2 * main;
            result = "YOU WIN";
            count("wincountt", "SESSIONWINCOUNT");
        } else {
            result = "DEALER WINS";
            count("TOTALLOSE", "SESSIONTOTALLOSE");
        }
        // The bonus counts as played even on a fold, but pays only on a played hand whose bonus
        // multiple is above 0: a bonus of 5 at 3 times adds 15.
        if (bonus > 0) {
            prefEditor.putInt("BONUSPLAYCOUNT", apppref.getInt("BONUSPLAYCOUNT", 0) + 1);
            prefEditor.putInt("SESSIONBONUSPLAYCOUNT", apppref.getInt("SESSIONBONUSPLAYCOUNT", 0) + 1);
            int times = Scoring.ScoringFiveCardBonus(new ArrayList<Cards>(playerCards));
            if (!fold && times > 0) {
                paid += bonus * times;
                prefEditor.putInt("BONUSWINCOUNT", apppref.getInt("BONUSWINCOUNT", 0) + 1);
                prefEditor.putInt("SESSIONBONUSWINCOUNT", apppref.getInt("SESSIONBONUSWINCOUNT", 0) + 1);
            }
        }
        count("HANDSPLAYEDD", "SESSIONHANDSPLAYED");
        // The total bet is capped at the int range for "yourbett".
        prefEditor.putInt("yourbett", (int) Math.min(bet, Integer.MAX_VALUE));
        // The counters written by count and above are saved here, before the payout reaches the
        // balance.
        prefEditor.commit();
        addBalance(paid);
        // Net of every bet on the hand, so it is negative on a loss or a fold; the result text
        // shows the gross paid.
        long won = paid - bet;
        setText(ID_RESULT, result + (paid > 0 ? " $" + formatBalance(paid) : ""));
        speakText(won > 0 ? "You win " + won + " chips" : result);
        if (won > 0)
            SoundHelper.playWin(this, apppref);
        else
            SoundHelper.playLose(this, apppref);

        handAward(score(playerCards));
        if (bet >= 1000000)
            award(AchievementsConstants.ACHIEVEMENTBET1M, "I bet over 1M chips in a hand");
        if (won >= 1000000)
            award(AchievementsConstants.ACHIEVEMENTWIN1M, "I won over 1M chips in a hand");
        // Only a net win above the stored best is recorded, so losses never change it.
        if (won > apppref.getLong(BEST_WIN, 0)) {
            prefEditor.putLong(BEST_WIN, won);
            prefEditor.commit();
            award(AchievementsConstants.HIGHSCORE, "My best win: " + formatBalanceWithComma(won) + " chips");
        }
        levelProgress();

        long balance = apppref.getLong("BALANCE", 0);
        LogEventF("Balance_Range", Utilities.getBalanceRange(balance));
        LogEventF("Level_Range", Utilities.getLevelRange(apppref.getInt("currentlevel", 1)));
        // Bets and placed are cleared, while lastPlaced stays for Rebet.
        placed = new ArrayList<long[]>();
        bets = new long[4][4];
        showBalance();
        showBets();
        showButtons();
        decidetype();
    }

    /** Leaving during a hand (back 2017 or the phone's back) folds it. */
    @Override
    public void finish() {
        if (inHand)
            endHand(true);
        super.finish();
    }

    /**
     * Adds one to both the lifetime and the session counter without committing; endHand commits
     * them.
     */
    private void count(String total, String session) {
        prefEditor.putLong(total, apppref.getLong(total, 0) + 1);
        prefEditor.putLong(session, apppref.getLong(session, 0) + 1);
    }

    /**
     * Only three of a kind and the hands above it map to an award key.
     */
    private void handAward(int score) {
        String key = null;
        if (score == Scoring.ROYALFLUSH)
            key = AchievementsConstants.ACHIEVEMENTRoyalFlush;
        else if (score == Scoring.STRAIGHTFLUSH)
            key = AchievementsConstants.ACHIEVEMENTSTRAIGHTFLUSH;
        else if (score == Scoring.FOUROFAKIND)
            key = AchievementsConstants.ACHIEVEMENTFourofaKind;
        else if (score == Scoring.FULLHOUSE)
            key = AchievementsConstants.ACHIEVEMENTFullHouse;
        else if (score == Scoring.FLUSH)
            key = AchievementsConstants.ACHIEVEMENTFLUSH;
        else if (score == Scoring.STRAIGHT)
            key = AchievementsConstants.ACHIEVEMENTSTRAIGHT;
        else if (score == Scoring.THREEOFAKIND)
            key = AchievementsConstants.ACHIEVEMENTTHREEOFAKIND;
        if (key != null)
            award(key, "I made a " + handName(playerCards) + " in 5 Card Draw Poker");
    }

    /** Each hand fills the ring by 20 / level (at least 2); a full ring is the next level. */
    private void levelProgress() {
        int level = apppref.getInt("currentlevel", 1);
        // The step is 20 / level with a floor of 2: at level 3 with 95, 95 + 6 = 101 gives level 4
        // and progress 1; from level 10 up the step is 2; Math.max guards a stored level of 0.
        int progress = apppref.getInt("levelprogress", 0) + Math.max(2, 20 / Math.max(level, 1));
        boolean levelUp = progress >= 100;
        if (levelUp) {
            progress -= 100;
            level++;
        }
        prefEditor.putInt("currentlevel", level);
        prefEditor.putInt("levelprogress", progress);
        prefEditor.commit();
        showLevel();
        if (!levelUp)
            return;
        SoundHelper.playCongratulation(this, apppref);
        speakText("Level up");
        // Level 2 tries both keys; award ignores any key not in ACHIEVEMENTS.
        if (level == 2)
            award(AchievementsConstants.ACHIEVEMENTLEVELUP, "I reached level 2 in 5 Card Draw Poker");
        award("ACHIEVEMENTLEVELUP" + level, "I reached level " + level + " in 5 Card Draw Poker");
        // lockVal[n - 1] is the level that opens table n.
        for (int n = 1; n <= GameConstants.lockVal.length; n++) {
            if (GameConstants.lockVal[n - 1] == level)
                award("UNLOCKTABLE" + n, "I opened table " + n + " in 5 Card Draw Poker");
        }
    }

    /** Shows an award of AchievementsConstants once. */
    private void award(String key, String share) {
        // The index into ACHIEVEMENTS also picks the reward from achievements_addvalue.
        int i = Arrays.asList(AchievementsConstants.ACHIEVEMENTS).indexOf(key);
        // Nothing is shown for an unknown key or one already true in the preferences.
        if (i < 0 || apppref.getBoolean(key, false))
            return;
        showAchievement(share, "" + AchievementsConstants.achievements_addvalue[i], key);
    }
}
