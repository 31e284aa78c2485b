/*
 * Drives the card screens under Robolectric. Taps go through menus, the major buttons and the
 * minor list, and each answers a position dialog. The tests check the started intents, then open
 * CardDetail or DrawCard with those intents and compare the shown text with the database. @Before
 * starts MainActivity so that it copies cards.db, which every database read here needs.
 */
package com.solbetec.krul.tarothorroscope;

import static com.solbetec.krul.tarothorroscope.MainActivityTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Before
    public void startTheApp() {
        Robolectric.setupActivity(MainActivity.class);
    }

    /** In the open "Choose Position" dialog, taps the position (-1 for none) and OK. */
    static Intent choose(MajorArcana list, int position) {
        // Assumes the preceding tap has just opened the position dialog, so it is the latest
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (position >= 0) {
            // Index 0 is Upright and 1 is Reversed; the Hermit test shows that 1 yields the "
            // Reversed" suffix. With -1 no item is clicked, and OK is pressed with the default
            // choice.
            dialog.getListView().performItemClick(null, position, position);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that OK posted, so the activity start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CardDetail.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(CardDetail screen, int id) {
        // Reads a text view from a built detail screen, such as card_name or card_meaning.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensMajorAndMinorLists() {
        SubMainMenu menu = Robolectric.setupActivity(SubMainMenu.class);
        menu.findViewById(R.id.majorbtn).performClick();
        // Each menu button shows its own toast before starting its list.
        assertEquals("Major Arcana", ShadowToast.getTextOfLatestToast());
        assertEquals(MajorArcana.class.getName(), next(menu));
        menu.findViewById(R.id.minorbtn).performClick();
        assertEquals("Minor Arcana", ShadowToast.getTextOfLatestToast());
        assertEquals(MinorArcana.class.getName(), next(menu));
    }

    @Test
    public void drawWaits600MillisecondsThenOpensDrawCard() {
        SubMainMenu menu = Robolectric.setupActivity(SubMainMenu.class);
        menu.findViewById(R.id.draw).performClick();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait...", shadowOf(wait).getMessage());
        // At 500 ms only the toast has appeared. The wait dialog is still up and nothing has
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Please Think Of Question Until Complete", ShadowToast.getTextOfLatestToast());
        assertTrue(wait.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Another 100 ms brings the total to 600. At that point the dialog is dismissed and
        // DrawCard is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(wait.isShowing());
        assertEquals(DrawCard.class.getName(), next(menu));
    }

    @Test
    public void majorCardSendsItsNameWithReversedOnlyWhenChosenInThatDialog() {
        MajorArcana major = Robolectric.setupActivity(MajorArcana.class);
        major.findViewById(R.id.hermitbtn).performClick();
        Intent intent = choose(major, 1);
        assertEquals("Hermit Reversed", intent.getStringExtra("EXTRA_SESSION_ID"));
        assertEquals("MAJOR", intent.getStringExtra("FROM"));

        major.findViewById(R.id.fortunebtn).performClick();
        // Choosing no position sends the bare name, with no " Reversed" suffix.
        assertEquals("The Wheel Of Fortune", choose(major, -1).getStringExtra("EXTRA_SESSION_ID"));
    }

    @Test
    public void minorCardSendsItsNameFromMinor() {
        MinorArcana minor = Robolectric.setupActivity(MinorArcana.class);
        ListView list = (ListView) minor.findViewById(R.id.minor_list);
        // Index 15 is the second rank of the second suit, so the sent key is "Two of Cups".
        list.performItemClick(null, 15, 15);
        Intent intent = choose(minor, 0);
        assertEquals("Two of Cups", intent.getStringExtra("EXTRA_SESSION_ID"));
        assertEquals("MINOR", intent.getStringExtra("FROM"));
    }

    @Test
    public void everyCardOfBothListsShowsItsOwnMeaningUprightAndReversed() {
        MajorArcana major = Robolectric.setupActivity(MajorArcana.class);
        // The Fool button's parent holds all the major buttons. Only children with click listeners
        // are counted as cards.
        ViewGroup grid = (ViewGroup) major.findViewById(R.id.foolbtn).getParent();
        int cards = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            final View card = grid.getChildAt(i);
            if (card.hasOnClickListeners()) {
                assertShown(major, () -> card.performClick());
                cards++;
            }
        }
        MinorArcana minor = Robolectric.setupActivity(MinorArcana.class);
        final ListView list = (ListView) minor.findViewById(R.id.minor_list);
        for (int i = 0; i < list.getCount(); i++) {
            final int item = i;
            assertShown(minor, () -> list.performItemClick(null, item, item));
            cards++;
        }
        // 22 major buttons plus 56 list items make the full 78.
        assertEquals(78, cards);
    }

    /**
     * Taps the same card twice, once per position, and opens CardDetail with each intent. The
     * shown name must equal the sent key, and each meaning must be non-empty. The upright and
     * reversed meanings must differ.
     */
    private static void assertShown(MajorArcana list, Runnable tap) {
        String[] meanings = new String[2];
        for (int position = 0; position < 2; position++) {
            tap.run();
            Intent intent = choose(list, position);
            CardDetail detail = Robolectric.buildActivity(CardDetail.class, intent).setup().get();
            assertEquals(intent.getStringExtra("EXTRA_SESSION_ID"), text(detail, R.id.card_name));
            meanings[position] = text(detail, R.id.card_meaning);
            assertFalse(meanings[position].isEmpty());
        }
        assertNotEquals(meanings[0], meanings[1]);
    }

    @Test
    public void drawCardShowsACardOfTheDeckWithItsMeaningAndDrawsAnew() {
        // A second helper on the same app reads the file that @Before copied, to look up what
        // DrawCard showed.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Set<String> drawn = new HashSet<>();
        for (int visit = 0; visit < 10; visit++) {
            DrawCard draw = Robolectric.setupActivity(DrawCard.class);
            String name = text(draw, R.id.card_name);
            // A drawn card's arcana is not shown, so the name is looked up in MAJOR first, then in
            // MINOR.
            String[] card = db.getCard(name, "MAJOR");
            if (card == null) {
                card = db.getCard(name, "MINOR");
            }
            assertEquals(card[1], text(draw, R.id.card_meaning));
            drawn.add(name);
        }
        // Each visit must draw again. Ten visits all showing one card would fail this check.
        assertTrue(drawn.size() > 1);
    }
}
