// Stand-in for UMP's FormError (com.google.android.ump).
package com.google.android.ump;

/**
 * Unlike UMP's FormError, this one has no getErrorCode or getMessage, so neither value can be read
 * back.
 */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
