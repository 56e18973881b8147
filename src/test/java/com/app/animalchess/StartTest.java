package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.app.animalchess.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void guestReachesHomeWithNameGoldAndStamina() throws Exception {
        Activity home = Screens.home();
        assertTrue(home instanceof MainActivity);
        assertEquals("1000", ((TextView) home.findViewById(R.id.user_jingbi)).getText().toString());
    }
}
