/*
 * Activity that only inflates the activity_about layout after the usual platform setup, and keeps
 * no state of its own.
 */
package com.jalsano.siyonkegeet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's name and a short text about it.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
