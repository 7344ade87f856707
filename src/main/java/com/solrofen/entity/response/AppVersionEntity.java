/*
 * Update info from a version check: a mandatory-update flag, the change log and the download
 * address, with no checks of its own.
 */
package com.solrofen.entity.response;

/**
 * 版本更新信息
 */
public class AppVersionEntity {
	private boolean isMust;
	private String updateLog;
	private String downloadUrl;

	public boolean getIsMust() {
		return isMust;
	}

	public void setIsMust(boolean isMust) {
		this.isMust = isMust;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
