/*
 * Fills a RecyclerView with fetched tracks followed by one footer row whose button opens a web
 * page in a viewer app. getItemViewType returns layout ids as view types, createTrackHolder
 * inflates the matching layout, and bindTrackHolder fills either the footer or a track row. Track
 * rows show title, formatted duration and artwork, offer a lyrics popup, mark the selected row and
 * report taps to OnTrackClickListener. Callers replace the list through setTracks and move the
 * mark through setSelectedPosition.
 */
package com.jalsano.siyonkegeet.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.jalsano.siyonkegeet.R;
import com.jalsano.siyonkegeet.songs.Track;
import com.jalsano.siyonkegeet.utils.TimeFormatter;

import java.util.ArrayList;

public class TrackListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<Track> tracks;
    private OnTrackClickListener listener;
    /**
     * Defaults to 0, so the first track row is marked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public TrackListAdapter(Context context, ArrayList<Track> tracks, OnTrackClickListener listener) {
        this.context = context;
        this.tracks = tracks;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last track: with three tracks, position 3 gets the button
        // layout and positions 0 to 2 get track rows.
        if (position == tracks.size()) {
            return R.layout.button;
        }
        return R.layout.track_list_row;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share TrackHolder; any id missing from the inflated layout leaves that
        // holder field null.
        return createTrackHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTrackHolder((TrackHolder) holder, position);
    }

    public void bindTrackHolder(TrackHolder holder, int position) {
        // Same footer test as getItemViewType, so this holder was inflated from the button layout.
        if (position == tracks.size()) {
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "http://soundcloud.com/sample-channel";

                    Uri websiteUri = Uri.parse(url);

                    Intent intent = new Intent(Intent.ACTION_VIEW, websiteUri);

                    // Lets startActivity work when context is not an Activity; Android refuses a
                    // start from such a context without a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            final Track track = tracks.get(position);

            if (track != null) {
                // The row at the selected position is marked; its background shows the mark.
                holder.itemView.setSelected(position == selectedPosition);
                holder.titleView.setText(track.getTitle());
                String duration = TimeFormatter.formatDuration(track.getDuration());
                holder.durationView.setText(duration);

                final ImageView lyricsButton = holder.lyricsButton;
                holder.lyricsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopupMenu menu = new PopupMenu(context.getApplicationContext(), lyricsButton);
                        menu.getMenuInflater().inflate(R.menu.popup_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // Only song_lyrics is handled: it shows a dialog with the track's
                                // title and description and consumes the click, while any other
                                // item returns false.
                                switch (menuItem.getItemId()) {
                                    case R.id.song_lyrics:
                                        MaterialDialog.Builder dialog = new MaterialDialog.Builder(view.getContext())
                                                .title(track.getTitle())
                                                .content(track.getDescription())
                                                .positiveText("DISMISS");
                                        dialog.show();
                                        return true;

                                }
                                return false;
                            }
                        });
                        menu.show();
                    }
                });


                // Picasso shows the default art while the artwork URL loads.
                Picasso.with(context)
                        .load(track.getArtworkUrl())
                        .placeholder(R.drawable.default_track_art)
                        .into(holder.artView);
                // Rebinding replaces the row's click listener, so a recycled holder reports its
                // current track.
                holder.bindTrack(track, listener);
            }
        }
    }

    public void setTracks(ArrayList<Track> tracks) {
        // Copies into a fresh list, so later changes to the caller's list don't reach the adapter;
        // notifyDataSetChanged then rebinds every row, footer included.
        this.tracks = new ArrayList<>();
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }

    public TrackHolder createTrackHolder(ViewGroup parent, int viewType) {
        final View view;

        if (viewType == R.layout.track_list_row) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.track_list_row, parent, false);
        } else
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.button, parent, false);
        return new TrackHolder(view);
    }

    /**
     * The row at selectedPosition is bound as selected. The caller tells the adapter which rows
     * changed.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getItemCount() {
        // One more than the track count for the footer, so an empty list still shows the button
        // row.
        return tracks.size() + 1;
    }

    public interface OnTrackClickListener {
        void onTrackClick(Track track, int position);
    }

    public static class TrackHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView artView;
        TextView durationView;
        ImageView lyricsButton;
        Button actionButton;

        public TrackHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.track_title);
            artView = (ImageView) view.findViewById(R.id.track_image);
            durationView = (TextView) view.findViewById(R.id.track_duration);
            lyricsButton = (ImageView) view.findViewById(R.id.show_lyrics);
            actionButton = (Button) view.findViewById(R.id.button);
        }

        public void bindTrack(final Track track, final OnTrackClickListener listener) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so the reported position follows moves made since the
                    // row was bound.
                    listener.onTrackClick(track, getAdapterPosition());
                }
            });
        }
    }
}
