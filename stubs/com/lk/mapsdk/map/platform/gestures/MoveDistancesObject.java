/*
 * Stand-in for the map renderer: one pointer of a move gesture, its current position and the distance since the last
 * event, taken as the previous position less the current one.
 */
package com.lk.mapsdk.map.platform.gestures;

public class MoveDistancesObject {
    private float previousX;
    private float previousY;
    private float currentX;
    private float currentY;

    public MoveDistancesObject(float initialX, float initialY) {
        previousX = currentX = initialX;
        previousY = currentY = initialY;
    }

    public void addNewPosition(float x, float y) {
        previousX = currentX;
        previousY = currentY;
        currentX = x;
        currentY = y;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public float getDistanceXSinceLast() {
        return previousX - currentX;
    }

    public float getDistanceYSinceLast() {
        return previousY - currentY;
    }
}
