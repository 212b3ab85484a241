/*
 * Lets the user pick a country from a list loaded through CountryManager. The screen also has a
 * text filter and, when registration permissions are granted and a last known location resolves, a
 * shortcut button for the country at that location. The list comes from the manager's cache in
 * onCreate, or else arrives as a CountriesLoadedSuccessEvent on the EventBus, which the activity
 * listens to only between onResume and onPause. The location lookup and the list load can finish
 * in either order, so showCountryByLocation runs after each and shows the shortcut only once both
 * a code and the list exist. Picking a country returns its code and name as an OK result and
 * finishes.
 */
package com.ralnetra.android.babycam.app.login;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.ralnetra.accountsdk.model.Country;
import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.login.CountryManager;
import com.ralnetra.android.babycam.login.event.CountriesLoadedSuccessEvent;
import com.ralnetra.android.babycam.login.event.CountriesNotLoadedEvent;
import com.ralnetra.android.babycam.permission.PermissionController;
import com.ralnetra.android.util.KeyboardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountrySelectorActivity extends BaseActivity {

    /**
     * Request code passed when asking for the registration permissions; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 0;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.country_selector_country_list)
    RecyclerView mCountryList;

    @BindView(R.id.country_selector_filter_countries_input)
    TextView mFilterInput;

    @BindView(R.id.country_selector_country_by_location_layout)
    LinearLayout mCountryByLocationLayout;

    @BindView(R.id.country_selector_country_by_location_btn)
    Button mCountryByLocationButton;

    @BindView(R.id.country_selector_error_text)
    TextView mErrorText;

    @BindView(R.id.country_selector_spinner)
    View mProgressBar;


    @Inject
    CountryManager mCountryManager;

    @Inject
    EventBus mBus;

    @Inject
    PermissionController mPermissionController;

    /**
     * Full country list; null until loaded, which makes onResume request it again and makes
     * showCountryByLocation do nothing.
     */
    private List<Country> mCountries;

    private CountriesAdapter mAdapter;

    /**
     * Country code from the geocoder's first address; written on the UI thread and null until a
     * lookup succeeds.
     */
    private String mCountryCodeByLocation;

    /**
     * Entry of mCountries whose code equals mCountryCodeByLocation; showCountryByLocation makes
     * the shortcut row visible only in the same pass that sets this field.
     */
    private Country mCountryByLocation;


    @OnClick(R.id.country_selector_country_by_location_btn)
    void onCountryByLocationButtonClick() {
        setActivityResult(mCountryByLocation);
    }

    @OnFocusChange(R.id.country_selector_filter_countries_input)
    void onCountryField(EditText countryInput, boolean hasFocus) {
        // Losing focus on the filter field hides the soft keyboard; gaining focus does nothing
        // here.
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(this);
        }
    }

    @Override
    @Nullable
    protected String getOpenEventName() {
        return "country-selector";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_selector);

        // Injection and binding must come before initViews and the CountryManager calls below,
        // which use the injected fields and bound views.
        BabyCamApplication.get(this).getComponent().inject(this);
        ButterKnife.bind(this);

        initViews();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A cached list is shown at once; otherwise a load is started and its result arrives later
        // as an event, and onResume requests it again while the list is still null.
        mCountries = mCountryManager.getCountries();
        if (mCountries != null) {
            showCountriesList();
        } else {
            mCountryManager.loadCountries();
        }

        // Without the permissions, the location lookup runs only later, from
        // onRequestPermissionsResult, if the controller reports them granted.
        if (!mPermissionController.checkPermissionsGranted(PermissionController.Role.REGISTRATION)) {
            mPermissionController.checkPermissionsGranted(PermissionController.Role.REGISTRATION, this, PERMISSIONS_REQUEST_CODE);
        } else {
            getCurrentCountryByLocation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume; events posted while the activity is paused are not
        // delivered to it.
        mBus.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // The lookup starts only when the controller accepts the answer as granting the
            // registration permissions.
            if (mPermissionController.onRequestRegistrationPermissionsResult(this, permissions, grantResults)) {
                getCurrentCountryByLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mBus.register(this);

        // Each resume retries the load while no list is held, for example after a not-loaded or
        // no-internet event.
        if (mCountries == null) {
            mCountryManager.loadCountries();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountriesLoadedSuccessEvent(CountriesLoadedSuccessEvent event) {
        mCountries = event.getCountries();

        // The location code may have arrived before the list, so matching is retried here before
        // the list is shown.
        showCountryByLocation();
        showCountriesList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountriesNotLoadedEvent(CountriesNotLoadedEvent event) {
        // Error events only hide the spinner and set the error text; the text view's visibility is
        // not changed here.
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setText(R.string.country_selector_countries_not_loaded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInternetConnectionEvent(NoInternetConnectionEvent event) {
        mProgressBar.setVisibility(View.GONE);

        mErrorText.setText(R.string.no_internet_connection_message);
    }


    /**
     * Resolves a country code from the last known coarse location. If there is no enabled
     * provider, no cached fix, an empty geocoder result or an IOException, the location row stays
     * as it was. The geocoder runs on a thread of its own.
     */
    private void getCurrentCountryByLocation() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);

        // With enabledOnly set to true, getBestProvider returns null when no enabled provider
        // meets the coarse-accuracy criteria.
        String locationProvider = locationManager.getBestProvider(criteria, true);

        if (locationProvider == null) {
            return;
        }

        // Only a cached fix is read; no new location update is requested, so a device with no
        // recent fix skips the shortcut.
        Location lastLocation = locationManager.getLastKnownLocation(locationProvider);
        if (lastLocation == null) {
            Babies.COMMON.w("last location not found");
            return;
        }

        Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
        // The geocoder may ask the network, so it runs on its own thread; the result is shown on
        // the UI thread.
        new Thread(() -> {
            try {
                // Asks for at most one address; only the first one's country code is used.
                List<Address> locationList = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                if (locationList.size() > 0) {
                    // The field is written and matched on the UI thread, the same thread that sets
                    // mCountries, so both are read together.
                    runOnUiThread(() -> {
                        mCountryCodeByLocation = locationList.get(0).getCountryCode();

                        showCountryByLocation();
                    });
                }
            } catch (IOException e) {
                Babies.COMMON.e(e, "IOException");
            }
        }).start();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCountryList.setLayoutManager(layoutManager);

        // Each text change starts a new filter run; text typed before the adapter exists is not
        // applied, and showCountriesList later starts from the unfiltered list.
        mFilterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mAdapter != null) {
                    mAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns the choice to the caller under the extras "country_code" and "country_name", then
     * closes the screen.
     */
    private void setActivityResult(Country country) {
        Intent intent = new Intent();
        intent.putExtra("country_code", country.getCode());
        intent.putExtra("country_name", country.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showCountriesList() {
        // A new adapter is built on every call, so any earlier filter result is dropped and the
        // full list is shown.
        mAdapter = new CountriesAdapter(mCountries);
        mCountryList.setAdapter(mAdapter);

        mCountryList.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showCountryByLocation() {
        if (mCountries == null) return;

        String countryName = null;
        if (mCountryCodeByLocation != null) {

            // The code match is exact and case-sensitive, and the first match wins; with no match
            // the shortcut row is left as it was.
            for (Country country : mCountries) {
                if (country.getCode().equals(mCountryCodeByLocation)) {
                    mCountryByLocation = country;
                    countryName = country.getName();
                    break;
                }
            }
        }

        if (countryName != null) {
            mCountryByLocationLayout.setVisibility(View.VISIBLE);
            mCountryByLocationButton.setText(countryName);
        }
    }

    /**
     * Holds the full list and the list currently shown; filtering runs in a
     * FilterCountriesAsyncTask, which hands its result back through updateData.
     */
    private class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

        private List<Country> mCountries;

        private List<Country> mFilteredCountries;


        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtName;

            public ViewHolder(View view) {
                super(view);
                txtName = view.findViewById(R.id.country_selector_country_list_item);
            }
        }


        public CountriesAdapter(List<Country> countries) {
            mCountries = countries;
            // Both fields start as the same list object, so the full list is shown until the first
            // filter result arrives.
            mFilteredCountries = mCountries;
        }

        public void filter(String query) {
            // Filtering runs off the main thread; the list shown changes only when onPostExecute
            // calls updateData.
            new FilterCountriesAsyncTask(mAdapter, mCountries).execute(query);
        }

        @Override
        public int getItemCount() {
            return mFilteredCountries.size();
        }

        public void updateData(List<Country> countries) {
            mFilteredCountries = countries;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The position is captured at bind time, and the click handler looks it up again in
            // whatever mFilteredCountries holds when clicked.
            final int adapterPosition = holder.getAdapterPosition();
            final Country country = mFilteredCountries.get(adapterPosition);

            String countryName = country.getName();
            holder.txtName.setText(countryName);
            holder.txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActivityResult(mFilteredCountries.get(adapterPosition));
                }
            });
        }

        @Override
        public CountriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View childView = inflater.inflate(R.layout.country_list_item_row, parent, false);

            return new ViewHolder(childView);
        }
    }

    /**
     * Filters country names by case-insensitive substring on a background thread and passes the
     * result to the adapter on the main thread.
     */
    private static class FilterCountriesAsyncTask extends AsyncTask<String, Void, List<Country>> {

        private CountriesAdapter mCountriesAdapter;

        private List<Country> mCountries;

        public FilterCountriesAsyncTask(CountriesAdapter countriesAdapter, List<Country> countries) {
            mCountriesAdapter = countriesAdapter;
            mCountries = countries;
        }

        @Override
        protected List<Country> doInBackground(String... params) {
            String query = params[0];
            // An empty query returns the full list itself; otherwise both sides are lowercased
            // with the default locale, so "LAND" matches "Finland".
            if (!TextUtils.isEmpty(query)) {
                List<Country> filteredCountries = new ArrayList<>();

                for (Country country : mCountries) {
                    if (country.getName().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                        filteredCountries.add(country);
                    }
                }

                return filteredCountries;
            }

            return mCountries;
        }

        @Override
        protected void onPostExecute(List<Country> filteredCountries) {
            mCountriesAdapter.updateData(filteredCountries);
        }
    }
}
