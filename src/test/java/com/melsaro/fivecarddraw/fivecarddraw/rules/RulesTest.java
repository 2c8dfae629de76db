/*
 * Checks the five-card hand evaluator: the name Rules.MississppiScore gives each category, the
 * bonus from Scoring.ScoringFiveCardBonus, and the winner from Rules.CalculateScoreBankervsPlayer.
 * The winner tests include kickers and ties, and confirm that the hands passed in keep their
 * order. Hands are written as short strings and turned into Cards lists by hand().
 */
package com.melsaro.fivecarddraw.fivecarddraw.rules;

import static org.junit.Assert.assertEquals;

import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;

import java.util.ArrayList;

import org.junit.Test;

public class RulesTest {

    /** "AS KH 10D" style: rank 2-10, J, Q, K, A and suit C, D, H, S. */
    public static ArrayList<Cards> hand(String cards) {
        ArrayList<Cards> hand = new ArrayList<Cards>();
        for (String c : cards.split(" ")) {
            String rank = c.substring(0, c.length() - 1);
            // Number cards keep their value, and J, Q, K, A become 11 to 14. For example, "10D"
            // gives rank "10" and index 10, while "AS" gives 11 + 3 = 14. An unknown rank throws
            // NumberFormatException.
            int index = "JQKA".indexOf(rank) >= 0 ? 11 + "JQKA".indexOf(rank) : Integer.parseInt(rank);
            // The suit is its position in "CDHS", so C is 0, D is 1, H is 2 and S is 3, and an
            // unknown letter gives -1. The third constructor argument is 0 for every card.
            hand.add(new Cards(index, "CDHS".indexOf(c.charAt(c.length() - 1)), 0));
        }
        return hand;
    }

    private static String name(String cards) {
        ArrayList<Cards> h = hand(cards);
        // The score from ScoringFiveCard is passed back together with the hand to get the display
        // name.
        return Rules.MississppiScore(Scoring.ScoringFiveCard(h), h);
    }

    @Test
    public void eachCategoryIsRankedAndNamed() {
        assertEquals("ROYAL FLUSH", name("AS KS QS JS 10S"));
        assertEquals("STRAIGHT FLUSH", name("9H 8H 7H 6H 5H"));
        // In A-2-3-4-5 the ace counts low, so this hand is still a straight flush, and AC 2D 3H 4S
        // 5C below is a straight.
        assertEquals("STRAIGHT FLUSH", name("AD 2D 3D 4D 5D"));
        assertEquals("FOUR OF A KIND", name("7C 7D 7H 7S 2C"));
        assertEquals("FULL HOUSE", name("8C 8D 8H 2S 2C"));
        assertEquals("FLUSH", name("AC 9C 7C 4C 2C"));
        assertEquals("STRAIGHT", name("10C 9D 8H 7S 6C"));
        assertEquals("STRAIGHT", name("AC 2D 3H 4S 5C"));
        assertEquals("THREE OF A KIND - KING", name("KC KD KH 4S 2C"));
        assertEquals("DOUBLE PAIR", name("KC KD 4H 4S 2C"));
        // The pair and ace-high names begin with a space while "9 HIGH" does not; the expected
        // strings keep these exact forms.
        assertEquals(" QUEEN - PAIR", name("QC QD 9H 4S 2C"));
        assertEquals(" ACE HIGH", name("AC 10D 8H 4S 2C"));
        assertEquals("9 HIGH", name("9C 7D 5H 4S 2C"));
    }

    @Test
    public void bonusPaysFromFlushUp() {
        assertEquals(Scoring.BONUS_ROYALFLUSH, Scoring.ScoringFiveCardBonus(hand("AS KS QS JS 10S")));
        assertEquals(Scoring.BONUS_STRAIGHTFLUSH, Scoring.ScoringFiveCardBonus(hand("9H 8H 7H 6H 5H")));
        assertEquals(Scoring.BONUS_FOUROFAKIND, Scoring.ScoringFiveCardBonus(hand("7C 7D 7H 7S 2C")));
        assertEquals(Scoring.BONUS_FULLHOUSE, Scoring.ScoringFiveCardBonus(hand("8C 8D 8H 2S 2C")));
        assertEquals(Scoring.BONUS_FLUSH, Scoring.ScoringFiveCardBonus(hand("AC 9C 7C 4C 2C")));
        // A straight pays no bonus, which is returned as -1.
        assertEquals(-1, Scoring.ScoringFiveCardBonus(hand("10C 9D 8H 7S 6C")));
    }

    /**
     * Going by the cases below, the call returns 1 when the second hand wins and 0 when the first
     * hand wins or the hands tie.
     */
    private static void assertWinner(int expected, String hand1, String hand2) {
        assertEquals(expected, Rules.CalculateScoreBankervsPlayer(hand(hand1), hand(hand2)));
    }

    @Test
    public void higherCategoryWins() {
        assertWinner(1, "AC KD QH JS 9C", "2C 2D 5H 7S 9D");
        assertWinner(0, "8C 8D 8H 2S 2C", "AC 9C 7C 4C 2C");
        assertWinner(0, "10C 9D 8H 7S 6C", "3C 3D 3H 7S 9D");
    }

    @Test
    public void sameCategoryGoesToTheHigherCards() {
        assertWinner(0, "JC JD KH 4S 2C", "JH JS QH 4D 2D");
        // Kickers are compared down to the last card: J J 9 4 2 loses to J J 9 4 3 on the 3.
        assertWinner(1, "JC JD 9H 4S 2C", "JH JS 9D 4D 3D");
        assertWinner(1, "KC KD 4H 4S 2C", "KH KS 5H 5D 2D");
        assertWinner(0, "KC KD 4H 4S 9C", "KH KS 4C 4D 8D");
        // A full house is decided by its three of a kind: 888 beats 777 even though KK beats 22.
        assertWinner(0, "8C 8D 8H 2S 2C", "7C 7D 7H KS KC");
        assertWinner(1, "AC QD 8H 4S 2C", "AD QH 8S 5C 2D");
        assertWinner(1, "KC 9C 7C 4C 2C", "AD 9D 7D 4D 2D");
        assertWinner(0, "JC 10D 9H 8S 7C", "10H 9S 8C 7D 6D");
        // With the ace low, A-5 loses to a 6-high straight, and the A-5 straight flush on the next
        // line loses to a 6-high one.
        assertWinner(1, "AC 2D 3H 4S 5C", "6H 5S 4C 3D 2D");
        assertWinner(0, "6D 5D 4D 3D 2D", "AH 2H 3H 4H 5H");
        assertWinner(1, "5C 5D 5H 5S AC", "KC KD KH KS 2D");
    }

    @Test
    public void identicalRanksTieBothWays() {
        String a = "QC QD 9H 4S 2C";
        String b = "QH QS 9D 4D 2D";
        assertWinner(0, a, b);
        assertWinner(0, b, a);
    }

    @Test
    public void comparingLeavesTheCallersHandsAlone() {
        // The hands are given unsorted; after the call, positions 0, 1 and 2 must still hold their
        // original ranks, 2, 9 and 14.
        ArrayList<Cards> player = hand("2C 9D 2H KS 5C");
        ArrayList<Cards> dealer = hand("3C 3D AH 4S 6C");
        Rules.CalculateScoreBankervsPlayer(player, dealer);
        assertEquals(2, player.get(0).index);
        assertEquals(9, player.get(1).index);
        assertEquals(14, dealer.get(2).index);
    }
}
