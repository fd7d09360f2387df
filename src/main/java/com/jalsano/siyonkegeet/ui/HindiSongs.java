/*
 * Activity that keeps one container and swaps fragments in it: first the hymn list, then the
 * lyrics of a clicked title. The list fragment calls back through OnSongClickListener with the row
 * position.
 */
package com.jalsano.siyonkegeet.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalsano.siyonkegeet.R;
import com.jalsano.siyonkegeet.fragments.HindiSongsFragment;
import com.jalsano.siyonkegeet.fragments.LyricsFragment;

/**
 * Hosts the hymn list; a click on a title puts the lyrics of that hymn in its place, and Back
 * returns to the list.
 */
public class HindiSongs extends AppCompatActivity implements HindiSongsFragment.OnSongClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_songs);
        // After recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HindiSongsFragment())
                    .commit();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position travels as the "lyrics_index" argument, and fragment arguments come
        // back with the fragment after the activity is recreated.
        Bundle arguments = new Bundle();
        arguments.putInt("lyrics_index", position);
        LyricsFragment lyricsFragment = new LyricsFragment();
        lyricsFragment.setArguments(arguments);
        // replace removes the list from the container, and addToBackStack lets Back undo that and
        // show the list again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, lyricsFragment)
                .addToBackStack(null)
                .commit();
    }
}
