/*
 * Keeps CardDetail's screen and flow but fills it from a random row instead of intent extras.
 */
package com.solbetec.krul.tarothorroscope;

/**
 * Shows one of the 78 cards, upright or reversed, drawn at random on every visit.
 */
public class DrawCard extends CardDetail {

    @Override
    protected String[] readCard(DatabaseHelper db) {
        return db.drawCard();
    }
}
