// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Shape extends be {
    public interface OnPointsChangedListener {
        void onPointsChanged(Shape shape);
    }

    private final List<OnPointsChangedListener> pointsListeners = new CopyOnWriteArrayList<>();
    private int strokeColor;
    private double strokeWeight;
    private int fillColor;

    protected Shape(String uid) {
        super(uid);
    }

    public void addOnPointsChangedListener(OnPointsChangedListener listener) {
        pointsListeners.add(listener);
    }

    public void removeOnPointsChangedListener(OnPointsChangedListener listener) {
        pointsListeners.remove(listener);
    }

    protected void onPointsChanged() {
        for (OnPointsChangedListener listener : pointsListeners) {
            listener.onPointsChanged(this);
        }
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public double getStrokeWeight() {
        return strokeWeight;
    }

    public void setStrokeWeight(double strokeWeight) {
        this.strokeWeight = strokeWeight;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
