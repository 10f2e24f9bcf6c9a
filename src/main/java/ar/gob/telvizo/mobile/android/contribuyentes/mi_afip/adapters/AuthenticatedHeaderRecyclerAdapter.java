/*
 * Fills header cards in the item_authenticated_header layout, one per HeaderAuthenticated. Each
 * card starts a portal request chosen by its type: key level, SIPER risk, CUIT status or
 * collectible debt. Binding tags the row with its header, shows a progress bar, and starts the
 * request. Each callback first checks that the tag still matches, so a recycled row ignores
 * replies meant for an item it no longer shows. The callback then ends loading and sets text,
 * colors and, for some outcomes, a click action. The Activity supplies resources, the stored
 * portal token, and the context for opening screens and dialogs.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.DeudaExigibleConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.PortalCFDeudaExigibleResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal.PortalCFEstadoClaveFiscalResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit.PortalCFEstadoCUITResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper.PortalCFRiesgoSIPERResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeudaActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.HeaderAuthenticated;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS;

import java.util.List;

public class AuthenticatedHeaderRecyclerAdapter extends RecyclerView.Adapter<AuthenticatedHeaderRecyclerAdapter.ViewHolder>  {

    private List<HeaderAuthenticated> mHeaderList;

    private String TAG = "AuthenticatedHeaderRecyclerAdapter";

    /**
     * A cookie string passed unchanged to DeudaActivity when a card with a positive debt is
     * tapped.
     */
    String mPortalCFCookies;

    /**
     * Source of drawables, strings, colors and the portal token. Also the context used to open web
     * views, DeudaActivity and error dialogs.
     */
    Activity activity;


    public AuthenticatedHeaderRecyclerAdapter(Activity activity, List<HeaderAuthenticated> headerList, String portalCFCookies){
        this.mHeaderList = headerList;
        this.activity = activity;
        this.mPortalCFCookies = portalCFCookies;
    }

    public interface HeaderListener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public ImageView imgLayout;
        public TextView title;
        public TextView label;
        public ProgressBar progressLayout;
        /**
         * Default text colors captured when the holder is created. They are restored on every bind
         * because showDeuda may have left white or amarillo on this recycled view.
         */
        public ColorStateList titleColors;
        public ColorStateList labelColors;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_header);
            imgLayout = (ImageView) itemView.findViewById(R.id.img_layout);
            progressLayout = (ProgressBar) itemView.findViewById(R.id.item_progress_layout);
            title = (TextView) itemView.findViewById(R.id.txt_title_layout);
            label = (TextView) itemView.findViewById(R.id.label_item);
            titleColors = title.getTextColors();
            labelColors = label.getTextColors();
        }
    }

    @Override
    public AuthenticatedHeaderRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()) .inflate(R.layout.item_authenticated_header, parent, false);
        return new AuthenticatedHeaderRecyclerAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(AuthenticatedHeaderRecyclerAdapter.ViewHolder holder, int position) {

        HeaderAuthenticated header = mHeaderList.get(position);
        // Tagging the row with its header lets each asynchronous callback detect that the row was
        // rebound to another item in the meantime.
        holder.item.setTag(header);
        // Clearing the listener and restoring the colors undoes whatever an earlier bind left on a
        // recycled row. Only some outcomes attach a click action again.
        holder.item.setOnClickListener(null);
        holder.title.setTextColor(holder.titleColors);
        holder.label.setTextColor(holder.labelColors);

        // The header type selects the icon, the texts and the portal request. A type outside these
        // four cases leaves the row with restored colors, no listener, and whatever texts and
        // visibility remain from earlier use.
        switch (header.getTipo()) {
            case HeaderAuthenticated.TIPO_NIVEL_CLAVE_FISCAL:

                holder.imgLayout.setBackground(activity.getDrawable(R.drawable.img_lock));

                holder.title.setText(header.getTitulo());
                holder.label.setText(header.getLabel());
                // The progress bar stays until a callback calls showHolder, directly or through a
                // show method.
                hideHolder(holder);
                // The client is built from the stored portal token and the environment's base URL.
                // Each case below builds it the same way.
                AFIPPortalCFAuth.getInstance(activity,MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                        .getEstadoClaveFiscal((PortalCFEstadoClaveFiscalResponse response) -> {
                            // Stale-reply guard: a row rebound to another header since the request
                            // started is left untouched.
                            if (holder.item.getTag() != header) return;
                            // Stays "-" when the reply has no data. Data with level 3 yields the
                            // title "NIVEL 3".
                            String nivel = "-";
                            try {
                                if(response.getData()!=null) {
                                    Log.d(TAG, "NIVEL CLAVE : " + response.getData().getNivel());
                                    nivel = "NIVEL " + response.getData().getNivel();
                                }
                                showHolder(holder);
                                holder.title.setText(nivel);

                            } catch (Exception e){
                                MiAFIPFirebaseService.logException(e);
                                showHolder(holder);
                                holder.title.setText("-");

                            }
                        }, (ErrorResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            MiAFIPFirebaseService.log("AuthenticatedHeaderRecyclerAdapter  error: " + response.getDescripcion());

                            showHolder(holder);
                            // On error the title keeps the header's own title, and only the label
                            // is replaced with "-". No click action is attached in any outcome of
                            // this case.
                            holder.label.setText("-");
                        });

                break;
            case HeaderAuthenticated.TIPO_SIPER:
                holder.imgLayout.setBackground(activity.getDrawable(R.drawable.img_charts));

                holder.title.setText(header.getTitulo());
                holder.label.setText(header.getLabel());

                hideHolder(holder);

                AFIPPortalCFAuth.getInstance(activity,MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                        .getRiesgoSIPER((PortalCFRiesgoSIPERResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            // Defaults to the sin_categorizar string unless the reply carries a
                            // non-null description.
                            String descRiesgo = activity.getResources().getString(R.string.sin_categorizar);
                            try {

                                if(response.getData()!=null) {
                                    if(response.getData().getDescripcion()!=null){

                                        descRiesgo = response.getData().getDescripcion();
                                        Log.d(TAG, "Riesgo : " + descRiesgo);

                                    }
                                }

                                showHolder(holder);
                                holder.label.setText(descRiesgo);

                                // showSiper repeats showHolder and the label text, and also makes
                                // the card open the SIPER page.
                                showSiper(holder, descRiesgo);
                            } catch (Exception e){
                                MiAFIPFirebaseService.logException(e);
                                holder.label.setText(R.string.sin_categorizar);
                                // showSiper then sets the label to descRiesgo, holding whatever
                                // value it had when the exception was thrown.
                                showSiper(holder, descRiesgo);
                            }
                        }, (ErrorResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error updateRiesgoSIPER: " + response.getDescripcion());

                            // Error replies still end loading and make the card tappable, showing
                            // sin_categorizar.
                            showSiper(holder, activity.getResources().getString(R.string.sin_categorizar));
                        });


                break;
            case HeaderAuthenticated.TIPO_ESTADO_CUIT:

                holder.imgLayout.setBackground(activity.getDrawable(R.drawable.img_id));

                // The title is not set here. showEstado fills it with the status once a reply or
                // error arrives.
                holder.label.setText(header.getLabel());

                hideHolder(holder);

                AFIPPortalCFAuth.getInstance(activity,MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                        .getEstadoCUIT((PortalCFEstadoCUITResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            // Stays empty when no status comes back, so the card shows an empty
                            // title but still opens the registry on tap.
                            String estadoString = "";

                            try {
                                if(response.getData()!=null){
                                    if(response.getData().getEstado()!=null){
                                        estadoString = response.getData().getEstado();
                                        Log.d(TAG, "Estado : " + estadoString);
                                    }
                                }

                                showEstado(holder,estadoString);

                            } catch (Exception e){
                                MiAFIPFirebaseService.logException(e);
                                showEstado(holder,"");

                                e.printStackTrace();
                            }
                        }, (ErrorResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error updateEstadoCUIT: " + response.getDescripcion());

                            showEstado(holder,"");
                        });

                break;
            case HeaderAuthenticated.TIPO_DEUDA:

                holder.imgLayout.setBackground(activity.getDrawable(R.drawable.img_pesos));

                // The label is filled by showDeuda once the reply or the error arrives.
                holder.title.setText(header.getTitulo());
                hideHolder(holder);

                AFIPPortalCFAuth.getInstance(activity,MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                        .getDeudaExigible((PortalCFDeudaExigibleResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            Log.d("AuthHeaderAdapter", "Response ok");

                            showDeuda(holder, response);
                        }, (ErrorResponse response) -> {
                            if (holder.item.getTag() != header) return;
                            Log.d("AuthHeaderAdapter", "Response error");

                            // A null response sends showDeuda down its no-data branch, with white
                            // text and no click action.
                            showDeuda(holder, null);
                        });
                break;
        }
    }




    /**
     * Every outcome of the CUIT request ends here, success or failure. So this card always gets
     * the click that starts openSistemaRegistral.
     */
    private void showEstado(AuthenticatedHeaderRecyclerAdapter.ViewHolder holder, String estado) {
        showHolder(holder);
        holder.title.setText(estado);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSistemaRegistral();
            }
        });
    }


    /**
     * Ends loading, shows the risk text, and makes the card log a service event and open the
     * url_siper page in the internal web view.
     */
    private void showSiper(ViewHolder holder, String descRiesgo) {
        showHolder(holder);
        holder.label.setText(descRiesgo);
        holder.item.setOnClickListener(v -> {
            MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_SIPER_SERVICE);
            String siperUrl = activity.getString(R.string.url_siper);
            WebViewConfig wvConfig = new WebViewConfig("siper", null, null, siperUrl , "SIPER");

            InternalWebViewActivity.present(activity, wvConfig);

        });
    }

    /**
     * Three outcomes: a null response or data shows deuda_sin_datos in white; a total not above zero shows
     * deuda_sin_deuda in white; a positive total shows the formatted amount in amarillo and only
     * then opens DeudaActivity on tap.
     */
    private void showDeuda(ViewHolder holder, PortalCFDeudaExigibleResponse response){

        String sinDatos =  this.activity.getResources().getString(R.string.deuda_sin_datos);
        String sinDeuda = this.activity.getResources().getString(R.string.deuda_sin_deuda);

        try {
            // Debug dump of the reply. A conversion failure is only printed, so the card still
            // updates below.
            Log.d("AuthHeaderAdapter","Show Deuda response: "+ DeudaExigibleConverter.toJsonString(response) );
        } catch (Exception e) {
            e.printStackTrace();
        }


        showHolder(holder);

        if(response==null || response.getData()==null){
            holder.label.setText(sinDatos);
            holder.title.setTextColor(activity.getResources().getColor(R.color.white));
            holder.label.setTextColor(activity.getResources().getColor(R.color.white));

            return;
        }

        // The negated comparison sends a total of zero, a negative total, and NaN all to the
        // no-debt branch. For example, 0.0 shows deuda_sin_deuda, while 1520.5 goes to the else
        // branch.
        if (!(response.getData().getTotal() > 0.0)) {
            holder.label.setText(sinDeuda);
            holder.title.setTextColor(activity.getResources().getColor(R.color.white));
            holder.label.setTextColor(activity.getResources().getColor(R.color.white));

            return;
        }
        else {


            holder.title.setTextColor(activity.getResources().getColor(R.color.amarillo));
            holder.label.setTextColor(activity.getResources().getColor(R.color.amarillo));

            // The amount text comes from TextHelper.formatDecimalString. Because bind cleared any
            // earlier listener, only this branch leaves the card tappable.
            holder.label.setText(TextHelper.formatDecimalString(response.getData().getTotal()));

            holder.item.setOnClickListener(v -> {
                MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DEUDA_SERVICE);
                DeudaActivity.present(activity, mPortalCFCookies);
            });
        }
    }


    /**
     * Chains three requests: the user's services list, then an access token for
     * padron-puc-consulta-internet, then a service cookie from MiAFIPLoginWS. The internal web
     * view opens only after all three succeed. A failure at any step shows the same generic error
     * dialog.
     */
    private void openSistemaRegistral() {

        // The page opened comes from the environment's services config. The URL used to obtain the
        // cookie comes from the matching entry in the services reply.
        String padron_puc_consulta_internet = Environment.getInstance(activity).getServiciosCF().getPadron_puc_consulta_internet();

        AFIPPortalCFAuth.getInstance(activity,
                MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity),
                Environment.getInstance(activity).getPortalCFBaseURL())
                .getMisServiciosClaveFiscal((PortalCFServiciosClaveFiscalMobile[] response) -> {

                    // Every entry with that service name starts its own token request. If no entry
                    // matches, nothing happens and no dialog is shown.
                    for (PortalCFServiciosClaveFiscalMobile servicio: response) {
                        if(servicio.getServiceName().equals("padron-puc-consulta-internet")){
                            String padron_puc_consulta_intenet_url = servicio.getURL();

                            AFIPPortalCFAuth.getInstance(activity,
                                    MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity),
                                    Environment.getInstance(activity).getPortalCFBaseURL())
                                    .getTokenAccesoAServicio("padron-puc-consulta-internet", (PortalCFTokenAccesoServicio servicioResponse) -> {

                                        Log.d(TAG, "Token de acceso obtenido");

                                        String token = servicioResponse.getToken();
                                        String sign  = servicioResponse.getSign();
                                        MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, padron_puc_consulta_intenet_url,
                                                (String cookie) -> {

                                                    Log.d(TAG, "Cookie obtenida");

                                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_SISTEMA_REGISTRAL_SERVICE);

                                                    // The cookie from the login step is handed to the
                                                    // web view along with the environment's URL for the
                                                    // page.
                                                    WebViewConfig wvConfig = new WebViewConfig("padron-puc-consulta-internet", null, cookie, padron_puc_consulta_internet, "Sistema Registral");
                                                    InternalWebViewActivity.present(activity, wvConfig);
                                                },
                                                (ErrorResponse error) -> {
                                                    Log.d(TAG, "error " + error.getDescripcion());
                                                    showError(error.getDescripcion());
                                                });
                                    }, (ErrorResponse error) -> {
                                        String errorMsj = error.getDescripcion();
                                        Log.d(TAG, "error " + error.getDescripcion());
                                        showError(error.getDescripcion());
                                    });
                        }
                    }

                }, (ErrorResponse error) -> {
                    showError(error.getDescripcion());
                });
    }

    /**
     * The description is only logged. The dialog always shows the fixed generic title and message,
     * and its callback does nothing.
     */
    private void showError(String errorResponse) {
        Log.d(TAG, "error " + errorResponse);
        DialogHelper.createErrorDialog(this.activity, "Error", "Hubo un error al cargar el servicio", () -> {});
    }


    /**
     * Loading state: the spinner is visible, and the icon and both texts are removed from the
     * layout.
     */
    private void hideHolder(ViewHolder holder){
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.GONE);
        holder.imgLayout.setVisibility(View.GONE);
        holder.label.setVisibility(View.GONE);
    }

    /**
     * Inverse of hideHolder. Every reply and error path in onBindViewHolder reaches it, either
     * directly or through showSiper, showEstado or showDeuda.
     */
    private void showHolder(ViewHolder holder){
        holder.progressLayout.setVisibility(View.GONE);
        holder.title.setVisibility(View.VISIBLE);
        holder.imgLayout.setVisibility(View.VISIBLE);
        holder.label.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mHeaderList.size();
    }
}
