/*
 * Reads cards from a SQLite file that createDataBase copies from assets into the app's database
 * folder. createDataBase has to run before any query. Otherwise getReadableDatabase opens a new
 * file, and onCreate adds no tables to it. Both queries go through queryCard, which returns the
 * first row as a two-element {name, meaning} array, or null when no row matches.
 */
package com.solbetec.krul.tarothorroscope;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The card database. It ships in assets as cards.db; table cards holds one row per card and
 * position: name (the card key sent by the lists, with " Reversed" for a reversed card), arcana
 * ("MAJOR" or "MINOR") and meaning.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cards.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so the helper never alters the copied schema.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** Copies the shipped database to the app's database path, unless a copy is already there. */
    public void createDataBase() throws IOException {
        File path = context.getDatabasePath(DB_NAME);
        // Any file already at that path is kept as it is, even one that differs from the asset. A
        // test writes three bytes there first and finds they remain.
        if (path.exists()) {
            return;
        }
        // On a fresh install the databases folder may not exist yet, and FileOutputStream cannot
        // create missing parents.
        path.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read, so a short final chunk is copied without padding.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /** Returns the name and meaning of the card sent with this key and arcana, or null. */
    public String[] getCard(String name, String arcana) {
        return queryCard("SELECT name, meaning FROM cards WHERE name = ? AND arcana = ?", name, arcana);
    }

    /** Returns the name and meaning of a card and position drawn at random. */
    public String[] drawCard() {
        // Every card-and-position row is equally likely. So the upright and reversed forms of a
        // card are two separate outcomes.
        return queryCard("SELECT name, meaning FROM cards ORDER BY RANDOM() LIMIT 1");
    }

    private String[] queryCard(String sql, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            // Only the first row is used. Columns 0 and 1 follow the SELECT order, name then
            // meaning.
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        } finally {
            // The finally block releases the cursor even if getString throws.
            cursor.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
