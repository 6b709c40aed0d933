/*
 * A single JUnit case pins the order that shuffle gives seven chars under one bit mask, so any
 * change to that order fails here.
 */
package com.do_.do_;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CamembertauCalvadosTest {

    @Test
    public void shuffle_masksCharsToTheFirstFourSlotsAndTheRestFromIndexFour() {
        // bits 1, 3, 5 set: b, d, f go to the head; a, c, e fill slots 4..6; g finds the tail full
        char[] shuffled = CamembertauCalvados.shuffle(0b101010L, "abcdefg".toCharArray());

        assertEquals("bdfgace", new String(shuffled));
    }
}
