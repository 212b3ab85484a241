// Stand-in for Fabric (io.fabric.sdk.android.Fabric): would start the crash-reporting kits.
// Nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
