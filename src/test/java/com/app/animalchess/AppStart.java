package com.app.animalchess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, as Android does it, with the server stand-in up; prints the screen it reaches (README). */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println(Screens.describe(Screens.launch()));
    }
}
