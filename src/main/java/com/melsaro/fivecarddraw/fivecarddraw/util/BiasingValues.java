/*
 * Builds three five-card hands from a deck that is shuffled, split into halves, reshuffled half by
 * half and interleaved. cardShuffle fully shuffles a fresh deck and reshuffles positions 0 to 25
 * and 26 to 51 separately. It then alternates them, so even positions come from the first half and
 * odd positions from the second. getBiasedValue reads fifteen fixed positions of that deck into
 * one list, where entries 0 to 4, 5 to 9 and 10 to 14 form the three hands.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;

import java.util.ArrayList;
import java.util.Random;

public class BiasingValues {

    ArrayList<Cards> mlist=new ArrayList<>();
    /**
     * A shared field that getBiasedValue returns directly. The next call clears and refills this
     * same list, so a caller holding the old result sees it change.
     */
    ArrayList<Cards> playerCardsBias=new ArrayList<>(5);
    Random rndm=new Random();
    public ArrayList<Cards> getBiasedValue(SharedPreferences prefs, SharedPreferences.Editor editor, long progress) {
        Random rnd = new Random();
        int currentlevel =   prefs.getInt("currentlevel", 0);
        int SMALLWIN =   prefs.getInt("SMALLWIN", 0);
        int percentage=rndm.nextInt(7);
        mlist.clear();
        mlist=cardShuffle();
        playerCardsBias.clear();
        // fixed positions in the interleaved deck
        int card11=12,card12=14,card13=18,card14=13,card15=15,card21=24,card22=26,card23=28,card24=30,card25=32;
        int card31=25,card32=27,card33=29,card34=31,card35=33;
        // The first hand takes even positions 12, 14 and 18, which are elements 6, 7 and 9 of the
        // first half. It also takes odd positions 13 and 15, which are elements 6 and 7 of the
        // second half. The second hand takes even positions 24 to 32, which are elements 12 to 16
        // of the first half. The third hand takes odd positions 25 to 33, which are elements 12 to
        // 16 of the second half.
        playerCardsBias.add(mlist.get(card11));
        playerCardsBias.add(mlist.get(card12));
        playerCardsBias.add(mlist.get(card13));
        playerCardsBias.add(mlist.get(card14));
        playerCardsBias.add(mlist.get(card15));
        playerCardsBias.add(mlist.get(card21));
        playerCardsBias.add(mlist.get(card22));
        playerCardsBias.add(mlist.get(card23));
        playerCardsBias.add(mlist.get(card24));
        playerCardsBias.add(mlist.get(card25));
        playerCardsBias.add(mlist.get(card31));
        playerCardsBias.add(mlist.get(card32));
        playerCardsBias.add(mlist.get(card33));
        playerCardsBias.add(mlist.get(card34));
        playerCardsBias.add(mlist.get(card35));

        ArrayList<Cards> listPlayer1 = new ArrayList<Cards>();
        ArrayList<Cards> listPlayer2 = new ArrayList<Cards>();

        for(int i=0;i<5;i++)
        {
            listPlayer1.add(playerCardsBias.get(i));
        }
        for(int i=5;i<10;i++)
        {
            listPlayer2.add(playerCardsBias.get(i));
        }
        return playerCardsBias;
    }

    /**
     * Forward Fisher–Yates: step i swaps position i with a random position from i to 51. For
     * example, i=0 picks any of 0 to 51, and i=50 picks 50 or 51. The bound is fixed at 52, so the
     * list must hold exactly 52 cards. The list is shuffled in place and the same object is
     * returned.
     */
    private ArrayList<Cards> cardShuffle2(ArrayList<Cards> cardlist) {
        Log.e("card list size",""+cardlist.size());
        for(int i=0;i<cardlist.size()-1;i++)
        {

            int index = rndm.nextInt(52-i)+i;
            Cards temp = cardlist.get(i);
            cardlist.set(i,cardlist.get(index));
            cardlist.set(index,temp);



        }
        return cardlist;
    }



    /**
     * cards and listPlayer are the same list, because cardShuffle2 returns its argument. Clearing
     * and refilling listPlayer below is therefore what makes the returned cards hold the
     * interleaved deck.
     */
    private ArrayList<Cards> cardShuffle() {

        ArrayList<Cards> cards=ArrangeCards.initCards();
        ArrayList<Cards> listPlayer=cardShuffle2(cards);
        ArrayList<Cards> listPlayer1 = new ArrayList<Cards>();
        ArrayList<Cards> listPlayer2 = new ArrayList<Cards>();
        for(int i=0;i<26;i++)
        {
            listPlayer1.add(listPlayer.get(i));
        }
        for(int i=26;i<52;i++)
        {
            listPlayer2.add(listPlayer.get(i));
        }


        // Backward Fisher–Yates on the 26-card half: index is drawn from 0 to i inclusive, so the
        // card at i may stay or swap with any card below it.
        for(int i=listPlayer1.size()-1;i>0;i--)
        {

            int index = rndm.nextInt(i+1);
            Cards temp = listPlayer1.get(i);

            listPlayer1.set(i,listPlayer1.get(index));
            listPlayer1.set(index,temp);



        }

        for(int i=listPlayer2.size()-1;i>0;i--)
        {

            int index = rndm.nextInt(i+1);
            Cards temp = listPlayer2.get(i);

            listPlayer2.set(i,listPlayer2.get(index));
            listPlayer2.set(index,temp);
        }
        int index = 0;
        int index1 = 0;
        listPlayer.clear();
        // Even i takes the next card of the first half and odd i the next card of the second. Each
        // half therefore supplies exactly 26 cards, and both indexes end at 26.
        for(int i=0;i<52;i++) {

            if(i % 2 == 0)
            {
                listPlayer.add(listPlayer1.get(index));
                index++;
            }
            else
            {
                listPlayer.add(listPlayer2.get(index1));
                index1++;
            }
        }

        return cards;
    }

}
