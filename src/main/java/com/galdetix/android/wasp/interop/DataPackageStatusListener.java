/*
 * Callback for a data package status change; it carries no details.
 */
package com.galdetix.android.wasp.interop;

interface DataPackageStatusListener {
    void datapackageStatusChanged();
}
