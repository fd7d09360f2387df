// Stand-in for com.miguelcatalan:materialsearchview, which no registry serves: a search bar with
// the members this app calls. The menu item shows it; typing reports onQueryTextChange, the
// keyboard's search action onQueryTextSubmit; its Close button clears the text and hides it.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText queryText;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        Button close = new Button(context);
        close.setText("Close");
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action other than search returns false and the text view applies its default
                // handling. An empty query is still sent to onQueryTextSubmit. If the listener
                // returns false, the bar stays open and keeps its text. The library only submits
                // non-blank text, and when there is no listener or it returns false, it closes the
                // bar and clears the text.
                return actionId == EditorInfo.IME_ACTION_SEARCH && queryListener != null
                        && queryListener.onQueryTextSubmit(v.getText().toString());
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryText.setText("");
                setVisibility(GONE);
                if (searchViewListener != null) {
                    searchViewListener.onSearchViewClosed();
                }
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                setVisibility(VISIBLE);
                queryText.requestFocus();
                if (searchViewListener != null) {
                    searchViewListener.onSearchViewShown();
                }
                return true;
            }
        });
    }
}
