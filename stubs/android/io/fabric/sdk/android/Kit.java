// Stand-in for Fabric (io.fabric.sdk.android.Kit): one of the crash-reporting kits that
// Fabric.with starts. The stand-in kits do nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
