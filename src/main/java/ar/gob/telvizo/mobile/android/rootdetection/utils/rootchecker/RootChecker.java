/*
 * Reports whether the device shows signs of superuser access by running three independent probes
 * and mapping the first positive one, in a fixed priority, to a RootMethod value. Each probe gets
 * its file paths, package name or command from EncryptedConstants.decode at call time. One probe
 * checks a single file path and another asks the PackageManager for a package. The third looks for
 * a binary in a list of directories and then tries two lookup commands. The probes catch their own
 * errors and report false instead of throwing.
 */
package ar.gob.telvizo.mobile.android.rootdetection.utils.rootchecker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import ar.gob.telvizo.mobile.android.rootdetection.EncryptedConstants;
import ar.gob.telvizo.mobile.android.rootdetection.RootMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * An utility class for checking superuser.
 */
public class RootChecker {

    /**
     * Checks the device for root indicators.
     *
     * @param context the application context.
     * @return the first detected root method, or {@link RootMethod#NONE} otherwise.
     */
    public static RootMethod isRooted(Context context) {
        // All three probes run before any result is chosen, so even a positive file check still
        // pays for the package lookup and the possible process launches in hasSU.
        boolean su_apk = hasSuperuserAPK();
        boolean chainfiresupersu = hasChainfiresupersu(context);
        boolean has_su = hasSU();
        // The file check wins over the package check, which wins over the binary check; for
        // example, if both the package and the binary are found, CHAIN_SUPERUSER is returned.
        if (su_apk) {
            return RootMethod.SUPERUSER_APK;
        } else if (chainfiresupersu) {
            return RootMethod.CHAIN_SUPERUSER;
        } else if (has_su) {
            return RootMethod.SU;
        } else {
            return RootMethod.NONE;
        }
    }

    public static boolean isTestBuild() {
        String tags = Build.TAGS;
        // Build.TAGS is null-checked first; after that it is a plain substring test, so any tag
        // string containing the decoded value counts.
        return tags != null && tags.contains(EncryptedConstants.decode(EncryptedConstants.test_keys));
    }

    private static boolean hasSuperuserAPK() {
        try {
            File file = new File(EncryptedConstants.decode(EncryptedConstants.system_app_Superuser_apk));
            return file.exists();
        } catch (Exception e) {}
        return false;
    }

    private static boolean hasChainfiresupersu(Context context) {
        return isPackageInstalled(EncryptedConstants.decode(EncryptedConstants.eu_chainfire_supersu), context);
    }

    private static boolean hasSU() {
        // The checks short-circuit, so the commands run only if no directory holds the binary, and
        // the second command runs only if the first printed nothing.
        return (findBinary(EncryptedConstants.decode(EncryptedConstants.su)) ||
                executeCommand(new String[] {EncryptedConstants.decode(EncryptedConstants.system_xbin_which), EncryptedConstants.decode(EncryptedConstants.su)} ) ||
                executeCommand(new String[] {EncryptedConstants.decode(EncryptedConstants.which), EncryptedConstants.decode(EncryptedConstants.su)} ));
    }

    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // A lookup that does not throw is enough to mean installed, and the returned info is
            // discarded; only NameNotFoundException is caught.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean findBinary(final String binaryName) {
        boolean found = false;
        // Each entry is joined to binaryName by plain concatenation with no separator added, so
        // the decoded directory strings carry their own trailing separator.
        String[] places = new String[] { EncryptedConstants.decode(EncryptedConstants.sbin), EncryptedConstants.decode(EncryptedConstants.system_bin), EncryptedConstants.decode(EncryptedConstants.system_xbin),
                EncryptedConstants.decode(EncryptedConstants.data_local_xbin), EncryptedConstants.decode(EncryptedConstants.data_local_bin),
                EncryptedConstants.decode(EncryptedConstants.system_sd_xbin), EncryptedConstants.decode(EncryptedConstants.system_bin_failsafe), EncryptedConstants.decode(EncryptedConstants.data_local) };

        for (String where : places) {
            // The loop checks every directory even after a hit, which leaves the result unchanged.
            if ( new File( where + binaryName ).exists()) {
                found = true;
            }
        }
        return found;
    }

    private static boolean executeCommand(String path[]) {
        Process process = null;
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec(path);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of standard output matters: any output, even an empty line,
            // counts as found, while no output or a failed launch gives false; the exit code and
            // error stream are ignored.
            String line = in.readLine();
            return (line != null);
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                // The process is destroyed in finally so neither a return nor an exception leaves
                // it running; the reader is then closed, and any close error is ignored.
                process.destroy();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {}
            }
        }
    }

}
