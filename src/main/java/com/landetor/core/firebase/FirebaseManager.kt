/*
 * Wraps Firebase setup and two callable Cloud Functions. Construction initialises Firebase, starts
 * an asynchronous messaging-token request, opens the app's private preferences and gets the
 * Functions instance. sendSubsDataToFirestore sends purchase data. AddNewLtvDeviceIfNeeded sends
 * the device model and records success in preferences, so later calls return early.
 */
package com.landetor.core.firebase

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseManager @Inject constructor(
    @ApplicationContext context: Context
) {
    private val LTV_DEVICE_STORED_IN_DB_KEY = "LTV_DEVICE_STORED_IN_DB_KEY"
    private var mFunctions: FirebaseFunctions? = null
    /**
     * Stays null until the token request completes with a result, and remains null if reading that
     * result throws.
     */
    var fireBaseToken: String? = null

    init {
        FirebaseApp.initializeApp(context)
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener (
            OnCompleteListener<String?>()
            {
                if(it.isComplete){
                    try{
                        fireBaseToken = it.getResult().toString()
                    } catch (e: Exception) { }
                }
            }
        )
        // The field lives in the companion object, so all instances share this preferences handle,
        // and it is reassigned each time an instance is constructed.
        sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        mFunctions = FirebaseFunctions.getInstance()
    }


    fun sendSubsDataToFirestore(
        purchaseToken: String, idToken: String, purchase_time: String
    ): Task<String?>? {
        // Create the arguments to the callable function.
        val data = HashMap<String, Any>()
        data["purchase_token"] = purchaseToken
        data["id_token"] = idToken
        data["purchase_time"] = purchase_time
        data["push"] = true
        // Returns null when mFunctions is null. Otherwise the task yields the function's response
        // data cast to String, and the returned task is the one the completion listener is
        // attached to.
        return mFunctions?.getHttpsCallable("sendSubsDataToFirestore")
            ?.call(data)?.continueWith(object : Continuation<HttpsCallableResult?, String?> {
                override fun then(task: Task<HttpsCallableResult?>): String {
                    return task.result?.data as String
                }
            })?.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                    }
                }
            })

    }

    fun AddNewLtvDeviceIfNeeded() {
        // The flag is written only after a successful call, so a failed call leaves it false and
        // the next call tries again.
        if (sharedPreferences.getBoolean(LTV_DEVICE_STORED_IN_DB_KEY, false)) {
            return
        }
        // When mFunctions is null, addMessage returns null and the safe call skips the listener,
        // which leaves the flag unset.
        addMessage(this.GetDeviceModel())?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                sharedPreferences.edit().putBoolean(LTV_DEVICE_STORED_IN_DB_KEY, true)
                    .apply();
            } else {
                val e = task.exception
                if (e is FirebaseFunctionsException) {
                    val code = e.code
                    val details = e.details
                }
            }
        }
    }

    private fun addMessage(text: String): Task<String?>? {
        // Create the arguments to the callable function.
        val data = HashMap<String, Any>()
        data["text"] = text
        data["push"] = true
        return mFunctions?.getHttpsCallable("addMessage")
            ?.call(data)?.continueWith(object : Continuation<HttpsCallableResult?, String?> {
                override fun then(task: Task<HttpsCallableResult?>): String {
                    return task.result?.data as String
                }
            })

    }

    // Combines the manufacturer and model name, separated by a space.
    private fun GetDeviceModel(): String {
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The check is case-sensitive: manufacturer Acme with model Acme X1 gives Acme X1,
            // model X1 also gives Acme X1, and model acme X1 gives Acme acme X1.
            return if (model.startsWith(manufacturer)) {
                model // No need to prepend the manufacturer.
            } else "$manufacturer $model"
        } catch (e: Exception) {
        }
        // Both branches above return, so this is reached only when reading the build fields
        // throws.
        return "unknown"
    }

    companion object {
        private lateinit var sharedPreferences: SharedPreferences
    }
}
