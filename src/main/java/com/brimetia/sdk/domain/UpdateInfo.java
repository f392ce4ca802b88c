/*
 * Plain holder for an update's download and version strings plus a pgt value.
 * ResultCode.parseDetail fills download and version through the public fields.
 */
package com.brimetia.sdk.domain;

public class UpdateInfo {
	public String download;
	public String version;
	public String pgt;
	public String getPgt() {
		return pgt;
	}
	public void setPgt(String pgt) {
		this.pgt = pgt;
	}
	public String getVersion() {
		return version;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	@Override
	public String toString() {
		return "UpdateInfo [download=" + download + ", version=" + version
				+ ", pgt=" + pgt + "]";
	}
	
}
