// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore): the core crash-reporting
// kit handed to Fabric.with. It reports nothing.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
}
