/*
 * Requests a user's tracks as a JSON array through a caller-supplied Volley queue and turns each
 * element into a Track. fetchSongs builds the URL, optionally adding an encoded search term, and
 * queues a GET; Volley later hands back the parsed array or an error. Results reach the caller
 * only through SongListCallback, and each call makes one independent request.
 */
package com.jalsano.siyonkegeet.utils;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalsano.siyonkegeet.songs.Track;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListFetcher {
    private RequestQueue requestQueue;

    public interface SongListCallback {
        void onSongsLoaded(ArrayList<Track> tracks);
        void onError(String errorMessage);
    }

    public SongListFetcher(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void fetchSongs(String searchQuery, final SongListCallback callback) {
        // Get list of songs
        // The system property trackApi.base points the fetcher at another server.
        String base = System.getProperty("trackApi.base", "https://api.soundcloud.com");
        String url = base + "/users/123456789/tracks?client_id=YOUR_CLIENT_ID";

        // searchQuery must not be null; an empty string leaves out the q parameter and fetches the
        // full list.
        if (searchQuery.length() > 0) {
            try {
                // URL-encodes the term, so "love song" is sent as love+song.
                url = base + "/users/123456789/tracks?client_id=YOUR_CLIENT_ID&q=" +
                        URLEncoder.encode(searchQuery, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Log.d("APP", "getSongList: " + searchQuery);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.d("APP", "onResponse: " + response);

                ArrayList<Track> trackList = new ArrayList<>();

                // An empty array is reported as an error rather than as an empty list.
                if (response.length() > 0) {
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject object = response.getJSONObject(i);
                            long id = object.getLong("id");
                            String title = object.getString("title");
                            String artUrl = object.getString("artwork_url");
                            String streamUrl = object.getString("stream_url");
                            String description = object.getString("description");
                            long millis = object.getLong("duration");

                            Track track = new Track(id, title, artUrl, millis, streamUrl, description);
                            trackList.add(track);
                        } catch (JSONException e) {
                            Log.d("APP", "onResponse: " + e.getMessage());
                            callback.onError("An error has occurred");
                            e.printStackTrace();
                        }
                    }

                    // Called once with every element that parsed, even when some failed.
                    callback.onSongsLoaded(trackList);

                } else {
                    callback.onError("No song found!");
                }
            }
        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("APP", "onResponse: " + error.getMessage());
                        // Any Volley failure, such as no connection or an error status, ends here
                        // with one fixed message.
                        callback.onError("Network Error! please check your internet connection.");
                    }
        });

        // The result arrives later through the callback, not as a return value.
        requestQueue.add(request);
    }
}
