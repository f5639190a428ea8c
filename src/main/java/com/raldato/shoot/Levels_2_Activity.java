package com.raldato.shoot;

/**
 * Third and last level page, covering flat indices 17 to 23.
 */
public class Levels_2_Activity extends Levels_1_Activity {
    public Levels_2_Activity() {
        firstLevel = 17;
        lastLevel = 23;
        layout = R.layout.levels_2;
    }
}
