/*
 * Builds the 56 minor card names in code, shows them in a ListView, and reuses MajorArcana's
 * position dialog for a tap. Initialization sets the inherited from and name fields before that
 * dialog opens. The card key and "MINOR" come from those fields.
 */
package com.solbetec.krul.tarothorroscope;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the 56 minor arcana. A tap asks for Upright or Reversed as MajorArcana does, then opens
 * CardDetail for that card with FROM "MINOR".
 */
public class MinorArcana extends MajorArcana {

    /**
     * Ranks are the inner loop, so list index = suit index × 14 + rank index. For example, 15 =
     * 1×14 + 1 gives "Two of Cups".
     */
    private static final String[] RANKS = {"Ace", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Page", "Knight", "Queen", "King"};
    private static final String[] SUITS = {"Wands", "Cups", "Swords", "Pentacles"};

    /** Replaces the major cards' layout, set by MajorArcana.onCreate, with the minor list. */
    @Override
    public void Initialization() {
        setContentView(R.layout.activity_minor_arcana);
        // Set before any tap, so every card opened from this list carries "MINOR".
        from = "MINOR";
        // The list is final so the click listener can look up the tapped name by its position.
        final List<String> names = new ArrayList<>();
        for (String suit : SUITS) {
            for (String rank : RANKS) {
                names.add(rank + " of " + suit);
            }
        }
        ListView list = (ListView) findViewById(R.id.minor_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the plain name first. The chosen position adds any " Reversed"
                // afterwards, as the tests show.
                name = names.get(position);
                openAlert(name);
            }
        });
    }
}
