/*
 * Sort modes: none, by distance, or by time.
 */
package com.galdetix.android.wasp.placement;

enum SortType {
    NONE,
    DISTANCE,
    TIME
}
