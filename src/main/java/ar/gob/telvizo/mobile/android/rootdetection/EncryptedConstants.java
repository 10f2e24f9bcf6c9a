/*
 * Holds strings as Base64 text of XOR-masked bytes and turns them back into plain strings with
 * decode. On each call the XOR key is rebuilt by Base64-decoding two key halves and XORing them
 * byte by byte. The payload is then Base64-decoded and XORed with that key, repeating the key when
 * the payload is longer. The fields carry only masked text, so their plain values exist only in
 * the strings decode returns.
 */
package ar.gob.telvizo.mobile.android.rootdetection;

import android.util.Base64;

/**
 * Silences warnings for the package-private fields that nothing in this class reads.
 */
@SuppressWarnings("unused")
public class EncryptedConstants {

    /**
     * Package-private fields are readable only within this package, the public ones from anywhere.
     * None are final, so any of them could be reassigned before decode is called.
     */
    static String none = "RAJeBw==";
    static String na = "ZEJx";
    static String unknown = "XwNbDF4bXQ==";

    static String Emulator = "bwBFDlAYXEY=";
    static String android_sdk_built_for_x86 = "awNUEF4FVxQVdTsSUkRfSklZBwkTGEwbWw==";
    static String generic = "TQheB0MFUA==";
    static String google_sdk = "TQJfBV0JbEciWg==";
    static String genymotion = "bQheG1wDR10pXw==";

    /**
     * Any value here must be valid Base64; its decoded length may be anything, since xorWithKey
     * repeats the key.
     */
    public static String SUPERSU  = "eThgJ2M/Zg==";
    public static String SUVerbose = "WRgQT2c=";
    public static String SUverbose = "WRgQT0c=";
    public static String system_xbin_which  = "BR5JEUUJXhs+UxlcH0ZeT14R";
    public static String system_bin_failsafe  = "BR5JEUUJXhskWB4dVlBfSk4YBwNO";
    public static String system_sd_xbin  = "BR5JEUUJXhs1VV9KUlhYCQ==";
    public static String system_bin  = "BR5JEUUJXhskWB4d";
    public static String system_xbin  = "BR5JEUUJXhs+UxlcHw==";
    public static String system_app_Superuser_apk  = "BR5JEUUJXhsnQQAdY0RGQ08MEgMTFlVTBg==";
    public static String data_local_xbin  = "BQlRFlBDX1slUBwdSFNfSBI=";
    public static String data_local_bin  = "BQlRFlBDX1slUBwdUlhYCQ==";
    public static String data_local  = "BQlRFlBDX1slUBwd";
    public static String sbin = "BR5SC19D";
    public static String su = "WRg=";
    public static String busybox = "SBhDG1MDSw==";
    public static String which = "XQVZAVk=";
    static String superuser_apk = "WRhAB0MZQFE0ERFCWw==";
    static String root_tools = "WAJfFhEYXFsqQg==";
    public static String sys_fs_selinux_enforce = "BR5JER4KQBs1VBxbXkROCVgXBwkTW1E=";

    static String xposed_package_installed  = "Uh1fEVQIE0QnUhtTV1QWT1MKFQcNVFFH";
    public static String test_keys			   = "XghDFhwHVk01";


    public static String XposedBridge_jar  = "ch1fEVQIcUYvVRdXHltXVA==";
    public static String saurik_substrate_MS  = "SQJdTEINRkYvWl5BRVNFUk8YFQNPdWcHXw==";
    public static String com_saurik_substrate  = "SQJdTEINRkYvWl5BRVNFUk8YFQM=";


    public static String eu_chainfire_supersu  = "TxgeAVkNWlogWAJXHkJDVlgLEhM=";
    public static String xposed_installer  = "TggeEF4ORRonXxRAX1hSCEUJDhUEXBpKAxoADlNJREM=";

    public static String xposed_bridge_package  = "TggeEF4ORRonXxRAX1hSCEUJDhUEXBp7HQYHCltnU1hWQ1U=";
    public static String root_class            = "Cg5fDx8fR1E0WBNBX18YdFIWFTIOV1hQQwobAUtESF9XVkMbdl1fRXZGSx5DQg==";
    static String chain_superuser      = "SQVRC19MQEE2VAJHQ1RE";
    public static String context              = "CkAdAV4CR1E+RVA=";
    public static String dot_jar              = "BAdREA==";
    public static String dot_so               = "BB5f";
    static String exception_stacktrace_altered = "TxVTB0EYWlsoEQNGUVJdUk8YAgNBWVhXCBsRCw==";

