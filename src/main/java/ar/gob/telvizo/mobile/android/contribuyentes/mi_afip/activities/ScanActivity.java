/*
 * Customizes the zxing CaptureActivity by supplying its own layout with a back button and label.
 * initializeContent must return the DecoratedBarcodeView from that layout, which the library then
 * uses for scanning.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity extends CaptureActivity {

  @Override
  protected DecoratedBarcodeView initializeContent() {
    setContentView(R.layout.activity_scan);

    LinearLayout btnBack = (LinearLayout) findViewById(R.id.btn_back);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // Back cancels the scan, so the flow that started it gets it back as cancelled.
          onBackPressed();
      }
    });
    TextView txtBackLabel = (TextView) findViewById(R.id.back_label);
    txtBackLabel.setText(getText(R.string.back_label));

    TextView txtStatus = (TextView) findViewById(R.id.zxing_status_view);
    // Cleared so no status text shows over the scanner.
    txtStatus.setText("");

    return (DecoratedBarcodeView)findViewById(R.id.zxing_barcode_scanner);
  }

}
