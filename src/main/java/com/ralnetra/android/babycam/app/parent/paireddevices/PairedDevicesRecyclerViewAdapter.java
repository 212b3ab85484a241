/*
 * Drives the paired-devices list from two fields. It shows a loading row while mDevices and
 * mErrorText are both null and a single error row once setError has set text. Otherwise it shows a
 * header, one row per device and a trailing add button. Row positions map to list indexes by
 * subtracting the header's slot. As the DeviceRemover it marks devices as being removed and drops
 * them from the list, clearing the parent-paired flag in Settings once no parent device remains.
 */
package com.ralnetra.android.babycam.app.parent.paireddevices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.app.settings.DeviceRemover;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;

import java.util.List;
import java.util.Locale;

class PairedDevicesRecyclerViewAdapter
    extends RecyclerView.Adapter<PairedDevicesRecyclerViewAdapter.PairedDevicesItemViewHolder>
    implements DeviceRemover {
  /**
   * View type ids; they only need to be distinct, since onCreateViewHolder and
   * bindOnClickListeners switch on them.
   */
  private static final int TYPE_HEADING = 0;
  private static final int TYPE_ITEM = 1;
  private static final int TYPE_ADD_BUTTON = 2;
  private static final int TYPE_LOADING = 3;
  private static final int TYPE_ERROR = 4;

  private PairedDevicesActivity mActivity;
  /**
   * Null until the first setDevices; remove changes this same list object in place.
   */
  private List<PairedDevicesProvidedEvent.Device> mDevices;

  private String mErrorText;
  private Settings mSettings;

  public PairedDevicesRecyclerViewAdapter(PairedDevicesActivity activity, Settings settings) {
    mActivity = activity;
    mSettings = settings;
  }

  @Override
  public int getItemCount() {
    // Loading or error shows one row. Example: three devices give 3 + 2 = 5 rows, with the header
    // at 0, devices at 1 to 3 and the add button at 4.
    if (isLoading() || mErrorText != null) {
      return 1;
    } else {
      return mDevices.size() + 2; //Extra slot for title and button
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      if (isLoading()) {
        return TYPE_LOADING;
      } else if (mErrorText != null) {
        return TYPE_ERROR;
      } else {
        return TYPE_HEADING;
      }
    }

    // With three devices the count is 5, so position 4 is the add button and positions 1 to 3 fall
    // through to device rows.
    int count = getItemCount();
    if (!isLoading() && position == count - 1) {
      return TYPE_ADD_BUTTON;
    }

    return TYPE_ITEM;
  }

  /**
   * Becomes false as soon as either a list or an error is set, even if no list has ever arrived.
   */
  public boolean isLoading() {
    return mDevices == null && mErrorText == null;
  }

  @Override
  public void markRemoving(PairedDevicesProvidedEvent.Device device, boolean isRemoving) {
    // The flag lives on the device object, and the full refresh makes onBindViewHolder swap that
    // row's remove button for the progress view.
    device.setDeleting(isRemoving);
    notifyDataSetChanged();
  }

  @Override
  public void remove(PairedDevicesProvidedEvent.Device device) {
    // Removes the first element equal to device; the click handler passes an element taken from
    // mDevices itself.
    mDevices.remove(device);
    mActivity.getMixpanelClient().trackPairedDevicesCounts(mDevices);
    notifyDataSetChanged();

    // A single remaining parent device keeps the paired flag; only a list with no parent devices,
    // including an empty one, clears it.
    for (PairedDevicesProvidedEvent.Device remainingDevice : mDevices) {
      if (remainingDevice.isParent()) {
        return;
      }
    }

    //If we get here, there are no remaining parent devices
    mSettings.setIsPairedWithParent(false);

  }

  public void setDevices(List<PairedDevicesProvidedEvent.Device> devices) {
    mDevices = devices;
    // A list that arrives after an error replaces the error row.
    mErrorText = null;

    notifyDataSetChanged();
  }

  /**
   * mDevices is kept, so the error row hides an already loaded list until the next setDevices.
   */
  public void setError(String errorText) {
    mErrorText = errorText;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(PairedDevicesItemViewHolder holder, int position) {
    // Only device and error rows carry per-item data. Other row types get everything they need
    // when created.
    if (getItemViewType(position) == TYPE_ERROR) {
      // The error text is set on every bind because setError can change it after the row was
      // created.
      holder.mErrorText.setText(mErrorText);
    }
    if (getItemViewType(position) != TYPE_ITEM) {
      return;
    }

    // Adapter position 1 maps to mDevices index 0, because of the header row.
    PairedDevicesProvidedEvent.Device device = mDevices.get(getDataPosition(position));
    int circleId;

    // A device without status information shows the offline circle even when isOnline is true,
    // while the status text below uses isOnline alone.
    if (device.isStatusAvailable() && device.isOnline()) {
      circleId = R.drawable.circle_online;
    } else {
      circleId = R.drawable.circle_offline;
    }

    holder.mStatusCircleView
        .setBackground(
            ResourcesCompat.getDrawable(mActivity.getResources(), circleId, null));
    holder.mNameText.setText(device.getName());
    // Locale.ENGLISH fixes only the formatting; both words come from localized string resources.
    holder.mStatusText.setText(String.format(Locale.ENGLISH, "%s / %s",
        mActivity.getString(R.string.settings_device_baby),
        mActivity.getString(device.isOnline()
            ? R.string.settings_device_online
            : R.string.settings_device_offline)));
    // Rows are recycled, so each branch sets both views' visibility; setting only one would leave
    // a reused row showing its previous state.
    if (device.isDeleting()) {
      holder.mRemoveButton.setVisibility(View.GONE);
      holder.mRemoveProgress.setVisibility(View.VISIBLE);
    } else {
      holder.mRemoveButton.setVisibility(View.VISIBLE);
      holder.mRemoveProgress.setVisibility(View.GONE);
    }
  }

  @Override
  public PairedDevicesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layoutId;

    switch (viewType) {
      case TYPE_HEADING:
        layoutId = R.layout.item_paired_devices_header;
        break;
      case TYPE_ITEM:
        layoutId = R.layout.item_paired_devices_device;
        break;
      case TYPE_ADD_BUTTON:
        layoutId = R.layout.item_paired_devices_add_button;
        break;
      case TYPE_LOADING:
        layoutId = R.layout.item_settings_loading;
        break;
      case TYPE_ERROR:
        layoutId = R.layout.item_settings_error;
        break;
      default:
        layoutId = -1;
    }

    final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    PairedDevicesItemViewHolder holder = new PairedDevicesItemViewHolder(v);

    // Fills whichever optional fields this layout has; listeners are then attached once per
    // holder, not on every bind.
    ButterKnife.bind(holder, v);

    bindOnClickListeners(holder, viewType);

    return holder;
  }

  private void bindOnClickListeners(final PairedDevicesItemViewHolder holder, int viewType) {
    switch (viewType) {
      case TYPE_ITEM:
        holder.mRemoveButton.setOnClickListener(v -> {
          // The position is read at click time because rows shift when devices are removed;
          // NO_POSITION means the row is waiting for a layout pass, and the click is ignored.
          int pos = holder.getAdapterPosition();
          if (pos == RecyclerView.NO_POSITION) {
            return; //Adapter needs to update
          }

          int devicePosition = getDataPosition(pos);
          PairedDevicesProvidedEvent.Device device = mDevices.get(devicePosition);
          mActivity.removePairedDevice(device);
        });

        holder.mLabelView.setOnClickListener(v -> {
          // Same position lookup as the remove button, so a tap on the label opens the device that
          // row shows now.
          int pos = holder.getAdapterPosition();
          if (pos == RecyclerView.NO_POSITION) {
            return; //Adapter needs to update
          }

          int devicePosition = getDataPosition(pos);
          PairedDevicesProvidedEvent.Device device = mDevices.get(devicePosition);
          ParentVideoActivity.start(mActivity, device.getId(), false);
        });
        break;
      case TYPE_ADD_BUTTON:
        // The whole add row is the click target, because that layout binds none of the holder's
        // fields.
        holder.rootView.setOnClickListener(v -> ParentPairingActivity.start(mActivity));
        break;
    }
  }

  private int getDataPosition(int adapterPos) {
    return adapterPos - 1; // 1 for header item
  }

  static class PairedDevicesItemViewHolder extends RecyclerView.ViewHolder {
    View rootView;

    @Nullable
    @BindView(R.id.settings_device_status_circle)
    View mStatusCircleView;
    @Nullable
    @BindView(R.id.settings_device_label)
    View mLabelView;
    @Nullable
    @BindView(R.id.settings_device_name)
    TextView mNameText;
    @Nullable
    @BindView(R.id.settings_device_status)
    TextView mStatusText;
    @Nullable
    @BindView(R.id.settings_device_remove_btn)
    Button mRemoveButton;
    @Nullable
    @BindView(R.id.settings_device_remove_progress)
    View mRemoveProgress;
    @Nullable
    @BindView(R.id.settings_device_error_text)
    TextView mErrorText;

    public PairedDevicesItemViewHolder(View itemView) {
      super(itemView);

      // Kept for rows such as the add button, which have no bound child view to take a click
      // listener.
      rootView = itemView;
    }
  }
}
