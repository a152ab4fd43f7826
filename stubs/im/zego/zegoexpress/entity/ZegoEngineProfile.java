/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public ZegoScenario scenario;
    public Application application;
}
