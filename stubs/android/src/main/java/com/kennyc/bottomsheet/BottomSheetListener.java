package com.kennyc.bottomsheet;

import android.view.MenuItem;

/**
 * Stand-in for kennyc's BottomSheet listener (com.kennyc:bottomsheet, not served); see BottomSheet.
 */
public interface BottomSheetListener {

    void onSheetShown(BottomSheet bottomSheet, Object object);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, Object object);

    void onSheetDismissed(BottomSheet bottomSheet, Object object, int dismissEvent);
}
