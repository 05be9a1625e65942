/*
 * Computes hex digests of app signing certificates. For an installed package it asks
 * PackageManager; for an APK file it reads the manifest entry through JarFile so the JAR verifier
 * exposes the certificates. Both paths feed their bytes into digestToHex. logSignatures logs all
 * three digests for an installed package.
 */
package QFD.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AppSignatureUtil {
	public static String getSignatureMd5(Context context, String packageName) {
		return getSignatureDigest(context, packageName, "MD5");
	}

	public static String getSignatureSha1(Context context, String packageName) {
		return getSignatureDigest(context, packageName, "SHA1");
	}

	public static String getSignatureSha256(Context context, String packageName) {
		return getSignatureDigest(context, packageName, "SHA256");
	}

	public static String getSignatureDigest(Context context, String packageName, String digest) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			// Only the first signer's certificate is hashed; any further signatures are ignored.
			return digestToHex(signatures[0].toByteArray(), digest);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing package yields "", the same value digestToHex returns for an unsupported
		// algorithm, so callers cannot tell the two cases apart.
		return "";
	}

	public static String getApkCertSha1(String pathToApk) throws Exception {
		// The getApkCert* methods pass the encoded certificate from getApkCertificate straight to
		// digestToHex.
		return digestToHex(getApkCertificate(pathToApk), "SHA1");
	}

	public static String getApkCertMd5(String pathToApk) throws Exception {
		return digestToHex(getApkCertificate(pathToApk), "MD5");
	}

	public static String getApkCertSha256(String pathToApk) throws Exception {
		return digestToHex(getApkCertificate(pathToApk), "SHA256");
	}

	public static byte[] getApkCertificate(String pathToApk) throws IOException {
		File jarFile = new File(pathToApk);
		JarFile jf = new JarFile(jarFile);

		// We can't read the certificate from the jar/apk directly, we have to read the entry
		// completely first - until then its certificates are not available.
		JarEntry je = jf.getJarEntry("AndroidManifest.xml");

		byte[] readBuffer = new byte[8192];
		Certificate[] certs = null;

		try {
			// Reading the entry to the end is what runs verification. getCertificates catches only
			// IOException, so a SecurityException from a failed check lands in the catch below and
			// the method returns null.
			certs = getCertificates(jf, je, readBuffer);
			if (certs != null && certs.length > 0) {
				// Only the first certificate is returned, in its encoded form.
				return certs[0].getEncoded();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static Certificate[] getCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
		try {
			InputStream is = jarFile.getInputStream(je);
			while (is.read(readBuffer, 0, readBuffer.length) != -1) {
				// we just read. this will throw a SecurityException if a signature/digest check failed.
			}
			is.close();

			if (je != null) {
				return je.getCertificates();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}



	/**
	 * 空字符串 解析失败
	 */
	public static String digestToHex(byte[] data, String algorithm) {
		MessageDigest digest = null;
		try {
			// The algorithm name goes to MessageDigest.getInstance as given.
			digest = MessageDigest.getInstance(algorithm);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		byte[] result = digest.digest(data);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			// Masking with 0xff gives 0..255, and values below 0x10 get a leading zero, so every
			// byte becomes two lowercase digits: 0x0A becomes "0a", not "a".
			int val = result[i] & 0xff;
			if (val < 0x10) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(val));
		}
		return sb.toString();
	}


	public static void logSignatures(Context context,String packageName) {
		// Each call queries PackageManager again, so the three digests come from three separate
		// lookups.
		String appSignatureMD5 = AppSignatureUtil.getSignatureMd5(context,packageName);
		String appSignatureSHA1 = AppSignatureUtil.getSignatureSha1(context,packageName);
		String appSignatureSHA256 = AppSignatureUtil.getSignatureSha256(context,packageName);
		Logger.debug("fetchServers() appSignatureMD5: " +  appSignatureMD5);
		Logger.debug("fetchServers() appSignatureSHA1: " +  appSignatureSHA1);
		Logger.debug("fetchServers() appSignatureSHA256: " +  appSignatureSHA256);
	}

}
