/*
 * Main screen that lists fetched tracks, streams the chosen one with a single MediaPlayer and
 * mirrors its state on two sets of controls. loadTracks fills the shared tracks list through
 * SongListFetcher. A row click, a play button, next or previous, or a finished track picks an
 * index with setCurrentIndex and hands the track to playTrack, which resets the player and
 * prepares it asynchronously. onPrepared then calls startPlayback, which starts sound and a
 * once-a-second seek bar update. A sliding panel, hidden at first, swaps a mini player for the
 * full player, a drawer opens other screens, and onDestroy releases the player and nulls it,
 * ending the update loop.
 */
package com.jalsano.siyonkegeet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.jalsano.siyonkegeet.adapters.TrackListAdapter;
import com.jalsano.siyonkegeet.songs.Track;
import com.jalsano.siyonkegeet.ui.HindiSongs;
import com.jalsano.siyonkegeet.utils.SongListFetcher;
import com.jalsano.siyonkegeet.utils.TimeFormatter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import jp.wasabeef.blurry.Blurry;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TrackListAdapter trackAdapter;
    private ArrayList<Track> tracks;
    private MediaPlayer mediaPlayer;
    RecyclerView trackList;
    /**
     * Index into the full tracks list of the selected track; next, previous and completion step
     * from it and wrap at the ends.
     */
    private int currentIndex;
    private ImageView trackArtImage;
    private CircleImageView largeTrackImage;
    private TextView titleView,titleView2,durationView;
    private MaterialSearchView searchView;
    private ImageView playButton,playButton2,nextButton,previousButton,optionMenuButton;
    ProgressBar trackLoader,mainLoader;
    private SeekBar seekBar;
    private SongListFetcher songLoader;
    private SwipeRefreshLayout swipeRefresh;
    private View controllerLayout,miniPlayer;
    Toolbar toolbar;
    AccountHeader accountHeader = null;
    Drawer drawer = null;
    private SlidingUpPanelLayout slidingPanel;
    /**
     * Built once with the activity so the same instance can be removed and added again on every
     * track click.
     */
    private final SlidingUpPanelLayout.PanelSlideListener panelListener = createPanelListener();
    private ImageView blurBackground;
    // true until the user has picked or started a track
    private boolean firstPlay = true;
    /**
     * Length of the current track in milliseconds, taken from the Track in playTrack and read by
     * the update loop to size the seek bar in seconds.
     */
    long duration;
    /**
     * Runs from onPrepared once the source is ready. If the player is already playing it is
     * stopped and reset instead of started. Otherwise the spinner gives way to the title, sound
     * starts, both play buttons show pause, and a runnable begins updating the seek bar and
     * elapsed time.
     */
    private  void startPlayback(MediaPlayer mediaPlayer) {
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        } else {
            trackLoader.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            mediaPlayer.start();
            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white_36dp));
            playButton2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white_36dp));
            final Handler handler  = new Handler();
            // The first update runs at once on the UI thread; each run posts itself again through
            // the handler one second later, so the loop lasts while the player field is not null.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // the player is released in onDestroy, stop updating then
                    if (MainActivity.this.mediaPlayer == null) {
                        return;
                    }
                    // The cast binds to duration before dividing, so a 215000 ms track gives a
                    // maximum of 215; progress is in the same whole seconds.
                    seekBar.setMax((int) duration/1000);
                    int mCurrentPosition = MainActivity.this.mediaPlayer.getCurrentPosition() / 1000;
                    seekBar.setProgress(mCurrentPosition);
                    durationView.setText(TimeFormatter.formatDuration(MainActivity.this.mediaPlayer.getCurrentPosition()));
                    handler.postDelayed(this, 1000);
                }
            });

        }
    }

    /**
     * Shows the spinner in place of the title, points the options menu at this track and loads its
     * artwork. It also shows play icons until startPlayback swaps in pause, then resets the player
     * and prepares it for the stream.
     */
    private void playTrack(final Track track) {
        duration = track.getDuration();
        trackLoader.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        controllerLayout.setVisibility(View.VISIBLE);

        setupOptionsMenu(track);

        Picasso.with(this)
                .load(track.getArtworkUrl())
                .placeholder(R.drawable.default_track_art)
                .into(trackArtImage);

        Picasso.with(this)
                .load(track.getArtworkUrl())
                .placeholder(R.drawable.default_track_art)
                .into(blurBackground);

        // Blurry captures what blurBackground shows at this moment, which may still be the
        // placeholder while Picasso loads the artwork.
        Blurry.with(this)
                .radius(100)
                .async()
                .capture(blurBackground)
                .into(blurBackground);

        Picasso.with(this)
                .load(track.getArtworkUrl())
                .placeholder(R.drawable.beersheba)
                .into(largeTrackImage);

        playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_white_36dp));
        playButton2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_white_36dp));

        titleView.setText(track.getTitle());
        titleView2.setText(track.getTitle());
        // reset returns the player to the idle state that setDataSource requires, dropping any
        // track that was playing or still preparing.
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(track.getStreamUrl() + "?client_id=YOUR_CLIENT_ID");
            // Returns at once; playback begins only in onPrepared. On IOException the loader
            // gives way to the title and a toast tells of the failure.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            trackLoader.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Could not play " + track.getTitle(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both the previously selected row and the new one are notified so the adapter redraws both
     * highlights; e.g. moving from 2 to 5 rebinds rows 2 and 5.
     */
    private void setCurrentIndex(int position) {
        trackAdapter.notifyItemChanged(trackAdapter.getSelectedPosition());
        currentIndex = position;
        trackAdapter.setSelectedPosition(currentIndex);
        trackAdapter.notifyItemChanged(currentIndex);

    }

    /**
     * Each call replaces the click listener, so the lyrics entry shows the title and description
     * of the track last passed to playTrack.
     */
    private void setupOptionsMenu(final Track track) {
        optionMenuButton.setImageDrawable(ContextCompat
                .getDrawable(
                        getApplicationContext(),
                        R.drawable.ic_dots_vertical_white_36dp));
        optionMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getApplicationContext(),optionMenuButton);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int menuId = item.getItemId();
                        switch (menuId) {
                            case R.id.song_lyrics:
                                new MaterialDialog.Builder(MainActivity.this)
                                        .title(track.getTitle())
                                        .content(track.getDescription())
                                        .positiveText("DISMISS")
                                        .show();
                                break;
                            default:
                                // Unknown menu items are reported as not handled.
                                return false;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Returns false instead of throwing when no installed app handles the intent, so the caller
     * can try a fallback.
     */
    private boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {

            return false;
        }
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the update loop's setProgress calls arrive with fromUser
                // false and do not feed back into the player. Progress is in seconds, so 90
                // becomes seekTo(90000).
                if (mediaPlayer != null) {
                    if(fromUser)
                        mediaPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

   private SlidingUpPanelLayout.PanelSlideListener createPanelListener() {
       return new SlidingUpPanelLayout.PanelSlideListener() {

           @Override
           public void onPanelSlide(View panel, float slideOffset) {

           }

           @Override
           public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
               // Expanded shows the full player and its options button; collapsed shows only the
               // mini player. Other states change nothing.
               switch (newState) {
                   case EXPANDED:
                       miniPlayer.setVisibility(View.GONE);
                       optionMenuButton.setVisibility(View.VISIBLE);
                       break;
                   case COLLAPSED:
                       optionMenuButton.setVisibility(View.GONE);
                       miniPlayer.setVisibility(View.VISIBLE);
                       break;
                   default:break;
               }
           }
       };
    }


    /**
     * Each call builds a new fetcher on the shared Volley queue and shows the main spinner until
     * one of the callbacks hides it.
     */
    public void loadTracks(String searchString) {
        RequestQueue queue = VolleySingleton.getInstance(this).getRequestQueue();
        songLoader = new SongListFetcher(queue);
        mainLoader.setVisibility(View.VISIBLE);
        songLoader.fetchSongs(searchString, new SongListFetcher.SongListCallback() {
            @Override
            public void onError(String errorMessage) {
                mainLoader.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSongsLoaded(ArrayList<Track> mSongs) {
                // The list is cleared and refilled in place, so the tracks field keeps the object
                // handed to the adapter; selection and currentIndex go back to the first row.
                currentIndex = 0;
                mainLoader.setVisibility(View.GONE);
                tracks.clear();
                tracks.addAll(mSongs);
                trackAdapter.notifyDataSetChanged();
                trackAdapter.setSelectedPosition(0);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Loads with an empty search string. The swipe spinner, not the main one, shows progress
        // here, and either callback clears it.
        loadTracks("");
        mainLoader.setVisibility(View.GONE);
    }

    public void setupPlayButtons() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pausing switches both buttons to the play icon. Otherwise, if no track has been
                // chosen yet, the first track is selected and prepared; after that a paused player
                // simply resumes. The second button repeats the same logic.
                if(mediaPlayer.isPlaying()&&mediaPlayer!=null){

                    playButton.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_play_white_36dp));
                    playButton2.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_play_white_36dp));
                    mediaPlayer.pause();
                } else {
                    if (firstPlay) {
                        firstPlay = false;
                        final Track track = tracks.get(0);
                        setCurrentIndex(0);
                        playTrack(track);
                    } else {
                        mediaPlayer.start();
                        firstPlay = false;
                    }
                    playButton.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_pause_white_36dp));
                    playButton2.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_pause_white_36dp));
                }
            }
        });

        playButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mediaPlayer.isPlaying()&&mediaPlayer!=null){

                    playButton2.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_play_white_36dp));
                    playButton.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_play_white_36dp));
                    mediaPlayer.pause();
                } else {
                    if (firstPlay) {
                        firstPlay = false;
                        final Track track = tracks.get(0);
                        setCurrentIndex(0);
                        playTrack(track);
                    } else {
                        mediaPlayer.start();
                        firstPlay = false;
                    }
                    playButton2.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_pause_white_36dp));
                    playButton.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_pause_white_36dp));

                }
            }
        });
    }

    public void setupPreviousButton(){
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPlay = false;
                if (mediaPlayer != null)
                    if (currentIndex - 1 >= 0 ) {
                        Track track = tracks.get(currentIndex - 1);
                        setCurrentIndex(currentIndex - 1);
                        playTrack(track);
                    }else {
                        setCurrentIndex( tracks.size() - 1 );
                        playTrack( tracks.get( tracks.size() - 1));
                    }
            }
        });

    }

    public void setupNextButton(){
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPlay = false;
                if (mediaPlayer != null)
                    if (currentIndex + 1 < tracks.size()) {
                        Track track = tracks.get(currentIndex + 1);
                        setCurrentIndex(currentIndex + 1);
                        playTrack(track);
                    } else {
                        setCurrentIndex(0);
                        playTrack(tracks.get(0));
                    }
        }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        titleView = (TextView) findViewById(R.id.selected_track_title);
        titleView2 = (TextView) findViewById(R.id.selected_track_title2);
        durationView = (TextView) findViewById(R.id.track_duration);
        trackList = (RecyclerView) findViewById(R.id.track_list_view);

        playButton = (ImageView) findViewById(R.id.player_control);
        playButton2 = (ImageView) findViewById(R.id.player_control2);

        nextButton =(ImageView) findViewById(R.id.btn_next);
        previousButton =(ImageView) findViewById(R.id.btn_previous);
        trackArtImage = (ImageView) findViewById(R.id.track_image_art);

        largeTrackImage = (CircleImageView) findViewById(R.id.large_track_image);
        optionMenuButton = (ImageView) findViewById(R.id.option_menu);

        trackLoader = (ProgressBar) findViewById(R.id.loader);
        mainLoader = (ProgressBar) findViewById(R.id.mainLoader);

        seekBar = (SeekBar) findViewById(R.id.seekProgressBar);
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        controllerLayout = findViewById(R.id.controllerLayout);
        miniPlayer = findViewById(R.id.mini_player);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slide_up_panel);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        blurBackground = (ImageView) findViewById(R.id.blur_background_image);

        swipeRefresh.setOnRefreshListener(this);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Keeps tracks whose title contains the query, ignoring case, and hands only the
                // matches to the adapter. The full tracks list stays whole, so an empty query
                // shows every track.
                final String text = newText.toLowerCase();
                final ArrayList<Track> newTrackList = new ArrayList<>();
                for(Track track : tracks) {
                    if(track.getTitle().toLowerCase().contains(text)) {
                        newTrackList.add(track);
                        }
                    }
                    trackAdapter.setTracks(newTrackList);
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

        loadTracks("");
        tracks = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        trackList.setLayoutManager(layoutManager);
        // Setup divider
        trackList.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        trackAdapter = new TrackListAdapter(getApplicationContext(), tracks,new TrackListAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClick(Track track, int position) {
                firstPlay = false;
                // position is the row in the list shown, which a search may have filtered;
                // currentIndex indexes the full list.
                setCurrentIndex(tracks.indexOf(track));
                playTrack(track);
                // The one panel listener is added before the panel is first collapsed; removing it
                // first keeps a single copy however often tracks are clicked.
                slidingPanel.removePanelSlideListener(panelListener);
                slidingPanel.addPanelSlideListener(panelListener);
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        trackList.setAdapter(trackAdapter);
        // One player serves every track for the activity's life; playTrack resets it rather than
        // creating a new one.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                startPlayback(mp);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // When a track ends the next one plays, wrapping to the first after the last, the same
            // as the next button.
            @Override
            public void onCompletion(MediaPlayer mp) {
                final Track track;
                if( currentIndex + 1 < tracks.size()) {
                     track = tracks.get(currentIndex + 1);
                    setCurrentIndex(currentIndex + 1);
                } else {
                     track = tracks.get(0);
                    setCurrentIndex(0);
                }
                playTrack(track);
            }
        });

        setupSeekBar();
        setupPlayButtons();
        setupPreviousButton();
        setupNextButton();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Create the AccountHeader
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header)
                .withSelectionListEnabledForSingleProfile(false)
                .build();
        // Create the Drawer
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withAccountHeader(accountHeader)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withDrawerGravity(Gravity.START)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName("Home").withIdentifier(0L).withIcon(GoogleMaterial.Icon.gmd_home),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName("Lyrics").withIdentifier(2L).withIcon(GoogleMaterial.Icon.gmd_library_books),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName("About").withIcon(GoogleMaterial.Icon.gmd_help).withIdentifier(3L),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName("Rate The App").withIdentifier(1L).withIcon(GoogleMaterial.Icon.gmd_star),
                        new DividerDrawerItem()
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        if(drawerItem != null) {
                            Intent intent = null;
                            // Identifier 1 tries the store app's link, then the web page, and
                            // warns only if neither opens. Identifiers 2 and 3 open HindiSongs and
                            // About. Home (0) builds no intent.
                            if (drawerItem.getIdentifier() == 1) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.example.songbook"));
                                if(!startActivitySafely(intent)) {
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.songbook"));
                                    if (!startActivitySafely(intent)) {
                                        new MaterialDialog.Builder(MainActivity.this)
                                                .title("Warning")
                                                .content("Could not open Android market, please install the market app.")
                                                .positiveText("OK")
                                                .show();
                                    }
                                }
                                // Already started, or the warning shown: not to be started again.
                                intent = null;
                            } else if(drawerItem.getIdentifier() == 2) {
                                intent = new Intent(MainActivity.this, HindiSongs.class);
                            } else if(drawerItem.getIdentifier() == 3) {
                                intent = new Intent(MainActivity.this, About.class);
                            }

                            if(intent != null) {
                                startActivity(intent);
                            }

                        }
                        return false;
                    }
                })
               .build();
        // The up arrow is turned off so the toolbar shows the drawer toggle instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);

    }

    // Main Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The search view opens from this toolbar action.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player; setting the field to null is what the update runnable checks
        // before touching it again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
