/*
 * Draws a line drawable between the rows of a RecyclerView laid out by a LinearLayoutManager. The
 * constructor reads the theme's listDivider drawable and checks the orientation. getItemOffsets
 * reserves a gap after each child, as thick as the drawable's intrinsic size: below the child when
 * vertical, to its right when horizontal. onDraw then paints the drawable into that gap through
 * drawVertical or drawHorizontal, using the same drawable and orientation so the gap and the line
 * match.
 */
package com.jalsano.siyonkegeet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One-entry attribute array, so the drawable is read from index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation){
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        setOrientation(orientation);
    }

    public void setOrientation(int orientation){
        // Only the two LinearLayoutManager constants are accepted and anything else throws; since
        // the constructor also goes through here, onDraw and getItemOffsets only ever see one of
        // them.
        if(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if(orientation == LinearLayoutManager.VERTICAL){
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(orientation == LinearLayoutManager.VERTICAL){
            // Space is added at the bottom of every child, the last one included.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }else{
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }


    /**
     * Each attached child gets one line spanning the parent's width inside its left and right
     * padding, starting just past the child's bottom margin; e.g. bottom 200, margin 8 and a
     * 2-pixel drawable give bounds from 208 to 210.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for(int i=0 ; i<childCount; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i=0 ; i<childCount; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical: the line starts past the child's right margin and spans the
            // parent's height inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
