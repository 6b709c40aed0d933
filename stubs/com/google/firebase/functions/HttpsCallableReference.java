// Stand-in for Firebase Functions' HttpsCallableReference (com.google.firebase.functions). There is
// no backend, so every call completes with a failure of code UNAVAILABLE.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /**
     * The data argument is ignored here, whereas Firebase sends it to the named function as the
     * request payload.
     */
    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new FirebaseFunctionsException(
                "Function " + name + " is unavailable: no backend", FirebaseFunctionsException.Code.UNAVAILABLE, null));
    }
}
