package com.jalsano.siyonkegeet.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalsano.siyonkegeet.DividerItemDecoration;
import com.jalsano.siyonkegeet.R;
import com.jalsano.siyonkegeet.adapters.HindiSongsAdapter;
import com.jalsano.siyonkegeet.songs.HymnBook;
import com.jalsano.siyonkegeet.songs.SongTitle;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

/**
 * Lists hymn titles from HymnBook.titles with a search box. The host activity must be an
 * AppCompatActivity implementing OnSongClickListener, or the casts in onCreateView throw
 * ClassCastException.
 */
public class HindiSongsFragment extends Fragment {

    ArrayList<SongTitle> songs = new ArrayList<>();

    HindiSongsAdapter adapter;
    RecyclerView recyclerView;
    private MaterialSearchView searchView;

    public interface OnSongClickListener {
        void onItemClick(int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        OnSongClickListener listener = (OnSongClickListener) getActivity();

        final View view = inflater.inflate(R.layout.fragment_list_hindi, container, false);

        // Without this, onCreateOptionsMenu is not called and the search item is never wired to
        // searchView.
        setHasOptionsMenu(true);

        // Initialize and configure toolbar:
        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        // MaterialSearchView configurations:
        searchView = (MaterialSearchView) view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Both the query and the titles are lower-cased, so case is ignored.
                query = query.toLowerCase();
                // scroll to corresponding song
                for (int i = 0; i < HymnBook.titles.length; i++) {
                    // Relies on songs holding one entry per hymn line, in the same order. The
                    // first match decides where the list ends up.
                    if (songs.get(i).getTitle().toLowerCase().contains(query)) {
                        // scroll to the corresponding song
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
                // Returning true marks the text change as handled.
                return true;
            }

        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });

        // Initializing the RecyclerView instance
        recyclerView = (RecyclerView) view.findViewById(R.id.hindiSongsList);

        // Creating Layout manager to specify layout of RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // One SongTitle per hymn line, so list index i matches HymnBook index i. That index is
        // what the click listener receives.
        songs.clear();
        for (String s : HymnBook.titles) {
            songs.add(new SongTitle(s));
        }

        adapter = new HindiSongsAdapter(songs, listener);

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.activity_main_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        searchView.setMenuItem(item);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the whole activity rather than going back within it.
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
