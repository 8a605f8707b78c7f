/*
 * Stand-in for the map renderer: the view the map shows in. It draws nothing. Loading finishes on the main looper after
 * construction; a tap (touch down, then up within a few pixels) goes to the map.
 */
package com.lk.mapsdk.map.mapapi.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private static final float TAP_SLOP = 8f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LKMap map;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
        map = new LKMap(this);
        handler.post(map::finishLoading);
    }

    public LKMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) <= TAP_SLOP) {
            map.onTap(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Drops a load that has not finished yet.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
