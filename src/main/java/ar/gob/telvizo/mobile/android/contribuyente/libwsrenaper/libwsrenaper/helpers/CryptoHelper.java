package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto helper para claves ECC de 256 bits
 */

public class CryptoHelper {
    /**
     * Crea la llave pública y privada mediante ECC de 256 bits
     * @return KeyPair creado
     */
    public static KeyPair generateKeyPair() {
        KeyPairGenerator keyGen = null;
        try {
            keyGen = KeyPairGenerator.getInstance("EC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        keyGen.initialize(256);
        return keyGen.generateKeyPair();
    }

    /**
     * Encripta mediante el algoritmo AES-CBC con PKCS7Padding
     * @param data Datos a encriptar
     * @param aesKey Llave AES generada
     * @return Cadena encriptada
     */
    public static byte[] encriptAES(String data, byte[] aesKey){
        //truncado de la secretKey para obtener IV
        byte[] ivBytes = Arrays.copyOfRange(aesKey, 16, 32);

        //definición de variables
        AlgorithmParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec secKey = new SecretKeySpec(aesKey, 0, 16, "AES");

        byte[] encCode = null;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secKey, iv);
            encCode = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
        }

        return encCode;
    }

    /**
     * Desencripta la cadena usando AES-CBC PKCS7Padding
     * @param encryptedData datos de la cadena encriptada
     * @param aesKey llave usada para desencriptar
     * @return String desencriptado
     */
    public static String decriptAES(byte[] encryptedData, byte[] aesKey){
        String decripted_base64 = "";

        //truncado de la secretKey para obtener IV
        byte[] ivBytes = Arrays.copyOfRange(aesKey, 16, 32);

        //definición de variables
        AlgorithmParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec secretKey = new SecretKeySpec(aesKey, 0, 16, "AES");

        try {
            Cipher cihper = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cihper.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] desencriptado = cihper.doFinal(encryptedData);

            decripted_base64 = new String(desencriptado);
            return decripted_base64.substring(7);//descartamos los primeros 7 caracteres

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Obtiene el "AES secretKey"
     * @param publicKeyClient llave pública para obtener el "AES Key Token"
     * @param privateKeyClient llave privada
     * @return llave secreta
     */
    public static byte[] getSharedSecret(byte[] publicKeyClient, PrivateKey privateKeyClient){
        byte[] sharedSecret = null;
        PublicKey publicKey = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyClient));

            KeyAgreement ka = KeyAgreement.getInstance("ECDH");
            ka.init(privateKeyClient);
            ka.doPhase(publicKey, true);
            sharedSecret = ka.generateSecret();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return sharedSecret;
    }
}
