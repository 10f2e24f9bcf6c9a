/*
 * Shows a bottom sheet of verification options and opens ConstatacionComprobantesActivity with the
 * chosen type in the "constatacion" extra. Each public viewConstatacion method maps to one type
 * string (CON_CAI, SIN_CAI, CON_CAE or CON_CAEA). Each starts the activity through
 * createViewConstatacion, so it can also be called directly without the sheet.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MenuItem;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ConstatacionComprobantesActivity;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;

public class ConstatacionComprobantesHelper {


	public static void viewConstatacionDeComprobantesChooser(Activity activity) {

		final Activity ctx = activity;
		new BottomSheet.Builder(activity)
				.setSheet(R.menu.constatacion_comprobantes_bottom_sheet_menu)
				.setTitle(R.string.constatacion_comprobantes)
				.setListener(new BottomSheetListener() {
					@Override
					public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

					}

					@Override
					public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
						// Menu ids not matched below do nothing, and the sheet's shown and
						// dismissed callbacks are left empty.
						final int itemId = menuItem.getItemId();
						if (itemId == R.id.con_cai) {
							viewConstatacionConCAI(ctx);
						} else if (itemId == R.id.sin_cai) {
							viewConstatacionSinCAI(ctx);
						} else if (itemId == R.id.con_cae) {
							viewConstatacionCAE(ctx);
						} else if (itemId == R.id.con_caea) {
							viewConstatacionCAEA(ctx);
						}
					}

					@Override
					public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

					}
				})
				.show();

	}

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is set, so context should be an activity for startActivity to
	 * work.
	 */
	public static void viewConstatacionConCAI(Context context) {

		context.startActivity(createViewConstatacion(context, "CON_CAI"));
	}

	public static void viewConstatacionSinCAI(Context context) {

		context.startActivity(createViewConstatacion(context, "SIN_CAI"));
	}

	public static void viewConstatacionCAE(Context context) {

		context.startActivity(createViewConstatacion(context, "CON_CAE"));
	}

	public static void viewConstatacionCAEA(Context context) {

		context.startActivity(createViewConstatacion(context, "CON_CAEA"));
	}

	/**
	 * Builds the explicit intent shared by all four entry points, carrying only the type under the
	 * key "constatacion".
	 */
	private static Intent createViewConstatacion(Context context, String type) {

		Intent intent = new Intent(context, ConstatacionComprobantesActivity.class);
		intent.putExtra("constatacion", type);
		return intent;
	}
}
