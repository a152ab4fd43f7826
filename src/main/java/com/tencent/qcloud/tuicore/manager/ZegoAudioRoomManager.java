/*
 * Runs one shared ZegoExpressEngine for push-to-talk voice rooms. It creates the engine and its
 * players, plays the start and release sound effects around a button press, moves the user between
 * RTC rooms after an IM membership check, and drives publishing, playback, recording and custom
 * PCM capture. Room entry goes enterRoom → sendCmdRoom, which posts EXIST_ROOM; the handler logs
 * out of lastRoomId and calls isUserInRoom, which posts ENTER_ROOM; the handler then calls
 * enterMainRoom, which retries through sendCmdRoom on failure. Effect completion comes back
 * through the same handler as eventMediaPlayer.onCompletion. Most engine calls do nothing until
 * createEngine has run, and destroyEngine clears every engine and player field.
 */
package com.tencent.qcloud.tuicore.manager;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sollaria.module_base.BaseApplication;
import com.sollaria.module_base.base_util.FileUtils;
import com.sollaria.module_base.base_util.WeakHandler;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuicore.util.TencentKit;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamCensorshipMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZegoAudioRoomManager {

    public static final int RTC_BUTTON_SCO_MAX = 5;
    public static final int RTC_HANDLER_BUTTON_SCO_MAX = 2000;
    private String TAG = "ZegoAudioRoomManager";
    private String roomId;
    private String roomName;
    /**
     * Room of the last successful loginRoom. It is logged out of before every new entry attempt
     * and also persisted through MMKVKits.
     */
    private String lastRoomId;
    private ZegoExpressEngine mZegoExpressEngine;
    /**
     * Created together with the engine and handed out by getZegoPlayer. The sound effects use the
     * other two players.
     */
    private ZegoMediaPlayer mZegoPlayer;
    private ZegoAudioEffectPlayer mZegoStartPlayer;//播放开始音效
    private ZegoMediaPlayer mZegoReleasePlayer;//播放结束音效
    /**
     * Failed IM membership queries in isUserInRoom. The group and friend branches share it, and it
     * is set back to 0 whenever ENTER_ROOM is posted.
     */
    private int tryCount;
    private int loginTryCount;
    /**
     * Direct buffer reused across sendCustomAudioCapturePCMData calls. It is reallocated only when
     * a frame is longer than its capacity.
     */
    private ByteBuffer PcmBuffer;
    /**
     * Told once per effect request, from the handler, when the effect is treated as finished.
     */
    public EventMediaPlayer eventMediaPlayer;
    private String chat_user;
    private String groupId;
    public RoomEvent roomEvent;
    private int chatType;
    private boolean isGrabMode = false;
    private boolean isHeadSet = false;
    private static final int ENTER_ROOM = 100;
    private static final int EXIST_ROOM = 101;
    private static final int PLAY_AUDIO = 102;
    private static final int PLAY_AUDIO_TIMEOUT = 103;
    private final int MAX_ENTER_DURATION = 300;

    public void setHeadSet(boolean headSet) {
        isHeadSet = headSet;
    }

    public boolean isHeadSet() {
        return isHeadSet;
    }

    public boolean isGrabMode() {
        return isGrabMode;
    }


    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * type 1 plays the start effect and type 2 plays the release effect. Any other type only
     * cancels pending completion messages. speaker selects the shorter or longer delays used
     * below.
     */
    public void playStart(int type, boolean speaker) {
        buildMediaEffectPlayer(type, speaker);
    }

    public void playStart(int type) {
        buildMediaEffectPlayer(type, false);
    }

    /**
     * Stops every effect on the start player but keeps that player. The release player is
     * destroyed and nulled, so the next type 2 request must create a new one.
     */
    public void releasePlayer() {
        if (mZegoStartPlayer != null) {
            mZegoStartPlayer.stopAll();
        }
        if (mZegoReleasePlayer != null) {
            mZegoReleasePlayer.setEventHandler(null);
            mZegoReleasePlayer.stop();
            mZegoExpressEngine.destroyMediaPlayer(mZegoReleasePlayer);
            mZegoReleasePlayer = null;
        }
    }

    /**
     * Schedules an effect on the handler after a short delay, then posts PLAY_AUDIO and
     * PLAY_AUDIO_TIMEOUT. Whichever of the two the handler receives first triggers
     * eventMediaPlayer.onCompletion.
     */
    private void buildMediaEffectPlayer(int type, boolean speaker) {
        if (handler != null) {

            // Clears completion messages left by the previous request, so they cannot report the
            // new effect as finished.
            handler.removeMessages(PLAY_AUDIO_TIMEOUT);
            handler.removeMessages(PLAY_AUDIO);
        }
        if (type == 1) {
            if (handler != null) {
                // Worked delays: earpiece is 40 ms; speaker on API 29 (Q) or lower is 600 ms;
                // speaker on newer releases is 200 ms.
                int delay = 40;
                if (speaker) {
                    int version = Build.VERSION.SDK_INT;
                    if (version <= Build.VERSION_CODES.Q) {
                        delay = 600;
                    } else {
                        delay = 200;
                    }
                    LogUtils.iTag(TAG, "触摸按钮事件:音效播放:系统版本:version：" + version + "  delay:" + delay);
                }
                // Detaches the old listener first, so state updates from an earlier start cannot
                // post PLAY_AUDIO for this request.
                if (mZegoStartPlayer != null) {
                    mZegoStartPlayer.setEventHandler(null);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The start effect plays only if isActionDownOrUp() is true when the delay
                        // ends; the release branch needs it false. If the check fails here,
                        // nothing is posted, so this request gets no onCompletion.
                        if (TencentKit.get().isActionDownOrUp()) {
                            // Recreated on demand if the player field is empty, but only while an
                            // engine exists.
                            if (mZegoStartPlayer == null && mZegoExpressEngine != null) {
                                mZegoStartPlayer = mZegoExpressEngine.createAudioEffectPlayer();
                            }
                            if (mZegoStartPlayer != null) {
                                mZegoStartPlayer.setVolumeAll(200);
                                String wavIntercomStart = FileUtils.createRecordeDir() + File.separator + "intercom_start.wav";
                                ZegoAudioEffectPlayConfig config = new ZegoAudioEffectPlayConfig();
                                config.playCount = 1;
                                // isPublishOut false keeps the effect local instead of mixing it
                                // into the published stream.
                                config.isPublishOut = false;
                                LogUtils.iTag(TAG, "触摸按钮事件:音效播放:播放开始音效");
                                // PLAY_AUDIO (102) doubles as the effect ID. createEngine preloads
                                // ID 102 from the same intercom_start.wav path.
                                mZegoStartPlayer.start(PLAY_AUDIO, wavIntercomStart, config);
                                // PLAYING schedules completion 400 ms later on the earpiece or 200
                                // ms later on the speaker. PLAY_ENDED schedules it 100 ms later.
                                // The first PLAY_AUDIO handled removes the rest, so the listener
                                // can queue several but onCompletion normally runs once.
                                mZegoStartPlayer.setEventHandler(new IZegoAudioEffectPlayerEventHandler() {
                                    @Override
                                    public void onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer audioEffectPlayer, int audioEffectID, ZegoAudioEffectPlayState state, int errorCode) {
                                        super.onAudioEffectPlayStateUpdate(audioEffectPlayer, audioEffectID, state, errorCode);
                                        LogUtils.iTag(TAG, "触摸按钮事件:音效播放:onAudioEffectPlayStateUpdate：" + state.name() + "  isSpeaker:" + speaker);
                                        if (state == ZegoAudioEffectPlayState.PLAYING) {
                                            if (handler != null) {
                                                if (!speaker) {
                                                    handler.sendEmptyMessageDelayed(PLAY_AUDIO, 400);
                                                } else {
                                                    handler.sendEmptyMessageDelayed(PLAY_AUDIO, 200);
                                                }
                                            }
                                        } else if (state == ZegoAudioEffectPlayState.PLAY_ENDED) {
                                            if (handler != null) {
                                                handler.sendEmptyMessageDelayed(PLAY_AUDIO, 100);
                                            }

                                        }
                                    }
                                });

                                // Fallback in case no state update arrives. Example on the
                                // earpiece: start at t=0 and PLAYING at t=50 give PLAY_AUDIO at
                                // 450 ms, which beats the 500 ms timeout and cancels it.
                                if (handler != null) {
                                    if (!speaker) {
                                        handler.sendEmptyMessageDelayed(PLAY_AUDIO_TIMEOUT, 500);

                                    } else {
                                        handler.sendEmptyMessageDelayed(PLAY_AUDIO_TIMEOUT, 240);
                                    }
                                }
                            }
                        }


                    }
                }, delay);
            }

        } else if (type == 2) {
            // Each release request builds a fresh media player and destroys the previous one, so a
            // new press cuts off an older release sound.
            String wavPttOtherRelease = FileUtils.createRecordeDir() + File.separator + "ptt_other_release.wav";
            if (handler != null) {
                if (mZegoReleasePlayer != null) {
                    mZegoReleasePlayer.setEventHandler(null);
                    mZegoReleasePlayer.stop();
                    mZegoExpressEngine.destroyMediaPlayer(mZegoReleasePlayer);
                }
                mZegoReleasePlayer = mZegoExpressEngine.createMediaPlayer();
                // A second createMediaPlayer attempt is made when the first returns null.
                if (mZegoReleasePlayer == null) {
                    mZegoReleasePlayer = mZegoExpressEngine.createMediaPlayer();
                }
                // 40 ms on the speaker and 400 ms on the earpiece. The SDK version is only logged
                // here.
                int delay = 40;
                if (!speaker) {
                    int version = Build.VERSION.SDK_INT;
                    delay = 400;
                    LogUtils.iTag(TAG, "触摸按钮事件:音效播放:系统版本:version：" + version + "  delay:" + delay);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Before loading, the microphone is muted through the singleton and the
                        // effect is kept out of the published stream (publish volume 0). Nothing
                        // in this branch unmutes the microphone again.
                        if (!TencentKit.get().isActionDownOrUp() && mZegoReleasePlayer != null) {
                            mZegoReleasePlayer.setEventHandler(null);
                            ZegoAudioRoomManager.this.get().mutePublishStreamAudio(true);
                            mZegoReleasePlayer.enableRepeat(false);
                            mZegoReleasePlayer.setPlayVolume(200);
                            mZegoReleasePlayer.setPublishVolume(0);
                            mZegoReleasePlayer.setPlaySpeed(1);
                            // Loading starts at position 0. Playback begins only on errorCode 0; a
                            // successful load resets PLAY_AUDIO to 400 ms after start.
                            mZegoReleasePlayer.loadResourceWithPosition(wavPttOtherRelease, 0, new IZegoMediaPlayerLoadResourceCallback() {
                                @Override
                                public void onLoadResourceCallback(int errorCode) {
                                    LogUtils.iTag(TAG, "触摸按钮事件:音效播放:errorCode：" + errorCode);
                                    if (errorCode == 0) {
                                        mZegoReleasePlayer.start();
                                        if (handler != null) {
                                            handler.removeMessages(PLAY_AUDIO);
                                            handler.sendEmptyMessageDelayed(PLAY_AUDIO, 400);
                                        }

                                    }
                                }
                            });
                            // This listener only logs state and progress. Completion depends
                            // entirely on the handler messages.
                            mZegoReleasePlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
                                @Override
                                public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                                    super.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode);
                                    LogUtils.iTag(TAG, "触摸按钮事件: 结束音效播放:onMediaPlayerStateUpdate：state:" + state.name());
                                }

                                @Override
                                public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                                    super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond);
                                    LogUtils.iTag(TAG, "触摸按钮事件:结束音效播放:onMediaPlayerPlayingProgress：millisecond:" + millisecond);
                                }
                            });
                        }

                        // Posted whether or not the effect played, so onCompletion still arrives
                        // 500 ms after the delay if the load fails or is skipped.
                        if (handler != null) {
                            handler.removeMessages(PLAY_AUDIO_TIMEOUT);
                            handler.sendEmptyMessageDelayed(PLAY_AUDIO_TIMEOUT, 500);
                        }


                    }
                }, delay);

            }
        }

    }

    public void setEventMediaPlayer(EventMediaPlayer e) {
        eventMediaPlayer = e;
    }

    /**
     * Completion hook for playStart. Each effect request leads to at most one call, through the
     * handler.
     */
    public interface EventMediaPlayer {
        void onCompletion();
    }

    /**
     * Single message loop for room steps and effect completion. Message.obj carries the room id
     * for ENTER_ROOM and EXIST_ROOM, and handleMessage always returns false.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ENTER_ROOM:
                    // This local shadows the roomId field. The id comes from the message, not from
                    // the field.
                    String roomId = (String) msg.obj;
                    enterMainRoom(roomId);
                    break;
                case EXIST_ROOM:
                    // lastRoomId is not cleared after logout, so a later EXIST_ROOM logs out of
                    // that room again.
                    if (!TextUtils.isEmpty(lastRoomId)) {
                        exitMainRoom(lastRoomId);
                    }
                    String roomId2 = (String) msg.obj;
                    isUserInRoom(roomId2);
                    break;
                case PLAY_AUDIO_TIMEOUT:
                // Both codes share one path. Removing both kinds of message means whichever
                // arrives first is the only one that reaches onCompletion.
                case PLAY_AUDIO:
                    if (handler != null) {

                        handler.removeMessages(PLAY_AUDIO);
                        handler.removeMessages(PLAY_AUDIO_TIMEOUT);
                    }
                    if (eventMediaPlayer != null) {
                        eventMediaPlayer.onCompletion();
                    }

                    break;

            }

            return false;

        }
    });

    /**
     * Holder idiom. The JVM class loader creates the instance exactly once, on the first get().
     */
    private static class SingleHolder {
        public static final ZegoAudioRoomManager instance = new ZegoAudioRoomManager();
    }

    public static ZegoAudioRoomManager get() {
        return ZegoAudioRoomManager.SingleHolder.instance;
    }

    public ZegoExpressEngine getZegoExpressEngine() {
        return mZegoExpressEngine;
    }


    /**
     * Does nothing once an engine exists. It sets communication audio mode, capture volume 100 and
     * the high-quality audio preset. It then replaces all three players, destroying any left over.
     */
    public void createEngine() {
        if (mZegoExpressEngine == null) {
            ZegoEngineProfile engineProfile = new ZegoEngineProfile();
            engineProfile.appID = 0L;
            engineProfile.appSign = "YOUR_ZEGO_APP_SIGN";
            engineProfile.scenario = ZegoScenario.BROADCAST;
            engineProfile.application = BaseApplication.getInstance();

            mZegoExpressEngine = ZegoExpressEngine.createEngine(engineProfile, null);
            mZegoExpressEngine.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION3);
            //设置采集音量
            mZegoExpressEngine.setCaptureVolume(100);
            //高品质
            ZegoAudioConfig audioConfig = new ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY);
            mZegoExpressEngine.setAudioConfig(audioConfig);
            mZegoExpressEngine.enableDebugAssistant(false);
            LogUtils.iTag(TAG, "ZEGO 进入房间:createEngine：" + 2);
            if (mZegoPlayer != null) {
                mZegoExpressEngine.destroyMediaPlayer(mZegoPlayer);
            }
            mZegoPlayer = mZegoExpressEngine.createMediaPlayer();

            if (mZegoStartPlayer != null) {
                mZegoExpressEngine.destroyAudioEffectPlayer(mZegoStartPlayer);
            }
            mZegoStartPlayer = mZegoExpressEngine.createAudioEffectPlayer();

            if (mZegoReleasePlayer != null) {
                mZegoExpressEngine.destroyMediaPlayer(mZegoReleasePlayer);
            }
            mZegoReleasePlayer = mZegoExpressEngine.createMediaPlayer();
            // Copies the raw sound files into the record directory on the IO pool, then preloads
            // them into the start player as effect IDs 100, 101 and 102. Copying and loading
            // finish after createEngine returns.
            ThreadUtils.getIoPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtil.copyFilesFromRaw(R.raw.intercom_start_v5_03, "intercom_start_v5_03.m4a");
                    FileUtil.copyFilesFromRaw(R.raw.ptt_other_release, "ptt_other_release.wav");
                    FileUtil.copyFilesFromRaw(R.raw.intercom_start, "intercom_start.wav");
                    String recordDir = FileUtils.createRecordeDir();
                    String intercomStartV5_03 = recordDir + File.separator + "intercom_start_v5_03.m4a";
                    String otherRelease = recordDir + File.separator + "ptt_other_release.wav";
                    String start = recordDir + File.separator + "intercom_start.wav";
                    loadAudioResource(100, intercomStartV5_03);
                    loadAudioResource(101, otherRelease);
                    loadAudioResource(102, start);
                }
            });


        }
    }

    /**
     * Depends on mZegoStartPlayer, which createEngine sets before starting this job. A load error
     * is only logged.
     */
    private void loadAudioResource(int audioId, String filePath) {
        mZegoStartPlayer.loadResource(audioId, filePath, new IZegoAudioEffectPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                LogUtils.iTag(TAG, "触摸按钮事件:音效播放:onLoadResourceCallback:errorCode：" + errorCode);
            }
        });
    }

    /**
     * Destroys the players before the engine, then nulls every field so the next createEngine
     * rebuilds them all. It does not log out of rooms or touch lastRoomId.
     */
    public void destroyEngine() {
        LogUtils.iTag(TAG, "ZEGO 进入房间:destroyEngine");
        if (mZegoPlayer != null && mZegoExpressEngine != null) {
            mZegoExpressEngine.destroyMediaPlayer(mZegoPlayer);
        }
        if (mZegoStartPlayer != null && mZegoExpressEngine != null) {
            mZegoExpressEngine.destroyAudioEffectPlayer(mZegoStartPlayer);
        }
        if (mZegoReleasePlayer != null && mZegoExpressEngine != null) {
            mZegoExpressEngine.destroyMediaPlayer(mZegoReleasePlayer);
        }
        ZegoExpressEngine.destroyEngine(null);
        mZegoExpressEngine = null;
        mZegoPlayer = null;
        mZegoStartPlayer = null;
        mZegoReleasePlayer = null;
    }

    /**
     * Builds the engine on first use, so callers always get the player belonging to the current
     * engine.
     */
    public ZegoMediaPlayer getZegoPlayer() {
        createEngine();
        return mZegoPlayer;
    }

    /**
     * 发指令。进入房间
     */
    public void enterRoom(String roomId) {
        // setAudioSource only logs the current audio route.
        setAudioSource("enterRoom");
        this.roomId = roomId;
        // Resetting here gives each new room the full 10 login attempts counted in enterMainRoom.
        loginTryCount = 0;
        sendCmdRoom(roomId);
    }

    /**
     * Empty ids are ignored. Pending ENTER_ROOM and EXIST_ROOM messages are dropped first, so if
     * room A is requested and then room B before A's EXIST_ROOM runs, only B goes ahead.
     */
    public void sendCmdRoom(String roomId) {
        if (handler == null) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        createEngine();
        LogUtils.iTag(TAG, "ZEGO 进入房间:mRoomId：" + roomId + "  lastRoomId：" + lastRoomId);
        handler.removeMessages(ENTER_ROOM);
        handler.removeMessages(EXIST_ROOM);
        Message message = Message.obtain();
        message.what = EXIST_ROOM;

        message.obj = roomId;
        handler.sendMessage(message);
        return;

    }

    /**
     * 进入房间
     */
    public void enterMainRoom(String mRoomId) {
        // With no engine it returns quietly, without retrying or telling roomEvent.
        if (mZegoExpressEngine == null) {
            return;
        }
        // The Zego user takes its ID and display name from the IM login.
        ZegoUser user = new ZegoUser(TUILogin.getUserId(), TUILogin.getNickName());
        ZegoRoomConfig config = new ZegoRoomConfig();
        // Turns on room notifications for other users' joins and leaves.
        config.isUserStatusNotify = true;
        LogUtils.iTag(TAG, "ZEGO 进入房间:enterMainRoom：" + mRoomId + "  userId:" + TUILogin.getUserId() + "  userName:" + TUILogin.getNickName());
        ZegoExpressEngine zegoExpressEngine = this.mZegoExpressEngine;
        if (zegoExpressEngine != null) {
            zegoExpressEngine.loginRoom(mRoomId, user, config, new IZegoRoomLoginCallback() {
                @Override
                public void onRoomLoginResult(int errorCode, JSONObject jsonObject) {
                    if (errorCode == 0) {
                        tryCount = 0;
                        loginTryCount = 0;
                        lastRoomId=mRoomId;
                        // Persisted so exitLastRoomByCache can read the room id from storage
                        // instead of this field.
                        MMKVKits.saveLastRtcRoom(lastRoomId);
                        setAudioSource("enterMainRoom");
                        LiveEventManager.loginInRoomLoginResult(lastRoomId);
                        if (roomEvent != null) {
                            roomEvent.OnLoginSuccess();
                        }
                    } else {
                        // A failed login goes back through sendCmdRoom, so every retry logs out of
                        // lastRoomId and repeats the membership check. loginTryCount is kept apart
                        // from tryCount, which isUserInRoom sets back to 0 before each ENTER_ROOM.
                        loginTryCount++;
                        // Example: failures 1 to 9 each retry through sendCmdRoom; the 10th
                        // failure stops retrying.
                        if (loginTryCount < 10) {
                            sendCmdRoom(mRoomId);
                        } else {
                            // The next sendCmdRoom from a caller starts a fresh series.
                            loginTryCount = 0;
                        }
                    }
                    LogUtils.iTag(TAG, "ZEGO 触摸按钮事件:进入房间:errorCode:" + errorCode + "  RoomId：" + mRoomId + " lastRoomId:" + lastRoomId);
                }
            });
        }

    }

    /**
     * 退出房间
     */
    public void exitMainRoom(String mRoomId) {
        // Logs out of the given room. roomEvent.OnLoginOutEvent fires for every result code,
        // including errors.
        if (mZegoExpressEngine == null) {
            return;
        }
        if (TextUtils.isEmpty(mRoomId)) {
            return;
        }
        mZegoExpressEngine.logoutRoom(mRoomId, new IZegoRoomLogoutCallback() {
            @Override
            public void onRoomLogoutResult(int errorCode, JSONObject jsonObject) {
                LogUtils.iTag(TAG, "ZEGO 触摸按钮事件:退出房间 RoomId：" + mRoomId + " errorCode:" + errorCode);
                if (roomEvent != null) {
                    roomEvent.OnLoginOutEvent();
                }
            }
        });
    }


    /**
     * Posts ENTER_ROOM only if the user belongs to the target group, the friend check returns type
     * 1 or 3, or three queries in a row failed. In any other case no login happens.
     */
    private void isUserInRoom(String roomid) {

        // The room of the open chat is checked against that chat's user or group (set with the
        // room id); another room against the current conversation.
        String chatTarget = TextUtils.isEmpty(groupId) ? chat_user : groupId;
        // Example: roomid equals the field roomId and groupId is "g", so "g" is checked. For any
        // other room, the current conversation stored in MMKVKits is used.
        String fromUserId = TextUtils.equals(roomid, roomId) && !TextUtils.isEmpty(chatTarget) ? chatTarget : MMKVKits.getCurrentConversation();
        LogUtils.iTag(TAG,"ZEGO 进入房间:currentConversation:" + fromUserId + "  RoomId：" + roomid);
        // Ids starting with "@TGS#" are looked up as group members. Any other id goes through
        // checkFriend.
        if (fromUserId.startsWith("@TGS#")) {
            // The first page is requested with sequence 0. Later pages pass the nextSeq from the
            // previous result.
            V2TIMManager.getGroupManager().getGroupMemberList(fromUserId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult finished) {
                    boolean result = false;
                    // Member pages are scanned in turn until the user is found or nextSeq is 0.
                    if (finished != null && !finished.getMemberInfoList().isEmpty()) {
                        for (V2TIMGroupMemberFullInfo info : finished.getMemberInfoList()) {
                            if (TextUtils.equals(TUILogin.getUserId(), info.getUserID())) {
                                result = true;
                                LogUtils.iTag(TAG,"ZEGO 进入房间:存在群成员:" + info.getNickName());
                                if (handler != null) {
                                    tryCount = 0;
                                    Message message = Message.obtain();
                                    message.what = ENTER_ROOM;
                                    message.obj = roomid;
                                    handler.sendMessage(message);
                                }
                                break;
                            }
                        }
                    }
                    if (!result) {
                        if (finished != null && finished.getNextSeq() != 0) {
                            // Reuses this same callback for the next page. tryCount is left alone,
                            // because paging is not a failure.
                            V2TIMManager.getGroupManager().getGroupMemberList(fromUserId, 0, finished.getNextSeq(), this);
                            return;
                        }
                        LogUtils.iTag(TAG,"ZEGO 进入房间:不存在群成员:");
                    }

                }

                @Override
                public void onError(int i, String s) {
                    // Example: the 1st and 2nd errors retry the query; the 3rd error sets tryCount
                    // back to 0 and enters the room anyway.
                    tryCount++;
                    LogUtils.iTag(TAG,"ZEGO 进入房间:isUserInRoom:getGroupMemberList:" + s);
                    if (tryCount < 3) {
                        isUserInRoom(roomid);
                    } else {
                        if (handler != null) {
                            tryCount = 0;
                            Message message = Message.obtain();
                            message.what = ENTER_ROOM;
                            message.obj = roomid;
                            handler.sendMessage(message);
                        }

                    }

                }
            });
        } else {
            List<String> users = new ArrayList<>();
            users.add(fromUserId);
            V2TIMManager.getFriendshipManager().checkFriend(users, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                    // An empty result ends the check without entering the room or retrying.
                    if (v2TIMFriendCheckResults == null || v2TIMFriendCheckResults.isEmpty()) {
                        return;
                    }
                    int resultType = v2TIMFriendCheckResults.get(0).getResultType();
                    // Only result types 1 and 3 lead to login. Any other type stops quietly.
                    if (resultType == 1 || resultType == 3) {
                        if (handler != null) {
                            tryCount = 0;
                            Message message = Message.obtain();
                            message.what = ENTER_ROOM;
                            message.obj = roomid;
                            handler.sendMessage(message);
                        }
                    }

                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.iTag(TAG,"ZEGO 进入房间:isUserInRoom:checkFriend:" + s);
                    // Same three-query rule as the group branch, on the shared tryCount.
                    tryCount++;
                    if (tryCount < 3) {
                        isUserInRoom(roomid);
                    } else {
                        if (handler != null) {
                            tryCount = 0;
                            Message message = Message.obtain();
                            message.what = ENTER_ROOM;
                            message.obj = roomid;
                            handler.sendMessage(message);
                        }

                    }
                }
            });
        }


    }



    /**
     * Detaches the audio data handler and stops the engine's audio data observer. Without an
     * engine it does nothing.
     */
    public void stopAudio() {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.setAudioDataHandler(null);
            mZegoExpressEngine.stopAudioDataObserver();
        }

    }

    /**
     * Logs out of the in-memory last room but leaves lastRoomId set.
     */
    public void exitLastRoom() {
        if (!TextUtils.isEmpty(lastRoomId)) {
            exitMainRoom(lastRoomId);
        }
    }

    /**
     * Uses the id saved at the last successful login, so it works even when lastRoomId is empty.
     */
    public void exitLastRoomByCache() {
        String cacheId = MMKVKits.getLastRtcRoom();
        LogUtils.i("结束主界面：lastRoomId：" + cacheId);
        if (!TextUtils.isEmpty(cacheId)) {
            exitMainRoom(cacheId);
        }
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        if (mZegoExpressEngine != null) {
            ZegoDataRecordConfig zegoDataRecordConfig = new ZegoDataRecordConfig();
            zegoDataRecordConfig.filePath = FileUtils.createRecordeFile();
            zegoDataRecordConfig.recordType = ZegoDataRecordType.ONLY_AUDIO;
            mZegoExpressEngine.startRecordingCapturedData(zegoDataRecordConfig, ZegoPublishChannel.MAIN);
        }
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.stopRecordingCapturedData(ZegoPublishChannel.MAIN);
        }
    }

    /**
     * 开始监听音频频谱
     */
    private void startAudioSpectrumMonitor() {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.startAudioSpectrumMonitor();
        }
    }

    /**
     * 结束监听音频频谱
     */
    private void stopAudioSpectrumMonitor() {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.stopAudioSpectrumMonitor();
        }
    }




    /**
     * The stream ID is the IM user ID and the room comes from the roomId field. The spectrum
     * monitor runs with publishing and stopPublishingStream stops it.
     */
    public void startPublishingStream() {
        if (mZegoExpressEngine != null) {
            ZegoPublisherConfig config = new ZegoPublisherConfig();
            config.roomID = roomId;
            config.streamCensorshipMode = ZegoStreamCensorshipMode.AUDIO;
            startAudioSpectrumMonitor();
            mZegoExpressEngine.startPublishingStream(TUILogin.getUserId(), config, ZegoPublishChannel.MAIN);
            setAudioSource("startPublishingStream");
        }
    }


    /**
     * 静音自己
     */
    public void mutePublishStreamAudio(boolean mute) {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.muteMicrophone(mute);
        }
    }

    /**
     * 开启预览
     */
    public void startPreview() {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.startPreview();
        }
    }

    /**
     * 关闭预览
     */
    public void stopPreview() {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.stopPreview();
        }
    }

    /**
     * 关闭推流
     */

    public void stopPublishingStream() {
        if (mZegoExpressEngine != null) {
            stopAudioSpectrumMonitor();
            mZegoExpressEngine.stopPublishingStream();
        }
    }

    /**
     * 拉流播放
     */
    public void startPlayingStream(String streamID) {
        if (mZegoExpressEngine != null) {
            ZegoPlayerConfig config = new ZegoPlayerConfig();
            config.resourceMode = ZegoStreamResourceMode.ONLY_RTC;
            config.roomID = roomId;
            mZegoExpressEngine.startPlayingStream(streamID);
        }
    }

    /**
     * 关闭拉流
     */
    public void stopPlayingStream(String streamID) {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.stopPlayingStream(streamID);
        }
    }

    /**
     * Only logs the engine's current audio route, tagged with the caller's name.
     */
    public void setAudioSource(String from) {
        if (mZegoExpressEngine != null) {
            LogUtils.i("蓝牙耳机开启:音频路由:" + mZegoExpressEngine.getAudioRouteType().name() + " from:" + from);
        }
    }

    public void setAudioRouteToSpeaker(boolean use) {
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.setAudioRouteToSpeaker(use);
        }
    }

    /**
     * Example: a 640-byte frame allocates 640 bytes; a following 320-byte frame reuses that
     * buffer, clear() resets the position and length tells the engine to read 320 bytes. Each
     * frame is declared as 16 kHz mono.
     */
    public void sendCustomAudioCapturePCMData(byte[] data, int length) {
        if (mZegoExpressEngine != null) {
            if (PcmBuffer == null || PcmBuffer.capacity() < length) {
                PcmBuffer = ByteBuffer.allocateDirect(length);
            }
            PcmBuffer.clear();
            PcmBuffer.put(data, 0, length);
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
            param.channel = ZegoAudioChannel.MONO;
            mZegoExpressEngine.sendCustomAudioCapturePCMData(PcmBuffer, length, param);
        }
    }


    /**
     * isUserInRoom checks this id when groupId is empty.
     */
    public void setChat_user(String fromUid) {
        this.chat_user = fromUid;
    }

    /**
     * When non-empty, this takes precedence over chat_user in isUserInRoom.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public String getChat_user() {
        return chat_user;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Also persisted as the in-room id, which isChatRoom reads.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        MMKVKits.setInRoomId(this.roomId);
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Static, and based only on the persisted in-room id, so it needs no engine and does not read
     * the roomId field.
     */
    public static boolean isChatRoom() {
        if (!TextUtils.isEmpty(MMKVKits.getInRoomId())) {
            return true;
        } else {
            return false;
        }
    }


    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    /**
     * Receives OnLoginSuccess after a successful enterMainRoom and OnLoginOutEvent after every
     * logout result.
     */
    public void setRoomEvent(RoomEvent roomEvent) {
        this.roomEvent = roomEvent;
    }
}
