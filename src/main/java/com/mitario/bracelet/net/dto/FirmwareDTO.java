package com.mitario.bracelet.net.dto;

import android.text.TextUtils;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.StringUtils;

import java.io.Serializable;

public class FirmwareDTO implements Serializable {
	private String firmWareName;//固件名称
	private String firmWareVersion;//固件版本
	private String softVersion;//软件版本号
	private String url;//下载链接

	@Override
	public String toString() {
		return "FirmwareEntity{" +
				"firmWareName='" + firmWareName + '\'' +
				", firmWareVersion='" + firmWareVersion + '\'' +
				", softVersion='" + softVersion + '\'' +
				", url='" + url + '\'' +
				'}';
	}

	/**
	 * Returns true only when the new version number is greater than the local one; either string
	 * being empty gives false. A part that is not numeric once dots are removed throws
	 * NumberFormatException.
	 */
	public static boolean canOTA(String nweVersion, String localVersion) {
		LogUtils.e("debug==nweVersion===>" + nweVersion);
		LogUtils.e("debug==localVersion===>" + localVersion);
		if (StringUtils.isEmpty(nweVersion) || StringUtils.isEmpty(localVersion))
			return false;
		if (!StringUtils.isEmpty(localVersion)) {
			// keep only the numeric version part after the leading prefix character
			if (localVersion.length() > 6)
				localVersion = localVersion.substring(1, 6);
		}
		// Dots are removed so "1.2.4" compares as the integer 124.
		int newVer = Integer.valueOf(nweVersion.replaceAll("\\.", ""));
		if (TextUtils.isEmpty(localVersion))
			return true;
		int nowVer = Integer.valueOf(localVersion.replaceAll("\\.", ""));
		if (newVer > nowVer)
			return true;
		else
			return false;
	}

	public String getFirmWareName() {
		return firmWareName;
	}

	public void setFirmWareName(String firmWareName) {
		this.firmWareName = firmWareName;
	}

	public String getFirmWareVersion() {
		return firmWareVersion;
	}

	public void setFirmWareVersion(String firmWareVersion) {
		this.firmWareVersion = firmWareVersion;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
