/*
 * Request parameters whose getAES joins the inherited url with isIos and appId as key=value pairs,
 * AES-encrypts that text and returns it as hex.
 */
package com.mitario.bracelet.net.params;

import com.ys.module.encrypt.AESUtils;
import com.ys.module.utils.StringUtils;
import com.selviro.net.param.base.BaseParam;
import com.mitario.bracelet.enums.YN;

public class VesionParam extends BaseParam {
	public YN isIos;
	public String appId;

	@Override
	public String getAES() {
		// Both fields must be set first, because toString runs on each before nullTanst sees it.
		String str = AESUtils.encryptFirsth(url, "isIos=" + StringUtils.nullTanst(isIos.toString()), "appId=" + StringUtils.nullTanst(appId.toString()));
		return AESUtils.parseByte2HexStr(AESUtils.encrypt(str));
	}
}
