package com.belvenor.oladanceearphone.ui.activity.device.meeting.token;

import com.alibaba.idst.nui.TokenService;

import java.io.IOException;

/**
 * A speech-service token for an access key pair. apply() asks the service for it (a network call:
 * run it off the main thread); getToken() is null until then.
 */
public class AccessToken {
    private final String accessKeyId;
    private final String accessKeySecret;
    private String token;

    public AccessToken(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void apply() throws IOException {
        token = TokenService.createToken(accessKeyId, accessKeySecret);
    }

    public String getToken() {
        return token;
    }
}
