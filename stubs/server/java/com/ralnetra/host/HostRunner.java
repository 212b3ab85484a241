// Stand-in for the Android host: runs the app under Robolectric, with the stand-in servers kept outside its sandbox.
package com.ralnetra.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but the stand-in servers (and so their state) live in the ordinary class
 * loader: every sandbox and every run in this JVM sees the same servers.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.ralnetra.standin.")
                .build();
    }
}
