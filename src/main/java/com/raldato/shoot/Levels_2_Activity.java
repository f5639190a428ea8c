package com.raldato.shoot;

/**
 * Third and last level page, covering flat indices 17 to 23; back opens the second.
 */
public class Levels_2_Activity extends Levels_1_Activity {
    public Levels_2_Activity() {
        firstLevel = 17;
        lastLevel = 23;
        layout = R.layout.levels_2;
        previous = Levels_1_Activity.class;
    }
}
