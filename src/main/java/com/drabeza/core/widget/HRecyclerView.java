/*
 * A horizontal RecyclerView meant to sit inside a vertically scrolling parent. setRowCount picks
 * either a horizontal grid with rowCount rows or a single-row list. On touch down it records the
 * point and stops the parent from intercepting. On each move it measures the distance from that
 * point against the system touch slop, and lets the parent take over only when the gesture is
 * mostly vertical.
 */
package com.drabeza.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HRecyclerView extends RecyclerView {
    private int mLastTouchX;
    private int mLastTouchY;

    private int mTouchSlop;

    public HRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scaled touch slop is a pixel distance for the current density, and it sets the
        // thresholds used in dispatchTouchEvent.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRowCount(Context context, int rowCount) {
        if (rowCount>1){
            // In a horizontal GridLayoutManager the span count is the number of rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, rowCount);//横向
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            setLayoutManager(layoutManager);
        }else{
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            setLayoutManager(layoutManager);
        }
    }

    /**
     * 通过获取滑动的偏移量，来判断父类是否需要拦截事件，达到上下滑动的时候自动切换
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = (int) ev.getX();
                mLastTouchY = (int) ev.getY();
                // The gesture is claimed from the start so the parent cannot take the first
                // horizontal moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int touchY = (int) ev.getY();
                int touchX = (int) ev.getX();
                // Distances are measured from the down point, not from the previous move, because
                // the last-touch fields change only on ACTION_DOWN.
                int diffY = Math.abs(touchY - mLastTouchY);
                int diffX = Math.abs(touchX - mLastTouchX);
                // With a slop of 8, a move 20 down and 10 across passes (20 > 8 and 10 < 16), so
                // the parent may intercept and scroll vertically. A move 20 down and 20 across
                // keeps the parent blocked.
                if(diffY > mTouchSlop && diffX < 2 * mTouchSlop){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Other actions, such as UP and CANCEL, leave the last request unchanged, and every event
        // still goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
