/*
 * Runs MainActivity through its full lifecycle with Robolectric, checks the start button's label,
 * clicks it and reads the recorded intent to confirm it targets Insta_Square.
 */
package peltefen.a3dwatereffects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherButtonOpensTheEditor() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Button start = main.findViewById(R.id.btn_start);
        assertEquals("Start", start.getText().toString());
        start.performClick();
        // getNextStartedActivity returns the intents the shadow recorded, in order; nothing is
        // actually launched.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Insta_Square.class.getName(), next.getComponent().getClassName());
    }
}
