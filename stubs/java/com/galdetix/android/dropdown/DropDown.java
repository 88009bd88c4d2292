// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.dropdown;

public final class DropDown {
    private DropDown() {
    }

    public interface OnStateListener {
        void onDropDownSelectionRemoved();

        void onDropDownClose();

        void onDropDownSizeChanged(double width, double height);

        void onDropDownVisible(boolean visible);
    }
}
