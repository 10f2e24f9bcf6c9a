/*
 * Shows the user's own CBU entries, with buttons to add a new one and a tap on a row to open it.
 * Loading happens in two steps: onViewCreated first requests the CBU types and stores them in
 * MiAFIPSharedPreferences, and only then calls showUI. showUI requests the CBU list and converts
 * it using the stored types. refresh() reruns only the second step, reusing whichever types are
 * already stored. The host activity implements OnFragmentInteractionListener, which is attached in
 * onAttach, cleared in onDetach, and receives all navigation through goAgregarCBU, mostrarCBU,
 * goFail and goLostSession.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.ListadoCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus.ListadoTiposCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu.ListadoCBURecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentListadoCbuBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.ListaCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.ListaTipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.util.List;
import java.util.Objects;

public class ListadoCBUFragment extends Fragment {

    /**
     * Set in onAttach and set to null in onDetach; every network callback returns early when it is
     * null, because a response can outlive the attachment.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * View binding assigned in onCreateView and read by showUI's callbacks after the getView()
     * check.
     */
    FragmentListadoCbuBinding binding;

    public ListadoCBUFragment() { }

    /**
     * Attaches an empty arguments Bundle, so onCreate finds non-null arguments with no values in
     * them.
     */
    public static ListadoCBUFragment newInstance() {
        ListadoCBUFragment fragment = new ListadoCBUFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentListadoCbuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The refresh control is made visible on this screen; refresh() is the public method that
        // reloads the list.
        mListener.changeTitle(getString(R.string.declaracion_de_cbu));
        mListener.changeRefreshVisibility(View.VISIBLE);
        mListener.changeBackVisibility(View.VISIBLE);
        // The back label is a literal string here rather than the back_label resource the other
        // screens use.
        mListener.changeBackLabel("ARCA");

        Environment environment = Environment.getInstance(getActivity());
        String token = MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity());
        // The progress view is shown and the list hidden until either showUI's callbacks or the
        // types error handler hides the progress.
        binding.progressCbuList.setVisibility(View.VISIBLE);
        binding.progressCbuList.setMessage("");
        binding.cbuList.setVisibility(View.GONE);

        AFIPPortalCFAuth CFAuth = AFIPPortalCFAuth.getInstance(getActivity(), token, environment.getPortalCFBaseURL());
        CFAuth.getListadoTiposCBU((ListadoTiposCBUResponse response) -> {
                if (mListener == null || getView() == null) return;
                // The converted types are saved before showUI runs, because showUI's success
                // callback reads the types back from MiAFIPSharedPreferences to build each CBU.
                List<TipoCBU> tiposCbu = ListaTipoCBU.getListaCBU(response.getListadoTiposCBU());
                MiAFIPSharedPreferences.getInstance(getActivity()).saveCBUTypes(tiposCbu);
                // showUI runs only after the types succeed. If they fail, the CBU list is never
                // requested and goFail (goLostSession when the session expired) takes over.
                showUI();
        }, (ErrorResponse error) -> {
                // On a types error the progress view is hidden, but the list remains hidden and
                // control passes to the host.
                if (mListener == null || getView() == null) return;
                binding.progressCbuList.setVisibility(View.GONE);
                binding.progressCbuList.dismiss();
                if (error.getTipoError() == ErrorResponse.Tipo.SESSION_EXPIRE) {
                    mListener.goLostSession();
                } else {
                    mListener.goFail();
                }
        });

        //Estilo del boton de agregar
        CustomBorderBackground cbuFormBackground = new CustomBorderBackground(getActivity());
        // botonAgregar gets a primary-colour fill and border, width 1 and radius 4, with white
        // text.
        cbuFormBackground.setBorderColor(getActivity().getColor(R.color.primary));
        cbuFormBackground.setBorderWith(1);
        cbuFormBackground.setBorderRadius(4);
        cbuFormBackground.setSolidColor(getActivity().getColor(R.color.primary));
        binding.botonAgregar.setBackground(cbuFormBackground);
        binding.botonAgregar.setTextColor(getResources().getColor(R.color.white));

        //Estilo del boton de agregar otro
        CustomBorderBackground cbuFormBackgroundOtro = new CustomBorderBackground(getActivity());
        // botonAgregarOtro gets the same shape as botonAgregar but with primary-coloured text;
        // showUI replaces this background once a non-empty list arrives.
        cbuFormBackgroundOtro.setBorderColor(getActivity().getColor(R.color.primary));
        cbuFormBackgroundOtro.setBorderWith(1);
        cbuFormBackgroundOtro.setBorderRadius(4);
        cbuFormBackgroundOtro.setSolidColor(getActivity().getColor(R.color.primary));
        binding.botonAgregarOtro.setBackground(cbuFormBackgroundOtro);
        binding.botonAgregarOtro.setTextColor(getResources().getColor(R.color.primary));

        // Both buttons call the same host method, goAgregarCBU.
        binding.botonAgregar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mListener.goAgregarCBU();
            }
        });

        binding.botonAgregarOtro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.goAgregarCBU();
            }
        });

    }

    /**
     * Fetches the user's CBU list and fills either the recycler or the empty layout. It is called
     * once after the types load and again on each refresh(). The token and environment are read
     * again on every call rather than reused from onViewCreated.
     */
    private void showUI() {
        Environment environment = Environment.getInstance(getActivity());
        String token = MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity());

        AFIPPortalCFAuth CFAuth = AFIPPortalCFAuth.getInstance(getActivity(), token, environment.getPortalCFBaseURL());
        // Both callbacks use binding and mListener, so they return at once when the fragment has
        // lost its listener or its view.
        CFAuth.getListadoCBUSPropias((ListadoCBUResponse response) -> {
                if (mListener == null || getView() == null) return;
                // Each CBU in the response is converted against the types currently stored in
                // shared preferences.
                List<TipoCBU> listaTiposCbu = MiAFIPSharedPreferences.getInstance(getActivity()).getTiposCBUJSON();
                List<CBU> cbuList = ListaCBU.getListaCBU(response.getListaCBU(),listaTiposCbu);

                binding.progressCbuList.setVisibility(View.GONE);
                binding.progressCbuList.dismiss();

                // A list of size 0 shows noCbuLayout and hides the list.
                if( cbuList.size() > 0) {
                    binding.cbuList.setVisibility(View.VISIBLE);
                    binding.noCbuLayout.setVisibility(View.GONE);

                    // Tapping a row passes that row's CBU to the host through mostrarCBU.
                    ListadoCBURecyclerAdapter adapter = new ListadoCBURecyclerAdapter(
                        getActivity(),
                        cbuList,
                        new ListadoCBURecyclerAdapter.CBUListListener() {
                            @Override
                            public void editCBU(CBU cbu) {
                                mListener.mostrarCBU(cbu);
                        }
                    });

                    // Because showUI can run many times through refresh(), a divider is added only
                    // while the recycler has no decorations, so dividers never stack.
                    if (binding.listCbuRecycler.getItemDecorationCount() == 0) {
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
                        binding.listCbuRecycler.addItemDecoration(dividerItemDecoration);
                    }

                    // A new layout manager and adapter are set on every successful load, so a
                    // refresh replaces the whole list rather than updating it.
                    binding.listCbuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.listCbuRecycler.setAdapter(adapter);

                    // Restyles botonAgregarOtro with an accent border of width 4 and radius 20
                    // over the liquidacion_background fill, overriding the style set in
                    // onViewCreated.
                    CustomBorderBackground cbuFormBackground = new CustomBorderBackground(getActivity());
                    cbuFormBackground.setBorderColor(getActivity().getColor(R.color.colorAccent));
                    cbuFormBackground.setBorderWith(4);
                    cbuFormBackground.setBorderRadius(20);
                    cbuFormBackground.setSolidColor(getActivity().getColor(R.color.liquidacion_background));
                    binding.botonAgregarOtro.setBackground(cbuFormBackground);

                } else {
                    binding.cbuList.setVisibility(View.GONE);
                    binding.noCbuLayout.setVisibility(View.VISIBLE);
                }
        }, (ErrorResponse error) -> {
                // Same guard as the success path, since this handler also uses binding and
                // mListener.
                if (mListener == null || getView() == null) return;

                Log.d("ListadoCbuFg", "Exception "+error.getDescripcion());
                Log.d("ListadoCbuFg", "Exception Raw"+error.getRawException());

                binding.progressCbuList.setVisibility(View.GONE);
                binding.progressCbuList.dismiss();

                // An error of type SESSION_EXPIRE routes to goLostSession; any other error type
                // routes to goFail.
                if (error.getTipoError() == ErrorResponse.Tipo.SESSION_EXPIRE) {
                    mListener.goLostSession();
                } else {
                    mListener.goFail();
                }
        });
    }

    /**
     * Reloads only the CBU list; the types are not requested again, so the previously stored types
     * are reused.
     */
    public void refresh(){
        showUI();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface causes a RuntimeException whose message
        // combines the host's toString with the exception_listener text.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that pending callbacks see null and return.
        mListener = null;
        super.onDetach();
    }

    /**
     * The host must implement all eight methods; this fragment calls each one of them somewhere.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);
        void changeRefreshVisibility(int visibility);
        void goFail();
        void goLostSession();
        void changeBackLabel(String label);
        void changeBackVisibility(int visibility);
        void goAgregarCBU();
        void mostrarCBU(CBU cbu);
    }
}
