/*
 * Adds a firmware lookup to the shared HTTP helper: getLastFirmware posts an empty form to a path
 * ending in the device code, sends a fixed token under the Authorization header name, and passes
 * the reply to the caller's listener.
 */
package com.mitario.bracelet.net;

import android.content.Context;

import com.selviro.net.dto.base.DataMessageDTO;
import com.selviro.net.http.HttpUtils;
import com.selviro.net.response.RequestListener;
import com.mitario.bracelet.net.dto.FirmwareDTO;

import okhttp3.FormBody;
import okhttp3.MediaType;

public class OkHttp extends HttpUtils {
    public static final String AUTH_TOKEN_HEAD = "Authorization";
    public static final String SMS_TOKEN = "YOUR_SMS_TOKEN";
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    public OkHttp(Context context) {
        super(context);
    }


    public void getLastFirmware(String deviceCode, RequestListener<DataMessageDTO<FirmwareDTO>> requestListener) {
        FormBody.Builder params = new FormBody.Builder();
        // The two class arguments match the listener's type, a DataMessageDTO carrying a
        // FirmwareDTO.
        this.post("public/firmware/latest/" + deviceCode, AUTH_TOKEN_HEAD, SMS_TOKEN, params.build(), requestListener, DataMessageDTO.class, FirmwareDTO.class);
    }


}
