package com.ralnetra.android.babycam.exception;

import androidx.annotation.NonNull;

/**
 * Checked exception carrying the kind of missing permission and an optional text detail.
 */
public class InsufficientPermissionException extends Exception {

    private PermissionType mMissingPermissionType;
    /**
     * Left null by every overload that takes no detail argument.
     */
    private String mMissingPermissionDetail;

    /**
     * Enumeration representing all of the permission types the application needs to have and even
     * some odds and ends. Root, Admin...
     */
    public enum PermissionType {
        MANIFEST_PERMISSION,
        RUNTIME_PERMISSION,
        ROOT,
        SYSTEM_PRIVILEGE,
        DEVICE_ADMIN,
        OTHER_PRIVILEGE_PROBLEM
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public InsufficientPermissionException(@NonNull PermissionType permissionType,
                                           String missingPermissionDetail) {
        // No message and no cause, so getMessage() returns null.
        super();

        mMissingPermissionType = permissionType;
        mMissingPermissionDetail = missingPermissionDetail;
    }

    /**
     * @return Text description of the permission needed missing.
     */
    public String getMissingPermissionDetail() {
        // May be null when an overload without a detail argument was used.
        return mMissingPermissionDetail;
    }

    /**
     * @return Type of permission missing.
     */
    public PermissionType getMissingPermissionType() {
        // May be null when built through an overload that does not mark the type @NonNull.
        return mMissingPermissionType;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the specified detail
     * message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public InsufficientPermissionException(String detailMessage, @NonNull PermissionType permissionType,
                                           String missingPermissionDetail) {
        super(detailMessage);

        mMissingPermissionType = permissionType;
        mMissingPermissionDetail = missingPermissionDetail;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace, the specified detail
     * message and the specified cause.
     *
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public InsufficientPermissionException(String detailMessage,
                                           Throwable throwable,
                                           @NonNull PermissionType permissionType,
                                           String missingPermissionDetail) {
        // The given message is kept as is and is not derived from the cause.
        super(detailMessage, throwable);

        mMissingPermissionType = permissionType;
        mMissingPermissionDetail = missingPermissionDetail;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the specified cause.
     *
     * @param throwable
     *            the cause of this exception.
     */
    public InsufficientPermissionException(Throwable throwable,
                                           @NonNull PermissionType permissionType,
                                           String missingPermissionDetail) {
        // Throwable(Throwable) sets the message to cause.toString(), or to null when the cause is
        // null.
        super(throwable);

        mMissingPermissionType = permissionType;
        mMissingPermissionDetail = missingPermissionDetail;
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public InsufficientPermissionException(PermissionType permissionType) {
        // The detail stays null, so callers of getMissingPermissionDetail must handle that.
        super();

        mMissingPermissionType = permissionType;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the specified detail
     * message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public InsufficientPermissionException(String detailMessage, PermissionType permissionType) {
        super(detailMessage);

        mMissingPermissionType = permissionType;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace, the specified detail
     * message and the specified cause.
     *
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public InsufficientPermissionException(String detailMessage,
                                           Throwable throwable,
                                           PermissionType permissionType) {
        super(detailMessage, throwable);

        mMissingPermissionType = permissionType;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the specified cause.
     *
     * @param throwable
     *            the cause of this exception.
     */
    public InsufficientPermissionException(Throwable throwable, PermissionType permissionType) {
        // The message comes from cause.toString(), and the detail stays null.
        super(throwable);

        mMissingPermissionType = permissionType;
    }
}
