package com.ralnetra.android.babycam.settings;

import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.socket.structures.Media;

/**
 * Provides all user-configurable information about the application.
 */
public interface Settings {

    /**
     * Returns the current media settings.
     *
     * @return media settings.
     */
    Media getMedia();

    /**
     * Returns the notification token.
     *
     * @return notification token.
     */
    String getNotificationToken();

    /**
     * Returns the parent's full name, if known.
     */
    String getParentFullName();

    /**
     * Returns the parent information.
     *
     * @return parent info.
     */
    Login.Session getParentSession();

    /**
     * Returns the unique ID of the device.
     *
     * @return unique ID.
     */
    String getUid();

    /**
     * Returns whether or not this is the first time that the application has ever been opened.
     *
     * @return true if this is the first open, false otherwise.
     */
    boolean isFirstOpen();

    /**
     * Returns whether or not the front facing camera is the preferred one.
     *
     * @return true if front facing camera is preferred.
     */
    boolean isFrontFacingCameraPreferred();

    /**
     * Returns whether or not this is already paired with a parent.
     *
     * @return true if this is paired with a parent.
     */
    boolean isPairedWithParent();

    /**
     * Returns whether or not the parent has logged in.
     *
     * @return true if the parent is logged in.
     */
    boolean isParentLoggedIn();

    /**
     * Returns whether or not the application has requested permissions and they have been denied
     * irrevocably.
     *
     * @return true if the permissions have been denied irrevocably, false if no permission denial
     * went through.
     */
    boolean isPermissionsIrrevocablyDenied();

    /**
     * Removes the parent's login details.
     */
    void removeParentLoginDetails();

    /**
     * Sets whether or not application open is the first time.
     *
     * @param firstOpen whether or not this is the first open.
     */
    void setFirstOpen(boolean firstOpen);

    /**
     * Sets whether front facing camera is preferred.
     *
     * @param isPreferred if front facing camera should be preferred.
     */
    void setIsFrontFacingCameraPreferred(boolean isPreferred);

    /**
     * Sets whether or not this is paired with a parent.
     *
     * @param pairedWithParent whether or not this is paired with a parent.
     */
    void setIsPairedWithParent(boolean pairedWithParent);

    /**
     * Set the current media settings.
     *
     * @param media media settings.
     */
    void setMedia(Media media);

    /**
     * Sets the notification token for this device.
     *
     * @param notificationToken notification token.
     */
    void setNotificationToken(String notificationToken);

    /**
     * Sets the parent login details.
     *
     * @param fullName full name of parent
     * @param session  parent's session
     */
    void setParentLoginDetails(Login.Session session, String fullName);

    /**
     * Sets whether the permissions have been irrevocably denied or is still able to request
     * permission (true or false respectively).
     *
     * @param denied whether or not the application is irrevocably denied ({@code true}) or can
     *               still request permission.
     */
    void setPermissionsIrrevocablyDenied(boolean denied);

    /**
     * Sets the unique ID of the device.
     *
     * @param uid unique ID
     */
    void setUid(String uid);
}
