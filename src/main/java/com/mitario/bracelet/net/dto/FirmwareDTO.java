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
	 * being empty gives false. Dotted parts compare as numbers from the left, a missing part as 0;
	 * a part that is not numeric throws NumberFormatException.
	 */
	public static boolean canOTA(String nweVersion, String localVersion) {
		LogUtils.e("debug==nweVersion===>" + nweVersion);
		LogUtils.e("debug==localVersion===>" + localVersion);
		if (StringUtils.isEmpty(nweVersion) || StringUtils.isEmpty(localVersion))
			return false;
		if (!StringUtils.isEmpty(localVersion)) {
			// keep only the numeric version part, without the leading prefix letter
			localVersion = localVersion.replaceAll("[^0-9.]", "");
		}
		// "1.3.0" is newer than "1.2.10": the parts compare one by one.
		String[] newVer = nweVersion.split("\\.");
		if (TextUtils.isEmpty(localVersion))
			return true;
		String[] nowVer = localVersion.split("\\.");
		for (int i = 0; i < Math.max(newVer.length, nowVer.length); i++) {
			int newPart = i < newVer.length ? Integer.valueOf(newVer[i]) : 0;
			int nowPart = i < nowVer.length ? Integer.valueOf(nowVer[i]) : 0;
			if (newPart != nowPart)
				return newPart > nowPart;
		}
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
