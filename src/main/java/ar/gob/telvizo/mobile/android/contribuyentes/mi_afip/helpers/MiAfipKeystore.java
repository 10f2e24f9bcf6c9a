/*
 * Encrypts and decrypts strings with a key held in the Android keystore under KEY_ALIAS, behind a
 * lazily created singleton. The public encryptData/decryptData pair uses an AES-GCM key that
 * generateKey creates. Until that key exists, getKey returns null, cipher init fails, and
 * encryptData returns null. Encrypted output is Base64 of a 12-byte IV followed by the ciphertext
 * and its 16-byte tag, and decryption splits that layout back apart. A second path creates an RSA
 * key pair under the same alias and stores a random 16-byte AES key, wrapped with the RSA public
 * key, in MiAFIPSharedPreferences. encrypt/decrypt unwrap that key on each call and use it with
 * AES_MODE through the BC provider.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;

import com.google.common.primitives.Bytes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class MiAfipKeystore {

    private static MiAfipKeystore miAfipKeystore;
    private KeyStore mKeyStore;

    private static final String AndroidKeyStore = "AndroidKeyStore";
    private static final String KEY_ALIAS = "key_alias2";
    private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
    private static final String AES_MODE = "AES/ECB/PKCS7Padding";
    private static final String ENCRYPTED_JWT = "encrypted_jwt";
    private static final String AES_MODE_API23 = "AES/GCM/NoPadding";
    private static final String SHARED_PREFERENCE_NAME = "shared_preference_name";
    private static final String SHARED_PREFERENCE_JWT = "shared_preference";

    private static final String ENCRYPTED_KEY = "encrypted_key";

    /**
     * The Android keystore takes no input stream or password, so load(null) just opens it; a
     * failure propagates out of getInstance.
     */
    MiAfipKeystore() throws Exception {
        mKeyStore = KeyStore.getInstance(AndroidKeyStore);
        mKeyStore.load(null);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; callers must handle the
     * checked exception.
     */
    public static synchronized MiAfipKeystore getInstance() throws Exception {
        if (miAfipKeystore == null) {
            miAfipKeystore = new MiAfipKeystore();
        }
        return miAfipKeystore;
    }

    public void generateKey(Context context) {
        generateKeyAPI23Plus();
    }

    public String encryptData(Context context, String data) {
        // Both directions use the platform default charset, so the round trip holds only while
        // that charset is the same on both sides.
        return encryptDataAPI23Plus(context, data.getBytes());
    }

    public String decryptData(Context context, String data) {
        // Base64.decode throws on malformed input. A failed decryption returns null, which makes
        // new String throw NullPointerException; the MiAFIPSharedPreferences callers catch both.
        return new String(decryptDataAPI23Plus(context, Base64.decode(data, Base64.DEFAULT)));
    }



    private Key getSecretKeyAPI23(Context context) throws Exception {
        // Returns null when the alias is missing, which later makes cipher.init throw and the
        // caller return null.
        return mKeyStore.getKey(KEY_ALIAS, null);
    }

    /**
     * API23+ implementations
     */
    private String encryptDataAPI23Plus(Context context, byte[] plainData) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE_API23);
            // No IV is supplied, so the keystore provider generates a fresh random one; it must be
            // read back with getIV and stored alongside the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeyAPI23(context));

            byte[] iv = cipher.getIV();
            byte[] encryptedData = cipher.doFinal(plainData);

            // Example: 5 plaintext bytes become 12 IV + 5 ciphertext + 16 tag = 33 bytes, which
            // encode to 44 Base64 characters.
            return Base64.encodeToString(Bytes.concat(iv, encryptedData), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] decryptDataAPI23Plus(Context context, byte[] data) {
        try {
            // Must mirror the layout written by encryptDataAPI23Plus: the first 12 bytes are the
            // IV and the rest is ciphertext plus tag.
            byte[] iv = Arrays.copyOfRange(data, 0, 12);
            byte[] encryptedData = Arrays.copyOfRange(data, 12, data.length);

            Cipher cipher = Cipher.getInstance(AES_MODE_API23);
            // 128 bits matches the tag length the keystore uses by default for GCM. doFinal
            // verifies the tag, so altered data or a different key throws and yields null.
            final GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeyAPI23(context), spec);

            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

    private void generateKeyAPI23Plus() {
        try {
            // Reopens the keystore and replaces mKeyStore before checking for the alias.
            mKeyStore = KeyStore.getInstance(AndroidKeyStore);
            mKeyStore.load(null);
            // An existing key is kept, so data encrypted earlier remains decryptable.
            if (!mKeyStore.containsAlias(KEY_ALIAS)) {

                KeyGenerator keyGenerator = KeyGenerator
                        .getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);

                // Restricts the key to GCM with no padding, which matches AES_MODE_API23; a
                // different transformation would fail at init.
                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build();

                keyGenerator.init(keyGenParameterSpec);
                keyGenerator.generateKey();
            }


        } catch (Exception e) {
            Log.e("SUMAKeyStore", e.getMessage());
        }
    }

    /**
     * API23- implementations
     * Key Generator SDK<23
     */
    private void generateKeyAPI23Less(Context context) {
        // Keys
        try {
            mKeyStore = KeyStore.getInstance(AndroidKeyStore);
            mKeyStore.load(null);

            if (!mKeyStore.containsAlias(KEY_ALIAS)) {
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // The self-signed certificate is valid from now until 30 years later.
                endDate.add(Calendar.YEAR, 30);

                KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS)
                        .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(startDate.getTime())
                        .setEndDate(endDate.getTime())
                        .build();

                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, AndroidKeyStore);
                keyPairGenerator.initialize(keyPairGeneratorSpec);
                keyPairGenerator.generateKeyPair();
            }


        } catch (Exception e) {
            Log.e("SUMAKeyStore", e.getMessage());
        }

        //Login Key
        try {
            // Only creates a wrapped key when none is stored, so an existing key, and data
            // encrypted with it, is kept.
            if (MiAFIPSharedPreferences.getInstance(context).getEncryptedKey() == null) {
                // 16 random bytes give an AES-128 key.
                byte[] key = new byte[16];
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextBytes(key);
                byte[] encryptedKey = rsaEncrypt(key);
                String encryptedAndEncodedKey = Base64.encodeToString(encryptedKey, Base64.DEFAULT);
                MiAFIPSharedPreferences.getInstance(context).setEncryptedKey(encryptedAndEncodedKey);
            }
        } catch (Exception e) {
            MiAFIPFirebaseService.logException(e);
        }
    }

    /**
     * Encrypts the text
     */
    private byte[] rsaEncrypt(byte[] secret) throws Exception {
        // Requires KEY_ALIAS to hold a key pair; if the alias holds the AES secret key instead,
        // this cast throws ClassCastException.
        KeyStore.PrivateKeyEntry privateKeyEntry = ( KeyStore.PrivateKeyEntry ) mKeyStore.getEntry(KEY_ALIAS, null);

        // Encrypt the text
        Cipher cipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
        cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
        cipherOutputStream.write(secret);
        // Closing the stream runs the cipher's final step; the RSA output reaches outputStream
        // only then.
        cipherOutputStream.close();

        return outputStream.toByteArray();
    }

    /**
     * Decrypts encrypted byte array
     */
    private byte[] rsaDecrypt(byte[] encrypted) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = ( KeyStore.PrivateKeyEntry ) mKeyStore.getEntry(KEY_ALIAS, null);

        Cipher cipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
        cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
        CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encrypted), cipher);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;

        // Reads one byte at a time until the stream ends, then copies the boxed bytes into a plain
        // array below.
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add(( byte ) nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i).byteValue();
        }
        return bytes;
    }

    /**
     * Decrypted key
     *
     * @return the decrypted secret key
     */
    private Key getSecretKey(Context context) throws Exception {

        // If no wrapped key is stored, decoding null throws. The exception propagates to encrypt
        // or decrypt, which return null.
        byte[] encryptedKeyBase64encoded = Base64.decode(MiAFIPSharedPreferences.getInstance(context).getEncryptedKey(), Base64.DEFAULT);

        byte[] decodedValue = rsaDecrypt(encryptedKeyBase64encoded);
        // The unwrapped 16 bytes become an AES-128 key.
        return new SecretKeySpec(decodedValue, "AES");
    }

    public String encrypt(Context context, byte[] plainData) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE, "BC");
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(context));
            // This mode takes no IV and pads to 16-byte blocks, e.g. 20 input bytes produce 32
            // ciphertext bytes before Base64.
            return Base64.encodeToString(cipher.doFinal(plainData), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] decrypt(Context context, byte[] data) {
        // Initialize the cipher with the secure key
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE, "BC");
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(context));
            // Expects raw bytes, so callers must Base64-decode what encrypt returned before
            // passing it here.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

}
