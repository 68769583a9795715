/*
 * Shows a jackpot market's game choices. The title joins the uppercased market name with its slot
 * time, both taken from the intent. The jodi and single buttons go to listeners that receive this
 * screen. The digits list is filled by one of the two fill methods and handed on to the chosen
 * game's bet screen.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.ActionClickListener;
import app.ui.ActionClickListener2;
import teldaren.online.play.R;

/**
 * A jackpot market's games: jodi and single, each for the market's slot ("timing"), which the bet
 * screen passes on to the bet.
 */
public class DelhiGames extends AppCompatActivity {
    /** The numbers the chosen game takes, handed to its bet screen. */
    public final ArrayList<String> digits = new ArrayList<>();
    public String market;
    public String timing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_games);
        // The market extra must be present, or toUpperCase below throws. Locale.ROOT keeps that
        // case change independent of the device language.
        market = getIntent().getStringExtra("market");
        timing = getIntent().getStringExtra("timing");
        ((TextView) findViewById(R.id.title)).setText(market.toUpperCase(Locale.ROOT) + " " + timing);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.jodi).setOnClickListener(new ActionClickListener(4, this));
        findViewById(R.id.single).setOnClickListener(new ActionClickListener2(this, 4));
    }

    /** The jodis, "00" to "99". */
    public final void fillDigits() {
        // This appends without clearing, so it expects an empty list; two calls give 200 entries.
        for (int i = 0; i < 100; i++) {
            // %02d pads to two digits, so 7 becomes "07".
            digits.add(String.format(Locale.ROOT, "%02d", i));
        }
    }

    /** The single digits, "0" to "9", in place of whatever the list held. */
    public final void fillSingleDigits() {
        // Clearing first lets this replace a list that was filled for jodis.
        digits.clear();
        for (int i = 0; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
    }
}
