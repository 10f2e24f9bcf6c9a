/*
 * Shows the HTML detail of one due date, passed in as a Parcelable, and offers a button that sends
 * it to a calendar app. The VencimientoGenerico comes from the saved bundle after recreation, or
 * from the intent extra on first launch; without one the activity finishes at once. Its HTML is
 * wrapped in a gray page, and three placeholder tokens are replaced with the day text, the day
 * number and the tax name before the page is loaded into the WebView.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.IntentHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.miafip.VencimientoGenerico;

public class ViewVencimientoDetailActivity extends AppCompatActivity {
    public static final String VENCiMIENTO = "VENCiMIENTO";
    private VencimientoGenerico vencimiento;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (vencimiento != null) {
            outState.putParcelable(VENCiMIENTO, vencimiento);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_noticia);

        if (savedInstanceState != null) {
            vencimiento = savedInstanceState.getParcelable(VENCiMIENTO);
        } else {
            if (getIntent() != null) {
                vencimiento = getIntent().getParcelableExtra(VENCiMIENTO);
            }
        }

        // Returning right after finish keeps the rest of onCreate from running on a null item.
        if (vencimiento == null) {
            finish();
            return;
        }

        // Building by concatenation turns a null detail into the text "null" instead of throwing.
        String details = "";
        details += vencimiento.getDetalleHTML();
        details = "<html><body><div style=\"background-color: #ccc !important;\">" + details + "</div></body></html>";
        // Each replace swaps every occurrence of its token; for example, a DIA_NUM_IMPUESTO that
        // appears twice gets the day number in both places.
        details = details.replace("DIA_TEXTO_IMPUESTO", vencimiento.getDiaDescripcion());
        details = details.replace("DIA_NUM_IMPUESTO", vencimiento.getDiaNumero());
        details = details.replace("TITLE_IMPUESTO", vencimiento.getImpuesto());

        WebView messageView = (WebView)findViewById(R.id.webview);
        messageView.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);

        findViewById(R.id.add_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same item shown on screen is handed to IntentHelper to build the calendar
                // intent.
                Intent intent = IntentHelper.sendVencimientoToCalendarAppIntent(ViewVencimientoDetailActivity.this, vencimiento);
                startActivity(intent);
            }
        });
    }
}
