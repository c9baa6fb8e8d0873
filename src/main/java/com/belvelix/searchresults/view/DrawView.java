/*
 * Records one finger stroke as a smoothed path plus a list of sampled points, and redraws that
 * path on each frame. onTouchEvent drives three steps: a down resets the path and list, moves add
 * curve segments and points once they pass a distance threshold, and the up finishes the line and
 * hands the points to the listener. mX and mY hold the last accepted position shared by these
 * steps. setDrawnLine rebuilds the path and list from saved points.
 */
package com.belvelix.searchresults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvelix.searchresults.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sketch line view
 */
public class DrawView extends View {
    private final float mTouchTolerance;

    private final int mStrokeWidth;

    private final int mLineColor;

    private IDrawListener mDrawListener;

    private Path mLinePath;

    private Paint mLinePaint;

    private float mX;

    private float mY;

    private List<Point> mPointList;

    public DrawView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The dimension is truncated to whole pixels before being kept as a float; a move must
        // reach this distance on at least one axis to be recorded.
        mTouchTolerance = (int) (getResources().getDimension(R.dimen.sketch_touch_tolerance));
        mStrokeWidth = (int) (getResources().getDimension(R.dimen.sketch_stroke_width));
        mLineColor = getResources().getColor(R.color.sketch_line);

        mLinePath = new Path();
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(mStrokeWidth);

        mPointList = new ArrayList<>();
    }

    /**
     * Saves the last accepted position as integer pixels, so stored points drop fractional
     * coordinates.
     */
    private void addPointToList() {
        final Point point = new Point();
        point.set((int) mX, (int) mY);
        mPointList.add(point);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (canvas == null) {
            return;
        }

        canvas.drawPath(mLinePath, mLinePaint);
    }

    /**
     * The line ends at the last accepted point, not at the lift position, so path and point list
     * end at the same spot.
     */
    private void onTouchEnd(float x, float y) {
        mLinePath.lineTo(x, y);

        // The listener receives the view's own list, which the next touch down or setDrawnLine
        // empties.
        if (mDrawListener != null) {
            mDrawListener.onDrawingComplete(mPointList);
        }
        invalidate();
    }

    /**
     * Returns whether the move was accepted. With tolerance 4 and last point (10,10), a move to
     * (12,15) passes because dy is 5: the path curves towards (11,12.5) and (12,15) becomes the
     * new last point.
     */
    private boolean onTouchMove(float x, float y) {
        final float dx = Math.abs(x - mX);
        final float dy = Math.abs(y - mY);

        if (dx >= mTouchTolerance || dy >= mTouchTolerance) {
            // The previous point is the control point and the midpoint is the end, so the drawn
            // curve trails the finger by half a segment.
            mLinePath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);

            mX = x;
            mY = y;

            addPointToList();
            invalidate();

            return true;
        }
        return false;
    }

    private void onTouchStart(float x, float y) {
        mLinePath.reset();
        if (mPointList != null) {
            mPointList.clear();
        }

        mLinePath.moveTo(x, y);
        mX = x;
        mY = y;

        addPointToList();
        invalidate();
    }

    /**
     * Each touch down adds a point, so even a tap counts as a drawn line.
     */
    public boolean isLineDrawn() {
        return (mPointList == null || mPointList.size() > 0);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchStart(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                break;

            case MotionEvent.ACTION_UP:
                onTouchEnd(mX, mY);
                break;

        }

        // Returning true for every action keeps the move and up events coming after a down.
        return true;
    }

    /**
     * Empty the draw view and set any saved points from current drawing the line
     *
     * @param list
     */
    public void setDrawnLine(List<Point> list) {
        mPointList.clear();
        mLinePath.reset();

        if (list != null) {
            mPointList.addAll(list);
            if (!list.isEmpty()) {
                // The loop also draws a zero-length line to the first point, and the saved points
                // are joined by straight lines rather than curves.
                mLinePath.moveTo(list.get(0).x, list.get(0).y);
            }
            for (Point point : list) {
                mLinePath.lineTo(point.x, point.y);
            }
        }

        invalidate();
    }

    public void setSketchListener(final IDrawListener listener) {
        mDrawListener = listener;
    }

    /************************************
     * inner classes
     ************************************/

    public interface IDrawListener {
        void onDrawingComplete(List<Point> points);
    }
}
