/*
 * Shows one hymn from HymnBook.lyrics, picked by the "lyrics_index" argument, as a column of
 * checkboxes, one per line. onCreateView splits the hymn, builds the boxes and ticks those
 * recorded in a saved Bundle; onSaveInstanceState copies the boxes' states back into that Bundle,
 * so ticks survive recreation. Both depend on the checkBoxes array filled in onCreateView.
 */
package com.jalsano.siyonkegeet.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalsano.siyonkegeet.R;
import com.jalsano.siyonkegeet.songs.HymnBook;

public class LyricsFragment extends Fragment {

    private CheckBox[] checkBoxes;

    /**
     * lyrics, checkBoxes and checked are indexed together. A checked array shorter than lyrics
     * throws ArrayIndexOutOfBoundsException.
     */
    private void addCheckBoxes(String[] lyrics, ViewGroup container, boolean[] checked) {

        int i = 0;

        for (String s : lyrics) {
            checkBoxes[i] = new CheckBox(getActivity());
            checkBoxes[i].setTextSize(20);
            checkBoxes[i].setText(s);
            container.addView(checkBoxes[i]);
            if (checked[i]) {
                // A new box starts unchecked, so toggle leaves it checked.
                checkBoxes[i].toggle();
            }
            i++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Bundle.getInt returns 0 when the key is absent, which selects the first hymn.
        int index = getArguments().getInt("lyrics_index");

        View view = inflater.inflate(R.layout.fragment_lyrics, container, false);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.fragmentLyrics);

        // Lines are separated by backticks: "a`b`c" gives three checkboxes, and String.split drops
        // trailing empty pieces.
        String[] lyrics = HymnBook.lyrics[index].split("`");
        checkBoxes = new CheckBox[lyrics.length];

        boolean[] checked = new boolean[checkBoxes.length];

        // Without saved state every box starts unchecked, since a new boolean array holds false.
        if (savedInstanceState != null)
            if (savedInstanceState.getBooleanArray("KEY_CHECKED_BOXES") != null) {
                checked = savedInstanceState.getBooleanArray("KEY_CHECKED_BOXES");
            }

        addCheckBoxes(lyrics, layout, checked);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Save state of CheckBoxes
        boolean[] checked = new boolean[checkBoxes.length];
        for (int i = 0; i < checkBoxes.length; i++) {
            checked[i] = checkBoxes[i].isChecked();
        }

        // Save the checked boolean array to Bundle
        savedInstanceState.putBooleanArray("KEY_CHECKED_BOXES", checked);

        // Super the instance state
        super.onSaveInstanceState(savedInstanceState);
    }
}
