/*
 * Reads a package's first signing certificate and returns its SHA-1 digest as lower-case hex, or
 * null if the package, its signatures or the algorithm is unavailable.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageManagerUtils {

	@Nullable
	public static String getSignature(@NonNull PackageManager pm, @NonNull String packageName) {
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (packageInfo == null
					|| packageInfo.signatures == null
					|| packageInfo.signatures.length == 0
					|| packageInfo.signatures[0] == null) {
				return null;
			}

			// Only the first signature is digested; any further ones are ignored.
			return signatureDigest(packageInfo.signatures[0]);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static String signatureDigest(Signature sig) {
		byte[] signature = sig.toByteArray();
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] digest = md.digest(signature);
			return toHex(digest);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	private static String toHex(byte[] bytes) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Values below 0x10 get a leading zero so each byte always takes two digits, e.g. 0x0a
			// gives "0a" rather than "a". A 20-byte SHA-1 digest thus becomes 40 characters.
			if ((bytes[i]&0xff) < 0x10)
				buff.append("0"+Integer.toHexString(bytes[i]&0xff));
			else
				buff.append(Integer.toHexString(bytes[i]&0xff));
		}
		return buff.toString().toLowerCase();
	}
}