    public static String handleHookedMethod = "QgxeBl0Je1spWhVWfVRCTlId";
    public static String fake_location = "TAxbB24AXFcnRRldXg==";

    static String cts_profile_match = "SRlDQkEeXFIvXRUSXVBCRVU=";

    public static String echo_started  = "Tw5YDRE/R1U0RRVWOg==";
    public static String started = "eRlREEUJVw==";
    public static String dalvikvm_cp  = "TgxcFFgHRVlmHBNCEA==";
    public static String ZygoteInit  = "SQJdTFACV0YpWBQcWV9CQ08XAApPV0cNNxATAEtAaF9bUA==";
    public static String anbuild_dex  = "BQxeAEQFX1BoVRVKCw==";
    public static String app_process  = "CgxAEm4cQVslVANBEB5FX04NBAtOWl1NTQ==";
    public static String export_classpath  = "TxVADUMYE3cKcCNhYHBibgA=";
    public static String proc_dir  = "BR1CDVJD";
    public static String maps_dic = "BQBREkI=";

    public static String echo_17_proc_1  = "AghTCl5MHgVxEU4SH0FESV5W";
    public static String echo_17_proc_2  = "AghTCl5MHgVxEU4SH0FESV5WRUJOV1tOMggQBRYFBw8SC1RQUh1eRFlGIA==";
    public static String pid  = "WgRU";
    public static String id = "Qwk=";
    public static String action = "Sw5EC14C";
    public static String oom_dev_null = "BQJfD24NV15vEVYMEB5SQ0tWDxMNVD4=";

    public static String text       = "XghIFg==";
    public static String stat       = "WRlRFg==";
    public static String invoked    = "QwNGDVoJVw==";
    public static String uid0       = "XwRUXwE=";

	static String suspicious_objects_in_memory          = "WRhDElgPWlszQlBdUltTRUkKQQ8PGFlGAAYGFg==";
    public static String with_framework                        = "Cg5fDx8NXVA0XhlWHlhYUlgLDwcNFkFXBAVaOFZRSXdARV1QU11CWg==";
    public static String main = "RwxZDA==";



    /**
     * Both halves are 56 Base64 characters with no padding, so each decodes to 42 bytes and the
     * combined key is 42 bytes long.
     */
    static String XOR_KEY_HALF_1 = "+oL5FnJY7FyfoqPlFQz9vxZpOv48WKk4ZOicP7yhd8bDclX12NE/Xouh";
    static String XOR_KEY_HALF_2 = "0O/JdEM032jZk9PXJT3LmSsQW5hdYJ0bCYHoUIOEVvfxVmXA/OMPb76L";

    // Base64-decodes the payload and XORs it with the key built from both key halves
    public static String decode(String encryptedPayload) {
        byte[] part1DecodeArray = Base64.decode(XOR_KEY_HALF_1,Base64.DEFAULT);
        byte[] part2DecodedArray = Base64.decode(XOR_KEY_HALF_2,Base64.DEFAULT);
        // The key is sized by the first half but filled up to the second half's length, so the
        // halves must decode to the same length for every key byte to be set without indexing past
        // the array.
        byte[] xorKey = new byte[part1DecodeArray.length];
        for(int i=0;i<part2DecodedArray.length;i++){
            xorKey[i] = (byte)(part1DecodeArray[i]^part2DecodedArray[i]);
        }

        // The payload is Base64 text, so getBytes gives the same bytes under any ASCII-compatible
        // default charset; the result string uses the platform default charset, which is UTF-8 on
        // Android.
        byte[] encryptedBytes = encryptedPayload.getBytes();
        // Base64.DEFAULT tolerates line breaks; malformed input makes Base64.decode throw
        // IllegalArgumentException, which decode does not catch.
        byte[] decodedBytes = Base64.decode(encryptedBytes,Base64.DEFAULT);
        byte[] decryptedBytes = xorWithKey(decodedBytes,xorKey);

        return new String(decryptedBytes);
    }

    /**
     * Byte i is XORed with key[i % key.length]. With the 42-byte key, a 2-byte payload uses key[0]
     * and key[1], and byte 45 of a longer payload uses key[3]. An empty key would throw
     * ArithmeticException on the modulo.
     */
    private static byte[] xorWithKey(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // XOR is its own inverse, so the same routine both masks and unmasks; the output
            // always has the same length as the input.
            out[i] = (byte) (data[i] ^ key[i%key.length]);
        }
        return out;
    }


}
