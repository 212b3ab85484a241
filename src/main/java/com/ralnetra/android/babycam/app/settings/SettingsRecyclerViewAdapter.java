/*
 * Drives the settings screen list from a nullable list of paired devices and a nullable error
 * message. getItemCount and getItemViewType derive every row from those two fields. While both are
 * null, a loading row and the footer show; with an error, an error row and the footer; otherwise a
 * heading, one row per device, an add button and the footer. Holders are inflated per type and get
 * their click listeners once at creation, while onBindViewHolder fills in per-position data. The
 * DeviceRemover methods, setDevices and setError change state and then refresh the whole list.
 */
package com.ralnetra.android.babycam.app.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;

import java.util.List;
import java.util.Locale;

/** Recycler adapter for the settings page. */
class SettingsRecyclerViewAdapter extends RecyclerView.Adapter<SettingsRecyclerViewAdapter.SettingsItemViewHolder>
    implements DeviceRemover {

  /**
   * Row view types; they select both the layout to inflate and the binding to run, so each value
   * must be distinct.
   */
  private static final int TYPE_FOOTER = 3;

  private static final int TYPE_ADD_BUTTON = 2;

  private static final int TYPE_ITEM = 1;

  private static final int TYPE_HEADING = 0;

  private static final int TYPE_LOADING = 4;

  private static final int TYPE_ERROR = 5;

  /**
   * Null until a list arrives, and set back to null on logout; together with mErrorText it decides
   * the loading state.
   */
  @Nullable private List<PairedDevicesProvidedEvent.Device> mDevices;

  // Not null if there was an error loading paired devices.
  @Nullable private String mErrorText;

  private SettingsActivity mActivity;

  private Settings mSettings;

  private LoginManager mLoginManager;

  /** Sets initial instance variables. */
  public SettingsRecyclerViewAdapter(
      SettingsActivity activity, Settings settings, LoginManager loginManager) {
    mActivity = activity;
    mSettings = settings;
    mLoginManager = loginManager;
  }

  /**
   * Loading and error states show two rows, a status row and the footer; otherwise the heading,
   * add button and footer come on top of the devices, so three devices give 6 rows. The error is
   * checked first because mDevices may still be null when an error is set.
   */
  @Override
  public int getItemCount() {
    // Includes footer and add button.
    return isLoading() || mErrorText != null ? 2 : mDevices.size() + 3;
  }

  /**
   * Position 0 depends on state, and positions are counted back from the end for the footer and
   * add button. Example with two devices: position 0 heading, 1 and 2 items, 3 add button, 4
   * footer.
   */
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      if (isLoading()) {
        return TYPE_LOADING;
      } else if (mErrorText != null) {
        return TYPE_ERROR;
      }
      return TYPE_HEADING;
    }
    int lastPosition = getItemCount() - 1;
    if (!isLoading() && position == lastPosition - 1) {
      return TYPE_ADD_BUTTON;
    } else if (position == lastPosition) {
      return TYPE_FOOTER;
    }
    return TYPE_ITEM;
  }

  /**
   * The flag makes bindItem swap the remove button for the progress view, and the full refresh
   * redraws that row.
   */
  @Override
  public void markRemoving(PairedDevicesProvidedEvent.Device device, boolean isDeleting) {
    device.setDeleting(isDeleting);
    notifyDataSetChanged();
  }

  /**
   * mDevices must be non-null here. The device is dropped, the new counts are tracked and the list
   * is refreshed before the parent check runs.
   */
  @Override
  public void remove(PairedDevicesProvidedEvent.Device device) {
    mDevices.remove(device);
    mActivity.getMixpanelClient().trackPairedDevicesCounts(mDevices);
    notifyDataSetChanged();

    // Set to false if we no longer are paired with any parent device.
    for (PairedDevicesProvidedEvent.Device d : mDevices) {
      if (d.isParent()) {
        // Still paired with a parent, so return.
        return;
      }
    }
    // Reached only when no remaining device is a parent, including when the list is now empty.
    mSettings.setIsPairedWithParent(false);
  }

  /** Updates devices adapter content. */
  public void setDevices(List<PairedDevicesProvidedEvent.Device> devices) {
    // A null list here, with the error cleared below, puts the adapter back in the loading state.
    mDevices = devices;
    // A list that arrives after an error replaces the error row.
    mErrorText = null;
    notifyDataSetChanged();
  }

  /** Sets an error message. */
  public void setError(String errorText) {
    // Once set, the error outranks any held list: count and type checks test it before mDevices,
    // so only the error row and footer show.
    mErrorText = errorText;
    notifyDataSetChanged();
  }

  /**
   * Listeners are attached once in onCreateViewHolder, so this only refreshes content that changes
   * with position or state.
   */
  @Override
  public void onBindViewHolder(SettingsItemViewHolder holder, int position) {
    // Binding is chosen by row type.
    int viewType = getItemViewType(position);
    switch (viewType) {
      case TYPE_HEADING: // fall-through
      case TYPE_ADD_BUTTON: // fall-through
      case TYPE_LOADING:
        // Nothing to bind in these cases.
        break;
      case TYPE_ITEM:
        bindItem(holder, position);
        break;
      case TYPE_FOOTER:
        bindFooter(holder);
        break;
      case TYPE_ERROR:
        bindError(holder);
        break;
    }
  }

  /**
   * One holder class serves every row type; ButterKnife fills only the fields whose ids exist in
   * the chosen layout and leaves the rest null.
   */
  @Override
  public SettingsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layoutId;
    switch (viewType) {
      case TYPE_ADD_BUTTON:
        layoutId = R.layout.item_settings_add_button;
        break;
      case TYPE_HEADING:
        layoutId = R.layout.item_settings_header;
        break;
      case TYPE_ITEM:
        layoutId = R.layout.item_settings_device;
        break;
      case TYPE_FOOTER:
        layoutId = R.layout.item_settings_footer;
        break;
      case TYPE_LOADING:
        layoutId = R.layout.item_settings_loading;
        break;
      case TYPE_ERROR:
        layoutId = R.layout.item_settings_error;
        break;
      default:
        layoutId = -1;
        break;
    }
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    SettingsItemViewHolder holder = new SettingsItemViewHolder(view);
    // Binding must come before bindOnClickListeners, which reads mLogoutButton and mRemoveButton
    // from the holder.
    ButterKnife.bind(holder, view);
    bindOnClickListeners(holder, viewType);
    return holder;
  }

  /**
   * An error alone counts as not loading, even when no list has arrived.
   */
  private boolean isLoading() {
    return mDevices == null && mErrorText == null;
  }

  private void bindOnClickListeners(SettingsItemViewHolder holder, int viewType) {
    switch (viewType) {
      case TYPE_ADD_BUTTON:
        // The whole add-button row is clickable and opens the pairing screen.
        holder.rootView.setOnClickListener(v -> ChildPairingActivity.start(mActivity));
        break;
      case TYPE_FOOTER:
        holder.mLogoutButton.setOnClickListener(
            v -> {
              // After logging out, a new device load is requested and the list is dropped, so the
              // loading row shows until setDevices or setError is called.
              mLoginManager.logOut();
              mActivity.loadPairedDevices();
              mDevices = null;
              notifyDataSetChanged();
            });
        break;
      case TYPE_ITEM:
        holder.mRemoveButton.setOnClickListener(
            v -> {
              // The position is read at click time because the holder is reused for other devices;
              // NO_POSITION means the row has no current place in the adapter.
              int position = holder.getAdapterPosition();
              if (position == RecyclerView.NO_POSITION) {
                return;
              }
              // Example: adapter position 2 is the second device, list index 1.
              position = getDataPosition(position);
              PairedDevicesProvidedEvent.Device device = mDevices.get(position);
              mActivity.removePairedDevice(device);
            });
        break;
    }
  }

  /**
   * Any device that is not a child is labelled as a parent.
   */
  private void bindItem(SettingsItemViewHolder holder, int position) {
    PairedDevicesProvidedEvent.Device device = mDevices.get(getDataPosition(position));

    holder.mNameText.setText(device.getName());
    String type =
        device.isChild()
            ? mActivity.getString(R.string.settings_device_baby)
            : mActivity.getString(R.string.settings_device_parent);
    holder.mDeviceTypeText.setText(type);

    // Both views are set in each branch because a recycled holder may carry the other state.
    if (device.isDeleting()) {
      holder.mRemoveButton.setVisibility(View.GONE);
      holder.mRemoveProgress.setVisibility(View.VISIBLE);
    } else {
      holder.mRemoveButton.setVisibility(View.VISIBLE);
      holder.mRemoveProgress.setVisibility(View.GONE);
    }
  }

  /**
   * The logged-in text includes the parent's full name when one is stored, and the logout button
   * shows only while logged in.
   */
  private void bindFooter(SettingsItemViewHolder holder) {
    if (mSettings.isParentLoggedIn()) {
      String name = mSettings.getParentFullName();
      String loginText;
      if (name == null) {
        loginText = mActivity.getText(R.string.settings_logged_in_text).toString();
      } else {
        CharSequence formatText = mActivity.getText(R.string.settings_logged_in_with_name_text);
        // The name is the only argument passed to the format string.
        loginText = String.format(Locale.getDefault(), formatText.toString(), name);
      }
      holder.mFooterLoginText.setText(loginText);
      holder.mLogoutButton.setVisibility(View.VISIBLE);
    } else {
      holder.mFooterLoginText.setText(mActivity.getText(R.string.settings_logged_out_text));
      holder.mLogoutButton.setVisibility(View.GONE);
    }
    // Reads the app's own package info and passes versionName then versionCode to the format; if
    // the lookup fails, the error is logged and the version text is left unchanged.
    try {
      PackageManager manager = mActivity.getPackageManager();
      PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
      String versionText =
          String.format(
              Locale.getDefault(),
              mActivity.getText(R.string.settings_version).toString(),
              info.versionName,
              info.versionCode);
      holder.mFooterVersionText.setText(versionText);
    } catch (PackageManager.NameNotFoundException e) {
      Babies.COMMON.e(e, "Cannot load package version.");
    }
  }

  private void bindError(SettingsItemViewHolder holder) {
    holder.mErrorText.setText(mErrorText);
  }

  private int getDataPosition(int itemPosition) {
    // subtract one position for heading, assumes this method is not called with footer
    // or add button position.
    return itemPosition - 1;
  }

  /** Recycler item view holder. */
  static class SettingsItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Every bound field is nullable because each row layout holds only some of these views.
     */
    @BindView(R.id.settings_device_status_circle)
    @Nullable
    View mStatusCircleView;

    @BindView(R.id.settings_device_name)
    @Nullable
    TextView mNameText;

    @BindView(R.id.settings_device_type)
    @Nullable
    TextView mDeviceTypeText;

    @BindView(R.id.settings_device_remove_btn)
    @Nullable
    Button mRemoveButton;

    @BindView(R.id.settings_device_remove_progress)
    @Nullable
    View mRemoveProgress;

    @BindView(R.id.settings_logout_btn)
    @Nullable
    Button mLogoutButton;

    @BindView(R.id.settings_footer_login_text)
    @Nullable
    TextView mFooterLoginText;

    @BindView(R.id.settings_footer_version_text)
    @Nullable
    TextView mFooterVersionText;

    @BindView(R.id.settings_device_error_text)
    @Nullable
    TextView mErrorText;

    /**
     * Used by the add-button row, whose whole root view receives the click listener.
     */
    View rootView;

    public SettingsItemViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
    }
  }
}
