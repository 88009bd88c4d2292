/*
 * Callback type; AddMarkerDialog passes FilterCircle::register as one.
 */
package talvator.WASP;

/**
 * Receives the circle CircleDrawTool has finished drawing.
 */
public interface CircleCompletionListener {
    void onCircleCreated(FilterCircle circle);
}
