/*
 * Loads one card through readCard, then shows its name and meaning in the two text views. The
 * database helper is opened and closed around that single read. Subclasses change only readCard,
 * so they keep this layout and sequence.
 */
package com.solbetec.krul.tarothorroscope;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the card sent as EXTRA_SESSION_ID (" Reversed" on the end for a reversed card) from the
 * list named in FROM ("MAJOR" or "MINOR"), with its meaning for that position.
 */
public class CardDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        // The array is read before close, and the views are filled from it afterwards. A key with
        // no matching row makes getCard return null.
        String[] card = readCard(db);
        db.close();
        ((TextView) findViewById(R.id.card_name)).setText(card[0]);
        ((TextView) findViewById(R.id.card_meaning)).setText(card[1]);
    }

    /** Returns the name and meaning to show. */
    protected String[] readCard(DatabaseHelper db) {
        // Both extras go straight into the WHERE clause of getCard. So the key must match a name
        // row exactly, including any " Reversed" suffix.
        return db.getCard(getIntent().getStringExtra("EXTRA_SESSION_ID"), getIntent().getStringExtra("FROM"));
    }
}
