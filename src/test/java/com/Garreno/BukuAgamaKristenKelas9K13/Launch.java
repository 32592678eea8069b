/*
 * Runs the app from its start under Robolectric, with the settings served by the local HTTP host.
 * It waits for the splash screen to open its next screen, builds that screen from the splash's
 * intent and prints each title in its list. Nothing is asserted; the printout is the result.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Host.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: SplashActivity");
        Intent next = Host.nextScreen(splash);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        ListView books = home.findViewById(R.id.listView);
        for (int i = 0; i < books.getCount(); i++) {
            System.out.println("  " + books.getItemAtPosition(i));
        }
    }
}
