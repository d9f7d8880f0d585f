/*
 * Builds MainActivity against the shared test setup, waits until the tweet message has text, then
 * prints the tweet's name, user, date and message and the address box's text and hint. Nothing is
 * asserted, so an empty field shows up only in the printed lines.
 */
package com.melrerex.houstonliving.ui.main;

import android.widget.TextView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test (the test run leaves it out by its name): Robolectric hosts the app, the
 * stub server stands in for the services, MainActivity opens in MyApplication, and what the home
 * screen shows is printed. Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        TestSupport.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tweet_message);
        // The tweet comes in after setup() returns, so the other views are read only once the
        // message has text; reading them at once could print blanks.
        TestSupport.await(() -> message.getText().length() > 0);
        TextView addressText = activity.findViewById(R.id.address_text);
        System.out.println("Houston Living - home screen");
        System.out.println("  tweet:      " + text(activity, R.id.tweet_name) + " " + text(activity, R.id.tweet_user)
                + ", " + text(activity, R.id.tweet_date));
        System.out.println("              " + message.getText());
        System.out.println("  search box: [" + addressText.getText() + "] hint: " + addressText.getHint());
    }

    /**
     * Reads any TextView by its id; an id that belongs to another kind of view throws
     * ClassCastException at the cast.
     */
    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
