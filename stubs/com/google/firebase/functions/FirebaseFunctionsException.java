// Stand-in for Firebase Functions' FirebaseFunctionsException (com.google.firebase.functions).
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }

    /**
     * Only UNAVAILABLE here; Firebase's Code enum has many more values, such as NOT_FOUND and
     * INTERNAL.
     */
    public enum Code {
        UNAVAILABLE
    }
}
