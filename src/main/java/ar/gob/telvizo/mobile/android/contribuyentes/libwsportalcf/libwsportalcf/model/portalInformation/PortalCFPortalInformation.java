/*
 * Plain bean with three strings describing the answering portal: versionName, hostName and host.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.portalInformation;

/**
 * Version and host of the portal that answered.
 */
public class PortalCFPortalInformation {

	private String versionName;
	/**
	 * hostName and host are separate fields with separate setters. Neither is derived from the
	 * other.
	 */
	private String hostName;
	private String host;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
