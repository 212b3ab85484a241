/*
 * Builds a yes/no confirmation dialog for removing one paired device. Choosing yes flags the
 * device through the DeviceRemover and asks RestApi to remove it. On success the remover drops the
 * device; on failure the flag is cleared and a red snackbar appears. The dialog is returned
 * unshown, so the caller must call show().
 */
package com.ralnetra.android.babycam.app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import javax.inject.Inject;

public class RemoveDialogFactory {
    RestApi mRestApi;

    @Inject
    public RemoveDialogFactory(RestApi restApi) {
        mRestApi = restApi;
    }

    /**
     * The view anchors the failure snackbar and the context supplies strings and colours. The REST
     * callback captures both, so they are used after the dialog has closed.
     */
    public AlertDialog createDialog(
            final PairedDevicesProvidedEvent.Device device,
            final Context context, final DeviceRemover remover, final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.remove_device_dialog_header)
                .setMessage(
                        String.format(Locale.ENGLISH, context.getString(R.string.remove_device_dialog_text),
                                device.getName()));

        builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The device is flagged before the request starts so it reads as being removed
                // while the call is pending; onError reverts the flag.
                remover.markRemoving(device, true);
                mRestApi.removePairedDevice(device, new RestApi.RemovePairedDeviceResponse() {
                    @Override
                    public void onDeviceRemoved() {
                        remover.remove(device);
                    }

                    @Override
                    public void onError() {
                        remover.markRemoving(device, false);
                        Snackbar snackbar = Snackbar.make(view, R.string.no_internet_connection_message, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.red_background));
                        snackbar.show();
                    }
                });
            }
        });

        builder.setNegativeButton(R.string.no_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
