// Stand-in for the Android host: runs the app under Robolectric, with the stand-in servers kept outside its sandbox.
package com.ralnetra.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

    /**
     * Each test is a new start of the app, but the sandbox keeps its statics: WebRTC's library
     * Context, which the app sets once per process, would still be the last test's Application
     * (and the microphone would feed that one's MicrophoneObserver): it is pointed at the new one.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        Field context = Class.forName("org.webrtc.ContextUtils", true, loader).getDeclaredField("sApplicationContext");
        context.setAccessible(true);
        if (context.get(null) != null) {
            context.set(null, Class.forName("org.robolectric.RuntimeEnvironment", true, loader)
                    .getMethod("getApplication").invoke(null));
        }
    }

    /** The test's runs end with it (see Host.endAll). */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class.forName("com.ralnetra.host.Host", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("endAll").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
