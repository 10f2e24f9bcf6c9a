/*
 * Separate capture screen with its own layout: the back button calls onBackPressed, the status
 * text is cleared, and the layout's scanner view is returned for the library to use. Unlike
 * ScanActivity it sets no back label text.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanDenunciasQRActivity extends CaptureActivity {

  private LinearLayout backBtn;

  @Override
  protected DecoratedBarcodeView initializeContent() {
    setContentView(R.layout.activity_scan_denuncias_q_r);

    backBtn = (LinearLayout) findViewById(R.id.btn_back);
    backBtn.setOnClickListener(v ->  {
       onBackPressed();
    });

    TextView txtStatus = (TextView) findViewById(R.id.zxing_status_view);
    txtStatus.setText("");

    return (DecoratedBarcodeView)findViewById(R.id.zxing_barcode_scanner);
  }
}
