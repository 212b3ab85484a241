/*
 * Lets a caller flag a paired device as being removed, clear that flag, or drop the device.
 */
package com.ralnetra.android.babycam.app.settings;

import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;

public interface DeviceRemover {
    void markRemoving(PairedDevicesProvidedEvent.Device device, boolean removing);

    void remove(PairedDevicesProvidedEvent.Device device);
}
