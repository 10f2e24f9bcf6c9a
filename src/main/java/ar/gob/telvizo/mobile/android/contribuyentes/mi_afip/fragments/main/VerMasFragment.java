/*
 * Shows a four-column grid of the services passed in the arguments, plus a login button for users
 * without a session. Both the button and the adapter consult the host's cookie. A non-null cookie
 * hides the button and header, and it is handed to the adapter when the fragment was created as
 * authenticated. In the unauthenticated case, the adapter's see-more callback is forwarded to the
 * host to open the denuncias screen.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.ServiciosRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentVerMasBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.ServiciosAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.util.ArrayList;
import java.util.List;

public class VerMasFragment extends Fragment {
	private FragmentVerMasBinding binding;


	public static final String SERVICIOS_AUTH_LIST = "servicios_auth_list";
	public static final String SERVICIOS_AUTENTICADOS = "autenticados";

	List<ServiciosAuth> mServiciosAuthList;
	private OnFragmentInteractionListener mListener;
	private boolean authenticado;
	private Environment mEnvironment;

	public VerMasFragment() {
		// Required empty public constructor
	}

	public static VerMasFragment newInstance(List<ServiciosAuth> serviciosAuthArrayList,
											 boolean autenticados) {
		VerMasFragment fragment = new VerMasFragment();
		Bundle args = new Bundle();
		// Copied into an ArrayList because Bundle stores parcelable lists only in that type.
		args.putParcelableArrayList(SERVICIOS_AUTH_LIST, new ArrayList<>(serviciosAuthArrayList));
		args.putBoolean(SERVICIOS_AUTENTICADOS, autenticados);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the list stays null and authenticado stays false.
		if (getArguments() != null) {
			mServiciosAuthList = getArguments().getParcelableArrayList(SERVICIOS_AUTH_LIST);
			authenticado = getArguments().getBoolean(SERVICIOS_AUTENTICADOS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		binding = FragmentVerMasBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mEnvironment = Environment.getInstance(getActivity());

		// On click, an existing session cookie sends the user to the authenticated home, and no
		// cookie opens the login fragment.
		binding.loginButton.setOnClickListener(view1 -> {
				mListener.hideHeader();
				String cookie = mListener.getCookie();
				if (cookie != null) {
					mListener.showHomeAuthFragment();
				} else {
					mListener.showLoginFragment();
				}
		});
		// When already logged in, the login button and header are removed from the layout.
		if (mListener.getCookie() != null) {
			binding.loginButton.setVisibility(View.GONE);
			binding.headerView.setVisibility(View.GONE);
		}

		binding.serviciosVerMas.setLayoutManager(new GridLayoutManager(getContext(), 4));
		ServiciosRecyclerAdapter serviciosRecyclerAdapter;
		// Only the authenticated adapter receives the cookie. The other adapter gets null and a
		// see-more listener.
		if (authenticado) {
			serviciosRecyclerAdapter = new ServiciosRecyclerAdapter(getActivity(), mServiciosAuthList, mListener.getCookie(), ServiciosRecyclerAdapter.FROM_VER_MAS);
		} else {
			serviciosRecyclerAdapter = new ServiciosRecyclerAdapter(getActivity(), mServiciosAuthList, null, ServiciosRecyclerAdapter.FROM_VER_MAS);
			serviciosRecyclerAdapter.setSeeMoreListener(new ServiciosRecyclerAdapter.onAdapterSeeMoreNoAuthenticatesInteractionListener() {
				@Override
				public void showDenunciasFragment(int authenticated) {
					// Opens the denuncias screen first, then records this fragment as the caller
					// on the host.
					mListener.showDenuncias(authenticated);
					mListener.setCallingFragment();
				}
			});
		}
		binding.serviciosVerMas.setAdapter(serviciosRecyclerAdapter);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			// The host must implement the listener, or attaching fails immediately.
			throw new RuntimeException(context.toString() + this.getText(R.string.exception_listener));
		}
	}

	@Override
	public void onDetach() {
		mListener = null;
		super.onDetach();
	}


	/**
	 * Navigation and cookie access that the host provides. The host owns the session cookie, which
	 * this fragment only reads.
	 */
	public interface OnFragmentInteractionListener {
		String getCookie();

		void setCookie(String Cookie);

		void showDenuncias(int authenticated);
		void setCallingFragment();

		void showHomeAuthFragment();
		void showLoginFragment();
		void hideHeader();
	}
}
