/*
 * Checks that a purchase payload was signed by the holder of an embedded RSA public key.
 * verifyPurchase() rejects empty inputs, turns the Base64 X.509 key into a PublicKey through
 * generatePublicKey(), then hands the key, data and Base64 signature to verify(), which runs a
 * SHA1withRSA check. Failures of data, key or signature are logged and return false, while a
 * missing algorithm is rethrown unchecked.
 */
package com.landetor.core.inapp.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

class Security {
    private static final String TAG = "IABUtil/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static boolean verifyPurchase(String signedData, String signature) {
        // TextUtils.isEmpty treats null and "" alike, so a null payload or signature returns false
        // here before any decoding.
        if (TextUtils.isEmpty(signedData) ||
                TextUtils.isEmpty(Security.BASE_64_ENCODED_PUBLIC_KEY) ||
                TextUtils.isEmpty(signature)) {
            Log.w(Security.TAG, "Purchase verification failed: missing data.");
            return false;
        }

        try {

            PublicKey key =
                    Security.generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY);
            return Security.verify(key, signedData, signature);

        } catch (IOException e) {
            Log.e(Security.TAG, "Error generating PublicKey from encoded key: " + e.getMessage());
            return false;
        }
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            // X509EncodedKeySpec expects the SubjectPublicKeyInfo encoding, so the constant must
            // hold a DER-encoded public key in Base64.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            Log.w(TAG, msg);
            // A bad key is turned into an IOException so that the catch in verifyPurchase maps it
            // to false.
            throw new IOException(msg);
        }
    }

    private static Boolean verify(PublicKey publicKey, String signedData, String signature) {

        byte[] signatureBase64;
        try {
            // A signature that is not valid Base64 fails here and counts as unverified instead of
            // propagating.
            signatureBase64 = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // The signature is checked over the bytes of signedData in the platform default
            // charset, so the exact string that was signed must be passed.
            sig.update(signedData.getBytes());
            if (sig.verify(signatureBase64) == false) {
                Log.w(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e(TAG, "Signature exception.");
        }
        return false;
    }
}
