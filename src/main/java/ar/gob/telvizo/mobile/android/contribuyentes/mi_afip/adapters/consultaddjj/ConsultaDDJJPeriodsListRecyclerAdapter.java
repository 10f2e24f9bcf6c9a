/*
 * Shows one row for each Presentacion (filing period) of a single Impuesto. Each row has a
 * collapsible detail panel, with the filing details when a filing exists and the tax's how-to-file
 * text when it does not, plus an arrow that rotates as the panel opens or closes. Whether a row is
 * open, and the arrow angle, are kept on the Presentacion itself, so onBindViewHolder can restore
 * them without animation when a view is recycled. Tapping the download box tells the host listener
 * to show progress and fetches the filing PDF through AFIPPortalCFAuth using the saved portal
 * token. Progress is hidden on both success and error, and on success viewPDF writes the bytes to
 * a temp file and opens an external viewer.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.consultaddjj;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.LeftColoredBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ConsultaDdjjImpuestoPeriodosItemBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.AnimationHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.Impuesto;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.Presentacion;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ConsultaDDJJPeriodsListRecyclerAdapter extends RecyclerView.Adapter<ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder> {
    private static String TAG = "ConsultaDDJJPerAdp";
    /**
     * Passed unchanged to AnimationHelper as the duration of both the arrow rotation and the
     * expand/collapse, so the two animations stay in step.
     */
    private int durationTime = 300;

    private Context context;
    private List<Presentacion> mPresentationList;
    private Impuesto rootTax;
    private PeriodsListListener mListener;

    private int leftBorderWidth = 10;

    private Presentacion openPresentation = null;

    public ConsultaDDJJPeriodsListRecyclerAdapter(Context context, Impuesto tax, PeriodsListListener listener) {
        this.context = context;
        // Rows map one-to-one onto the tax's presentaciones list, and getItemCount reads its size
        // on every call.
        this.mPresentationList = tax.getPresentaciones();
        this.mListener = listener;
        this.rootTax = tax;
    }

    public ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConsultaDdjjImpuestoPeriodosItemBinding binding = ConsultaDdjjImpuestoPeriodosItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder viewHolder = new ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder(binding);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        Presentacion presentacion = mPresentationList.get(position);
        // Holders are recycled, so this link always points at the holder that most recently bound
        // this item.
        presentacion.setAsociatedHolder(holder);
        // Title is the tax name, " Período - ", then the last presentation value; a tax named X
        // with value 5 reads "X Período - 5".
        holder.binding.periodTitle.setText(rootTax.getNombre() + " Período - " + presentacion.getUltimaPresentacion());
        // These texts are written only when a filing exists; rows without one leave them
        // untouched.
        if (presentacion.tienePresentacion()) {
            holder.binding.presentadaFecha.setText(presentacion.getDetalle().getFechaPresentacion());
            holder.binding.secuenciaDesc.setText(presentacion.getDetalle().getSecuencia());

            // If both balances are positive, the second setText wins: taxpayer 100 and organism 50
            // displays 50.
            if (presentacion.getDetalle().getSaldoFavorContribuyente() > 0 || presentacion.getDetalle().getSaldoFavorOrganismo() > 0) {
                holder.binding.saldoFavorLabelTxt.setVisibility(View.VISIBLE);
                holder.binding.saldoFavorValueTxt.setVisibility(View.VISIBLE);

                if (presentacion.getDetalle().getSaldoFavorContribuyente() > 0) {
                    holder.binding.saldoFavorValueTxt.setText(String.valueOf(presentacion.getDetalle().getSaldoFavorContribuyente()));
                }
                if (presentacion.getDetalle().getSaldoFavorOrganismo() > 0) {
                    holder.binding.saldoFavorValueTxt.setText(String.valueOf(presentacion.getDetalle().getSaldoFavorOrganismo()));
                }
            } else {
                holder.binding.saldoFavorLabelTxt.setVisibility(View.GONE);
                holder.binding.saldoFavorValueTxt.setVisibility(View.GONE);
            }
        }

        // Picks the panel by whether a filing exists, then collapses it if open or expands it if
        // closed; the fill colour changes only once the animation ends.
        holder.binding.periodoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presentacion.tienePresentacion()) {
                    if (presentacion.isVisible()) {
                        hidePeriodLayout(holder.binding.detallePresentadaLayout, holder.binding.detailArrow, presentacion, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                holder.binding.periodoLayout.setBackgroundColor(context.getColor(R.color.white));
                                if (openPresentation != null && openPresentation.equals(presentacion)) {
                                    openPresentation = null;
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        // Keeps the not-filed panel hidden on filed rows, whichever way the toggle
                        // goes.
                        holder.binding.detalleNoPresentadaLayout.setVisibility(View.GONE);
                    } else {
                        showPeriodLayout(holder.binding.detallePresentadaLayout, holder.binding.detailArrow, presentacion, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                holder.binding.periodoLayout.setBackgroundColor(context.getColor(R.color.primary_light));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        holder.binding.detalleNoPresentadaLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    if (presentacion.isVisible()) {
                        hidePeriodLayout(holder.binding.detalleNoPresentadaLayout, holder.binding.detailArrow, presentacion, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Log.d(TAG, "HidePeriod Animation End");
                                // Collapsed not-filed rows keep the info-coloured left stripe over
                                // a white fill.
                                LeftColoredBackground layoutBackground = new LeftColoredBackground(context, leftBorderWidth, R.color.info, 10, R.color.white);
                                holder.binding.periodoLayout.setBackground(layoutBackground);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        // The how-to text is refreshed on collapse as well as on expand, so it is
                        // current the next time the panel opens.
                        holder.binding.comoPresentarDesc.setText(rootTax.getTextoPresentacion());
                    }
                    else{
                        showPeriodLayout(holder.binding.detalleNoPresentadaLayout, holder.binding.detailArrow, presentacion, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Log.d(TAG, "HidePeriod Animation End");
                                // Expanded not-filed rows keep the stripe but switch the fill to
                                // primary_light, matching the rebind logic below.
                                LeftColoredBackground layoutBackground = new LeftColoredBackground(context, leftBorderWidth, R.color.info, 10, R.color.primary_light);
                                holder.binding.periodoLayout.setBackground(layoutBackground);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        holder.binding.comoPresentarDesc.setText(rootTax.getTextoPresentacion());
                    }
                }
                // The flag flips right away, before the animation finishes, so a rebind during the
                // animation already restores the new state.
                presentacion.setVisible(!presentacion.isVisible());
            }
        });

        // A new bordered drawable is built on every bind; the border width and radius are passed
        // as the raw values 2 and 4.
        CustomBorderBackground drawableBackground = new CustomBorderBackground(context);
        drawableBackground.setBorderColor(context.getColor(R.color.primary));
        drawableBackground.setBorderWith(2);
        drawableBackground.setBorderRadius(4);
        drawableBackground.setSolidColor(context.getColor(R.color.white));
        holder.binding.downloadLayout.setBackground(drawableBackground);
        holder.binding.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is shown before the request and hidden in both callbacks; on error
                // nothing is shown to the user beyond the log line.
                mListener.showProgress();
                Environment env = Environment.getInstance(context);
                // The token is read from shared preferences and the base URL from Environment when
                // the box is tapped, not when the row is bound.
                AFIPPortalCFAuth authWS = AFIPPortalCFAuth.getInstance(context, MiAFIPSharedPreferences.getInstance(context).getPortalToken(context), env.getPortalCFBaseURL());
                authWS.getDDJJPDF(presentacion.getIdTicket(), pdfBytes -> {
                    mListener.hideProgress();
                    viewPDF(pdfBytes);
                }, error -> {
                    Log.d(TAG, "Error al descargar pdf : " + error.getDescripcion());
                    mListener.hideProgress();
                });

            }
        });

        // A row with no detail, or a ticket id of 0, shows the item's message and gets the info
        // stripe background.
        if (presentacion.getDetalle() == null || presentacion.getIdTicket() == 0) {
            holder.binding.fataPresentacionTxt.setText(presentacion.getMensaje());
            LeftColoredBackground layoutBackground = new LeftColoredBackground(context, leftBorderWidth, R.color.info, 10, R.color.white);
            holder.binding.getRoot().setBackground(layoutBackground);
            holder.binding.getRoot().setOutlineProvider(ViewOutlineProvider.BOUNDS);
            holder.binding.getRoot().setElevation(10);
            holder.binding.fataPresentacionTxt.setVisibility(View.VISIBLE);
        }
        else {
            holder.binding.fataPresentacionTxt.setVisibility(View.GONE);
            // Restores the background captured when the holder was created, so a recycled row does
            // not keep another item's stripe.
            holder.binding.getRoot().setBackground(holder.defaultBackground);
            holder.binding.getRoot().setOutlineProvider(ViewOutlineProvider.BOUNDS);
            holder.binding.getRoot().setElevation(10);
        }

        // Rebuilds the open or closed state without animation: heights go back to WRAP_CONTENT,
        // only the panel matching the filing state is shown, and the arrow is set to its stored
        // angle with duration 0.
        boolean abierta = presentacion.isVisible();
        holder.binding.detallePresentadaLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.binding.detalleNoPresentadaLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.binding.detallePresentadaLayout.setVisibility(abierta && presentacion.tienePresentacion() ? View.VISIBLE : View.GONE);
        holder.binding.detalleNoPresentadaLayout.setVisibility(abierta && !presentacion.tienePresentacion() ? View.VISIBLE : View.GONE);
        AnimationHelper.rotateArrow(holder.binding.detailArrow, presentacion.getCurrentArrowDegree(), presentacion.getCurrentArrowDegree(), 0);
        // The fill is primary_light when the row is open and white when closed; filed rows get a
        // plain colour, not-filed rows keep the stripe.
        int relleno = abierta ? R.color.primary_light : R.color.white;
        if (presentacion.tienePresentacion()) {
            holder.binding.periodoLayout.setBackgroundColor(context.getColor(relleno));
        } else {
            holder.binding.periodoLayout.setBackground(new LeftColoredBackground(context, leftBorderWidth, R.color.info, 10, relleno));
        }
    }

    /**
     * Normalises the stored angle with % 360, then animates and stores +180. From 180 it animates
     * 180 to 360 and stores 360; the next toggle reduces that to 0 and goes 0 to 180, so the
     * stored angle stays below 540.
     */
    private void showPeriodLayout(View view, ImageView arrow, Presentacion presentacion, Animation.AnimationListener listener) {
        presentacion.setCurrentArrowDegree(presentacion.getCurrentArrowDegree() % 360);
        float degreeInicial = presentacion.getCurrentArrowDegree();
        float degreeFinal = presentacion.getCurrentArrowDegree() + 180;
        presentacion.setCurrentArrowDegree(presentacion.getCurrentArrowDegree() + 180);
        AnimationHelper.rotateArrow(arrow, degreeInicial, degreeFinal, durationTime);
        AnimationHelper.expand(view, durationTime, listener);
    }

    /**
     * Uses the same arrow arithmetic as showPeriodLayout, so open and closed alternate by 180
     * degrees; only the panel collapses instead of expanding.
     */
    private void hidePeriodLayout(View view, ImageView arrow, Presentacion presentacion, Animation.AnimationListener listener) {
        presentacion.setCurrentArrowDegree(presentacion.getCurrentArrowDegree() % 360);
        float degreeInicial = presentacion.getCurrentArrowDegree();
        float degreeFinal = presentacion.getCurrentArrowDegree() + 180;
        presentacion.setCurrentArrowDegree(presentacion.getCurrentArrowDegree() + 180);
        AnimationHelper.rotateArrow(arrow, degreeInicial, degreeFinal, durationTime);
        AnimationHelper.collapse(view, durationTime, listener);
    }

    // Writes the PDF to a temporary file and opens it with an external viewer
    public void viewPDF(byte[] downloadedPDFBytes) {
        try {
            File file;
            // Files go under the app's internal files directory in "tmp"; if mkdir fails,
            // createDir is false and the method silently does nothing.
            File dir = new File(context.getFilesDir(), "tmp");
            boolean createDir = true;
            if (!dir.exists()) {
                createDir = dir.mkdir();
            }
            if (createDir) {
                // The name comes from the current millisecond; a file already there with that name
                // is deleted first.
                String fileName = "downloaded" + System.currentTimeMillis() + ".pdf";
                file = new File(dir, fileName);
                if (file.exists()) file.delete();

                String path = file.getCanonicalPath();
                // try-with-resources closes the stream even if the write throws.
                try (FileOutputStream fos = new FileOutputStream(path)) {
                    fos.write(downloadedPDFBytes);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FileProvider only returns a URI when this authority matches a provider declared
                // in the app manifest.
                intent.setData(FileProvider.getUriForFile(context,
                        "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.provider", file));
                // Without this read grant, the external viewer could not open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            String errorMsg = "Error al leer pdf: " + e.getMessage();
            Log.d(TAG, errorMsg);
        }
    }


    public int getItemCount() {
        return mPresentationList.size();

    }

    /**
     * defaultBackground is read once from the inflated layout and reused to undo the stripe
     * background on rows that have a filing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConsultaDdjjImpuestoPeriodosItemBinding binding;
        private Drawable defaultBackground;

        public ViewHolder(ConsultaDdjjImpuestoPeriodosItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultBackground = binding.getRoot().getBackground();
        }
    }

    /**
     * Implemented by the host screen to show and hide a progress indicator around the PDF
     * download.
     */
    public interface PeriodsListListener {

        void showProgress();

        void hideProgress();
    }

}
