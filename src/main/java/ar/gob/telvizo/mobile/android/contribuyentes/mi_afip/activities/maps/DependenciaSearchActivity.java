/*
 * Lets the user search a locally stored list of Dependencia offices by free text and act on one of
 * them. onCreate loads the list from AppPreferences. If nothing is cached, it calls
 * Dependencia.updateDatabase and binds the list in the callback, closing the screen when that
 * yields nothing. Every text change in the search field goes through performSearch to
 * ResultsBaseAdapter's filter, which rebuilds the visible rows from the full list. Tapping a row
 * opens a bottom sheet that can share, open a map app, dial, or return the office to the calling
 * activity. The typed query is kept across recreation through the saved-state bundle.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.maps;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.AppPreferences;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;

import java.util.ArrayList;
import java.util.List;

public class DependenciaSearchActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key under which the chosen Dependencia is handed back to the caller with
     * RESULT_OK.
     */
    public static final String SELECTED = "SELECTED";
    private ListView mResultsListView;
    /**
     * Stays null until a non-empty list has been bound; performSearch relies on this to drop
     * searches that arrive before any data.
     */
    private ResultsBaseAdapter mResultsListAdapter;
    private AutoCompleteTextView mSearchEditText;

    @Override
    public String screenName() {
        return "search_dependencia";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under "query" so onCreate can re-apply the same search after the activity is
        // recreated.
        outState.putString("query", String.valueOf(mSearchEditText.getText()));
    }

    /**
     * Full list as loaded from AppPreferences; the adapter keeps this same list as its unfiltered
     * base.
     */
    private ArrayList<Dependencia> mDependencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dependencia_search);

        Intent intent = getIntent();
        // A query from a search intent wins over a saved one; with neither, query stays null, and
        // filtering with null shows the whole list.
        String query = null;
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        } else if (savedInstanceState != null && savedInstanceState.get("query") != null) {
            query = savedInstanceState.getString("query");
        }

        mSearchEditText = (AutoCompleteTextView) findViewById(R.id.search_edittext);
        mSearchEditText.clearFocus();
        mResultsListView = (ListView) findViewById(R.id.search_results_listview);
        mResultsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        try {
            // Asks the window to show the soft keyboard as soon as the screen opens, so the user
            // can type straight away.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
        }

        try {
            // If this throws, mDependencias stays null, and the branch below treats that the same
            // as an empty list.
            mDependencias = AppPreferences.getInstance(this).getAllDependencias();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set up a listener for text input.
        mSearchEditText.addTextChangedListener(new DependenciaTextChangedListener(this));

        mResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final android.view.View v, final int position, final long id) {
                // Reads through the adapter, so position refers to the currently filtered rows;
                // getItem yields null for a bad position and viewDependenciaDetails then does
                // nothing.
                Dependencia item = (Dependencia) parent.getAdapter().getItem(position);
                viewDependenciaDetails(item);
            }
        });

        if (mDependencias == null || mDependencias.isEmpty()) {
            // No cached offices: asks for a refresh and re-reads AppPreferences in the callback;
            // the list is bound only when success is true.
            Dependencia.updateDatabase((MiAFIPApplication) getApplication(), new Dependencia.DependenciasUpdateListener() {
                @Override
                public void updated(boolean success, Exception exception) {
                    // A null or empty reload closes the screen, any Exception while reloading or
                    // binding also closes it, and a reported update exception closes it
                    // afterwards.
                    try {
                        mDependencias = AppPreferences.getInstance(getApplication()).getAllDependencias();
                        if (mDependencias == null) {
                            finish();
                        }

                        if (mDependencias.isEmpty()) {
                            finish();
                        }

                        // Binding here skips performSearch, so after a refresh the list starts
                        // unfiltered until the user types.
                        if (success) {
                            mResultsListAdapter = new ResultsBaseAdapter(DependenciaSearchActivity.this, mDependencias);
                            mResultsListView.setAdapter(mResultsListAdapter);
                            mResultsListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        finish();
                        return;
                    } catch (Error error) {
                        // An Error still closes the screen when the update reported an exception,
                        // and is then rethrown unchanged.
                        if (exception != null) {
                            finish();
                        }
                        throw error;
                    }
                    if (exception != null) {
                        finish();
                    }
                }

            }, true);
        } else {
            // Cached path: bind the full list first, so performSearch has an adapter and can apply
            // the restored query.
            mResultsListAdapter = new ResultsBaseAdapter(this, mDependencias);
            mResultsListView.setAdapter(mResultsListAdapter);
            mResultsListAdapter.notifyDataSetChanged();
            performSearch(query);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSearchEditText != null) {
            // Returns focus to the search field on every resume, including after coming back from
            // the share, map or dialer apps.
            mSearchEditText.requestFocus();
        }
    }

    private void viewDependenciaDetails(final Dependencia dependencia) {
        if (dependencia == null) {
            return;
        }

        // The subtitle is shown only for a valid address; otherwise the description line is hidden
        // instead of being left blank.
        String subtitle = null;
        if (dependencia.getDomicilio() != null) {
            if (dependencia.getDomicilio().isDomicilioValido()) {
                subtitle = dependencia.getDomicilio().toString();
            }
        }

        View layout = this.getLayoutInflater().inflate(
                R.layout.dependencia_details_bottomsheet_view, null);

        TextView header = (TextView) layout.findViewById(R.id.title_textview);
        TextView desc = (TextView) layout.findViewById(R.id.desc_textview);

        if (subtitle == null) {
            desc.setVisibility(View.GONE);
        }else{
            desc.setText(subtitle);
        }
        header.setText(dependencia.getDescripcion());

        layout.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pieces are joined with no separator added here, e.g. description + upper-cased
                // "direccion" label + address text + "telefono" label + phone; any spacing must
                // come from the string resources.
                String content = dependencia.getDescripcion();
                if (dependencia.getDomicilio() != null) {
                    content += getString(R.string.direccion).toUpperCase() + dependencia.getDomicilio().toString();
                }
                if (!TextUtils.isEmpty(dependencia.getTelefono())) {
                    content += getString(R.string.telefono) + dependencia.getTelefono();
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, dependencia.getDescripcion());
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(Intent.createChooser(
                        shareIntent, getResources().getString(R.string.compartir_usando)));
            }
        });

        layout.findViewById(R.id.view_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dependencia.getDomicilio() != null) {
                    // Builds a URI such as "geo:-34.6,-58.4" from the address coordinates; the
                    // resolveActivity check means nothing happens when no installed app handles
                    // it, avoiding ActivityNotFoundException.
                    Uri gmmIntentUri = Uri.parse("geo:" + dependencia.getDomicilio().getLatitud() + "," + dependencia.getDomicilio().getLongitud());
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        layout.findViewById(R.id.view_on_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the selected office back through SELECTED with RESULT_OK and closes, so
                // the caller can show it on its own map.
                Intent result = new Intent();
                result.putExtra(SELECTED, dependencia);
                DependenciaSearchActivity.this.setResult(Activity.RESULT_OK, result);
                DependenciaSearchActivity.this.finish();
            }
        });

        layout.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the generic number resource when the office has no phone;
                // ACTION_DIAL only opens the dialer pre-filled, it does not place the call.
                String phone = getString(R.string.telefono_afip_default);
                if (!TextUtils.isEmpty(dependencia.getTelefono())) {
                    phone = dependencia.getTelefono();
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

        // The listener callbacks are empty because the sheet has no menu items; every action is
        // wired to the buttons of the inflated layout.
        new BottomSheet.Builder(this)
                .setView(layout)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {
                    }

                    @Override
                    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                    }

                    @Override
                    public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {
                    }
                }).show();
    }

    // Perform a search and display the list.
    private void performSearch(String query) {
        // Searches typed while the list is still being fetched are dropped rather than queued.
        if (mResultsListAdapter == null) {
            return;
        }
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread; a
        // newer request replaces any pending one, so fast typing does not queue stale searches.
        mResultsListAdapter.getFilter().filter(query);
    }

    /**
     * Linear scan over the full list; the query is lower-cased here but not trimmed, unlike in
     * ValueFilter.
     */
    private List<Dependencia> findInDependenciasProperties(String queryStr) {
        queryStr = queryStr.toLowerCase();

        final List<Dependencia> results = new ArrayList<>();
        for (final Dependencia dependencia : mDependencias) {
            if (Dependencia.hasText(queryStr, dependencia)) {
                results.add(dependencia);
            }
        }

        return results;
    }

    // Adapter that takes a list of dependencias and populates the listview with elements
    // found inside of the result list.
    private class ResultsBaseAdapter extends BaseAdapter implements Filterable {

        private DependenciaSearchActivity context;
        private LayoutInflater inflater;
        private ArrayList<Dependencia> baseList;
        private ArrayList<Dependencia> data;
        private ValueFilter valueFilter;

        public ResultsBaseAdapter(DependenciaSearchActivity context,
                                  ArrayList<Dependencia> data) {
            this.context = context;
            // Both fields start as the same list reference, so the unfiltered view is the full
            // list without a copy.
            this.data = data;
            this.baseList = data;
            this.inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Creates the filter up front so the first keystroke does not have to build it.
            getFilter();
        }

        /**
         * Only swaps the shown list; the caller must call notifyDataSetChanged for the ListView to
         * update.
         */
        public void setData(ArrayList<Dependencia> list) {
            this.data = list;
        }

        @Override
        public int getCount() {
            // Null data shows zero rows instead of throwing.
            if (data == null) {
                return 0;
            }
            return this.data.size();
        }

        @Override
        public Object getItem(int position) {
            try {
                // Any out-of-range position returns null instead of throwing, and callers check
                // for null.
                return this.data.get(position);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they change whenever the filter changes the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // We only create the view if its null
            // to save on property lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_dependencia_listitem, null);

                holder.name = (TextView) convertView.findViewById(R.id.name_textview);
                holder.address = (TextView) convertView.findViewById(R.id.address_textview);
                holder.place = (TextView) convertView.findViewById(R.id.place_textview);

                // The view holder pattern prevents having to re-find the views
                // each time we need them
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            final Dependencia dependencia = data.get(position);

            // Defaults to empty strings so a recycled row never keeps the previous office's
            // address when this one has none or an invalid one.
            String address = "";
            String ciudad = "";
            if (dependencia.getDomicilio() != null) {
                if (dependencia.getDomicilio().isDomicilioValido()) {
                    address = ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(dependencia.getDomicilio().getDireccion());
                    ciudad = ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(dependencia.getDomicilio().getLocalidad());
                }
            }

            holder.name.setText(dependencia.getDescripcion());
            holder.address.setText(address);
            holder.place.setText(ciudad);

            return convertView;
        }

        private class ValueFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // A null or empty query restores the full list; for example, clearing the field
                // shows every office again.
                if (constraint != null && constraint.length() > 0) {

                    // Example: "  Centro " becomes "centro" before being passed to
                    // Dependencia.hasText.
                    String queryStr = constraint.toString().toLowerCase().trim();

                    ArrayList<Dependencia> filterList = new ArrayList<Dependencia>();
                    // Always scans baseList, not the current data, so each query starts from every
                    // office; deleting a character widens the results again.
                    for (int i = 0; i < baseList.size(); i++) {
                        if (Dependencia.hasText(queryStr, baseList.get(i))) {
                            filterList.add(baseList.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    results.count = baseList.size();
                    results.values = baseList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread: replace the shown list, then notify so the ListView
                // re-reads getCount and getView.
                data = (ArrayList<Dependencia>) results.values;
                notifyDataSetChanged();
            }
        }

        @Override
        public Filter getFilter() {
            // The filter is built once and reused, so every search goes through the same
            // ValueFilter instance.
            if (valueFilter == null) {
                synchronized (this) {
                    if (valueFilter == null) {
                        valueFilter = new ValueFilter();
                    }
                }
            }
            return valueFilter;
        }

        /**
         * Cached in the row's tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView name;
            TextView address;
            TextView place;
        }
    }

    /**
     * Forwards every change of the search text to performSearch; the before and after hooks are
     * not needed.
     */
    private class DependenciaTextChangedListener implements TextWatcher {

        Context context;

        public DependenciaTextChangedListener(Context context) {
            this.context = context;
        }

        /**
         * Called on each keystroke, paste or deletion, so the result list follows the text as it
         * is typed.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            performSearch(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The search works only on locally stored data, so connectivity changes need no reaction here.
     */
    @Override
    public void onConnectionStatusChanged(boolean isConnected) {

    }
}
