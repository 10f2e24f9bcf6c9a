/*
 * Same scanner screen as ScanActivity with only the header title changed; super sets up the layout
 * first, and the scanner view is looked up again from it to return.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanDNIValidacionActivity extends ScanActivity{

  @Override
  protected DecoratedBarcodeView  initializeContent() {
    super.initializeContent();

    TextView txtHeaderTitle = (TextView) findViewById(R.id.header_title);
    txtHeaderTitle.setText(getText(R.string.str_validar_identidad_header_title));

    return (DecoratedBarcodeView)findViewById(R.id.zxing_barcode_scanner);
  }
}
