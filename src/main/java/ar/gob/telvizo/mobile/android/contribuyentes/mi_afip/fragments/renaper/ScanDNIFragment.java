/*
 * Starts the document reader activity as soon as its view is created and turns the result into
 * host callbacks. Its own view stays invisible while the reader runs. The flow type read in
 * onCreate decides which ClassName extra the reader receives. An OK result with document info
 * saves the info and moves to the captcha step. An OK result without info reports a message error
 * and goes to the fail step. Any other result shows the view and returns to welcome. Each outcome
 * records a success or failure event for METRIC_SCAN_DNI.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.library.dnidigital.activities.DNIDigitalReaderActivity;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ScanDNIFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ScanDNIFragment extends Fragment {
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";
    /**
     * Request code passed with the reader intent in onCreateView.
     */
    public static final int DNI_REQUEST_CODE = 607;

    private int mFlowType;

    private OnFragmentInteractionListener mListener;

    /**
     * Kept as a field so onActivityResult can make the inflated layout visible after a failed
     * scan.
     */
    View view;

    public ScanDNIFragment() {
        // Required empty public constructor
    }

    public static ScanDNIFragment newInstance(int flowType) {
        ScanDNIFragment fragment = new ScanDNIFragment();
        Bundle args = new Bundle();

        args.putInt(FLOW_TYPE_PARAMETER, flowType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.fragment_scan_d_n_i, container, false);

        // Hidden while the external reader is in front; it becomes visible only on the failure
        // path at the end of onActivityResult.
        view.setVisibility(View.INVISIBLE);
        Intent dniDigitalIntent = new Intent(getActivity(), DNIDigitalReaderActivity.class);

        // Flow type 1: capture, flow type 2: validation
        if(mFlowType == IdentityActivity.FLOW_TYPE_RECOVER){
            dniDigitalIntent.putExtra("ClassName", "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ScanActivity");
        }
        if(mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE){
            dniDigitalIntent.putExtra("ClassName", "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ScanDNIValidacionActivity");
        }

        // Launched from onCreateView, so each recreation of the view starts the reader again.
        startActivityForResult(dniDigitalIntent, DNI_REQUEST_CODE);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null){
            Log.d("ScanFrg", "Result scan : " + data.getExtras().get("DNI_INFO"));
        }
        else{
            Log.d("ScanFrg", "Result scan : " + "null " );
        }


        // Both an OK result code and a data intent are needed; a cancelled or empty result falls
        // through to the failure path below.
        if (resultCode == Activity.RESULT_OK && data != null) {

            DNIInfo info = (DNIInfo) data.getExtras().get("DNI_INFO");
            String pdf417Photo = (String) data.getExtras().get("PDF417Photo");

            // Si no existe info.
            if (info == null) {
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SCAN_DNI, false);
                mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                mListener.setErrorMsg(getString(R.string.error_scan_dni));
                mListener.goFail();
                return;
            }

            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SCAN_DNI, true);

            // The info is saved before navigating so that the captcha step can already use it.
            mListener.saveDNIInfo(info);
            mListener.goCaptcha();
            return;
        }

        // Reached for any non-OK result or a null data intent.
        MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SCAN_DNI, false);

        view.setVisibility(View.VISIBLE);
        mListener.goWelcome();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScanDNIFragment.OnFragmentInteractionListener) {
            mListener = (ScanDNIFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void goCaptcha();
        void saveDNIInfo(DNIInfo info);
        void goWelcome();
        void goFail();
        void setErrorType(int type);
        void setErrorMsg(String msg);
    }
}
