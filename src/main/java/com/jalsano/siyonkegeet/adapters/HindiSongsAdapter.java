/*
 * Shows each SongTitle in the given list as one row of the hindi_songs_list layout and passes the
 * tapped row's index to OnSongClickListener. The adapter keeps the caller's list object itself,
 * read by getItemCount and by every holder's bind, so it must not be null and later changes to it
 * appear once the adapter is notified.
 */
package com.jalsano.siyonkegeet.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsano.siyonkegeet.R;
import com.jalsano.siyonkegeet.fragments.HindiSongsFragment.OnSongClickListener;
import com.jalsano.siyonkegeet.songs.SongTitle;

import java.util.ArrayList;

public class HindiSongsAdapter extends RecyclerView.Adapter {

    ArrayList<SongTitle> songs;
    private OnSongClickListener listener;

    public HindiSongsAdapter(ArrayList<SongTitle> songs, OnSongClickListener listener) {
        this.listener = listener;
        this.songs = songs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hindi_songs_list, parent, false);
        return new HindiSongHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HindiSongHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    private class HindiSongHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView titleView;
        /**
         * Overwritten on every bind, so a recycled holder reports the row it shows now, not the
         * first row it was bound to.
         */
        private int position;

        public HindiSongHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.itemText);
            view.setOnClickListener(this);
        }

        public void bind(int position) {
            titleView.setText(songs.get(position).getTitle());
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(position);
        }
    }
}
