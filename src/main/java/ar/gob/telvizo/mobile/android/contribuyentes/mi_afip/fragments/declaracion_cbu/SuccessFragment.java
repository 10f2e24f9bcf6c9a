/*
 * Confirmation screen shown after a CBU is added, modified or deleted. It pulls the CBU and the
 * action code from the host through OnFragmentInteractionListener rather than from arguments. It
 * then fills in the bank, number, holder and type list, and chooses the headline by comparing the
 * action with DeclaracionCBUActivity's constants. Its single button returns to the list through
 * goListarCBU.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeclaracionCBUActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu.ListadoTiposCBURecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentSuccessBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;

public class SuccessFragment extends Fragment {

    /**
     * Set in onAttach and set to null in onDetach; onViewCreated reads the data to display from
     * it.
     */
    private OnFragmentInteractionListener mListener;
    FragmentSuccessBinding binding;

    public SuccessFragment() { }


    /**
     * Attaches an empty arguments Bundle; the data shown comes from the listener, not from
     * arguments.
     */
    public static SuccessFragment newInstance() {
        SuccessFragment fragment = new SuccessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) { }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The CBU is used without a null check, so the host must already hold a CBU before this
        // screen is shown.
        CBU cbu = mListener.getCBU();
        int action = mListener.getAction();

        mListener.changeTitle("Declarar CBU");
        mListener.changeRefreshVisibility(View.GONE);
        mListener.changeBackVisibility(View.GONE);
        // The back control is hidden here, even though its label is still set.
        mListener.changeBackLabel(getString(R.string.back_label));

        binding.cbuCheckBank.setText(cbu.getBanco());
        // The number is shown prefixed with the text "CBU ", for example "CBU 123" for a number of
        // 123.
        binding.cbuCheckCbu.setText("CBU "+cbu.getNumero());
        binding.cbuNombreTitular.setText(cbu.getTitular());

        // The types attached to this CBU are listed in a vertical recycler.
        ListadoTiposCBURecyclerAdapter adapter = new ListadoTiposCBURecyclerAdapter(
                getActivity(),
                cbu.getListadoTipos()
               );

        binding.cbuDetailForRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.cbuDetailForRecycler.setAdapter(adapter);


        // 1: alta, 2: modificacion, 3: baja
        if (action == DeclaracionCBUActivity.ACTION_ADD) {
            binding.successTitle.setText(R.string.cbu_add_success);
        }

        if (action == DeclaracionCBUActivity.ACTION_MODIFY) {
            binding.successTitle.setText(R.string.cbu_modify_success);
        }

        if (action == DeclaracionCBUActivity.ACTION_DELETE) {
            binding.successTitle.setText(R.string.cbu_delete_success);
        }

        // The button gets a primary-colour border of width 4 and radius 20 over a grey_96 fill,
        // with primary-coloured text.
        CustomBorderBackground cbuFormBackground = new CustomBorderBackground(getActivity());
        cbuFormBackground.setBorderColor(getActivity().getColor(R.color.primary));
        cbuFormBackground.setBorderWith(4);
        cbuFormBackground.setBorderRadius(20);
        cbuFormBackground.setSolidColor(getActivity().getColor(R.color.grey_96));
        binding.botonModificar.setBackground(cbuFormBackground);
        binding.botonModificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the user to the CBU list through the host.
                mListener.goListarCBU();
            }
        });
        binding.botonModificar.setTextColor(getResources().getColor(R.color.primary));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface causes a RuntimeException whose message
        // combines the host's toString with the exception_listener text.
        if (context instanceof SuccessFragment.OnFragmentInteractionListener) {
            mListener = (SuccessFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * Unlike the list screens' interfaces, this one also supplies data: getCBU and getAction
     * provide the content the screen displays.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);
        void changeRefreshVisibility(int visibility);
        void changeBackLabel(String label);
        void changeBackVisibility(int visibility);
        CBU getCBU();
        int getAction();
        void goListarCBU();
    }
}
