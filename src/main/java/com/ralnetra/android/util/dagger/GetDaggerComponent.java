package com.ralnetra.android.util.dagger;

/**
 * Interface to implement if an Application need to provide the Dagger
 * components.
 *
 */
public interface GetDaggerComponent<Component> {
    /**
     * Get the current Dagger component.
     * @return the dagger component.
     */
    Component getComponent();
}
