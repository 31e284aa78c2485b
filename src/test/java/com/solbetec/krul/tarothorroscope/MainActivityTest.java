/*
 * Tests MainActivity, whose start copies cards.db unless the file already exists. The start screen
 * shows the circle with the magic button disabled. A long press on the circle enables the button
 * and opens a popup that a touch closes. After that, pressing the button starts SubMainMenu and
 * finishes the start screen. press and next are shared helpers that CardsTest also uses.
 */
package com.solbetec.krul.tarothorroscope;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Presses a view as a finger would: a touch down and up, then the posted click runs. */
    static void press(View view) {
        // The arguments are down time, event time, action, x, y and meta state. The touch lands at
        // (1, 1), inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view posts the click it detects on ACTION_UP. Idling the main looper runs that click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(android.app.Activity activity) {
        // Returns the class name of the last started activity. If nothing was started, the null
        // intent makes this throw.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsCircleAndDisabledButtonAndCopiesTheDatabase() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.findViewById(R.id.magiccircle).isShown());
        assertFalse(main.findViewById(R.id.magic_button).isEnabled());
        // A non-empty file shows that the asset was copied during start.
        assertTrue(main.getDatabasePath("cards.db").length() > 0);
    }

    @Test
    public void startLeavesAnExistingDatabaseAsItIs() throws Exception {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("cards.db");
        db.getParentFile().mkdirs();
        // The three bytes are written before the activity exists, so createDataBase finds the file
        // already present.
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write(new byte[]{1, 2, 3});
        }
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(3, db.length());
    }

    @Test
    public void longPressOnCircleEnablesButtonAndShowsPopupThatATouchCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // performLongClick triggers the long-click handler directly, without any touch timing.
        main.findViewById(R.id.magiccircle).performLongClick();
        assertEquals("Please Press Magic Button", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.magic_button).isEnabled());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // One touch on the popup's content dismisses it.
        press(popup.getContentView());
        assertFalse(popup.isShowing());
    }

    @Test
    public void magicButtonOpensTheMenuOnlyAfterTheLongPress() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The button is still disabled here, so the press starts nothing.
        press(main.findViewById(R.id.magic_button));
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.magiccircle).performLongClick();
        press(main.findViewById(R.id.magic_button));
        assertEquals(SubMainMenu.class.getName(), next(main));
        // The start screen finishes once the menu opens.
        assertTrue(main.isFinishing());
    }
}
