package com.kennyc.bottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for kennyc's BottomSheet (com.kennyc:bottomsheet, not served), used by the office map
 * and search screens of older versions of the app. A Material BottomSheetDialog shows either the
 * given view, or a title and one row per visible item of a menu resource; a tapped row is handed
 * to the listener and closes the sheet.
 */
public class BottomSheet extends BottomSheetDialog {

    private static final int DISMISS_EVENT_CANCELED = 0;
    private static final int DISMISS_EVENT_ITEM_SELECTED = 1;

    private BottomSheetListener mListener;
    private int mDismissEvent = DISMISS_EVENT_CANCELED;

    private BottomSheet(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private int mSheet;
        private String mTitle;
        private View mView;
        private BottomSheetListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setSheet(int menuRes) {
            mSheet = menuRes;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            mListener = listener;
            return this;
        }

        @SuppressLint("RestrictedApi")
        public BottomSheet show() {
            final BottomSheet sheet = new BottomSheet(mContext);
            sheet.mListener = mListener;
            if (mView != null) {
                sheet.setContentView(mView);
            } else {
                LinearLayout list = new LinearLayout(mContext);
                list.setOrientation(LinearLayout.VERTICAL);
                int padding = Math.round(16 * mContext.getResources().getDisplayMetrics().density);
                if (mTitle != null) {
                    TextView title = new TextView(mContext);
                    title.setText(mTitle);
                    title.setPadding(padding, padding, padding, padding);
                    list.addView(title);
                }
                MenuBuilder menu = new MenuBuilder(mContext);
                if (mSheet != 0) {
                    new MenuInflater(mContext).inflate(mSheet, menu);
                }
                for (int i = 0; i < menu.size(); i++) {
                    final MenuItem item = menu.getItem(i);
                    if (!item.isVisible()) {
                        continue;
                    }
                    TextView row = new TextView(mContext);
                    // Each row shows only the item's title. The menu item's icon is not drawn,
                    // unlike the library's list, which shows icons beside titles.
                    row.setText(item.getTitle());
                    row.setPadding(padding, padding, padding, padding);
                    row.setOnClickListener(v -> {
                        sheet.mDismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                        if (sheet.mListener != null) {
                            sheet.mListener.onSheetItemSelected(sheet, item, null);
                        }
                        sheet.dismiss();
                    });
                    list.addView(row);
                }
                sheet.setContentView(list);
            }
            sheet.setOnShowListener(dialog -> {
                if (sheet.mListener != null) {
                    sheet.mListener.onSheetShown(sheet, null);
                }
            });
            sheet.setOnDismissListener(dialog -> {
                if (sheet.mListener != null) {
                    sheet.mListener.onSheetDismissed(sheet, null, sheet.mDismissEvent);
                }
            });
            sheet.show();
            return sheet;
        }
    }
}
