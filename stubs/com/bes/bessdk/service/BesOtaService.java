/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bes.bessdk.connect.SppConnector;
import com.bes.bessdk.service.base.BesServiceConfig;
import com.bes.bessdk.service.base.BesServiceListener;
import com.bes.bessdk.utils.ErrorMessageUtils;
import com.bes.sdk.device.HmDevice;
import com.bes.sdk.ota.OTADfuInfo;
import com.bes.sdk.ota.OTATask;
import com.bes.sdk.ota.RemoteOTAConfig;
import com.bes.sdk.utils.OTAStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import cn.wandersnail.bluetooth.BTManager;
import cn.wandersnail.bluetooth.ConnectCallback;
import cn.wandersnail.bluetooth.Connection;
import cn.wandersnail.bluetooth.EventObserver;
import cn.wandersnail.bluetooth.UUIDWrapper;
import cn.wandersnail.commons.observer.Observe;

/**
 * Sends a firmware image over SPP (through the app's SPP library) in the earbuds' OTA frames:
 * opcode, 4-byte little-endian length, body; several bodies start with the magic "BEST". Steps:
 * protocol version, OTA user, version, upgrade type, role switch id, side, break point, start
 * (size and CRC-32), configuration, then the image in 4 KiB segments of unanswered data packets,
 * each segment followed by its CRC-32 (a bad segment is sent again, up to 3 times), the whole
 * image check and the overwrite confirmation, after which the earbuds install it and restart.
 * The break point's random code is kept per device, so a new transfer resumes where the last
 * stopped unless asked to start over. Reports go to the listeners on this service's own thread.
 */
public class BesOtaService {
    private static final byte[] MAGIC = {0x42, 0x45, 0x53, 0x54};
    private static final int SEGMENT = 4096;
    private static final long ANSWER_TIMEOUT_MS = 5000;
    private static final Map<String, byte[]> RANDOM_CODES = new HashMap<>();

    private final BesServiceConfig mConfig;
    private final BesServiceListener mListener;
    private final LinkedBlockingQueue<byte[]> mFrames = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();
    private RemoteOTAConfig mOtaConfig;
    private volatile Connection mConnection;
    private volatile Thread mWorker;
    private volatile boolean mStopped;

    /** A step that failed, with the error code to report. */
    private static class OtaFailure extends Exception {
        final int code;

        OtaFailure(int code) {
            super(String.valueOf(code));
            this.code = code;
        }
    }

    public BesOtaService(BesServiceConfig config, BesServiceListener listener, Context context) {
        mConfig = config;
        mListener = listener;
    }

    public void setOtaConfig(RemoteOTAConfig config) {
        mOtaConfig = config;
    }

    /** Connects and sends the image on a thread of its own; a transfer already running is left alone. */
    public void startDataTransfer(OTADfuInfo info, OTATask.StatusListener status) {
        if (mWorker != null && mWorker.isAlive()) {
            return;
        }
        mStopped = false;
        mWorker = new Thread(() -> run(info, status), "bes-ota");
        mWorker.setDaemon(true);
        mWorker.start();
    }

    /** Ends the transfer and the connection; nothing more is reported. */
    public void stopDataTransfer() {
        mStopped = true;
        Thread worker = mWorker;
        if (worker != null) {
            worker.interrupt();
        }
        HmDevice device = mConfig.getDevice();
        SppConnector.getsConnector(null, null).remove(device);
        if (mConnection != null) {
            BTManager.getInstance().releaseConnection(device.getDeviceMAC(), UUIDWrapper.useCustom(mConfig.getServiceUUID()));
            mConnection = null;
        }
    }

    private void run(OTADfuInfo info, OTATask.StatusListener status) {
        HmDevice device = mConfig.getDevice();
        try {
            byte[] image = Files.readAllBytes(new File(mOtaConfig.getLocalPath()).toPath());
            connect(device);
            status.onOTAStatusChanged(OTAStatus.STATUS_STARTED, device);
            transfer(device, image, info.getBreakpoint() == 1, status);
            if (!mStopped) {
                status.onOTAStatusChanged(OTAStatus.STATUS_SUCCEED, device);
                mListener.onSuccessMessage(0, device);
            }
        } catch (OtaFailure e) {
            if (!mStopped) {
                status.onOTAStatusChanged(OTAStatus.STATUS_FAILED, device);
                mListener.onErrorMessage(e.code, device);
            }
        } catch (Exception e) {
            if (!mStopped) {
                status.onOTAStatusChanged(OTAStatus.STATUS_FAILED, device);
                mListener.onErrorMessage(ErrorMessageUtils.FILE_ERROR, device);
            }
        }
    }

    private void connect(HmDevice device) throws OtaFailure {
        mFrames.clear();
        mReceived.reset();
        Connection connection = BTManager.getInstance().createConnection(device.getDeviceMAC(),
                UUIDWrapper.useCustom(mConfig.getServiceUUID()), new EventObserver() {
                    @Observe
                    @Override
                    public void onRead(BluetoothDevice d, UUIDWrapper uuid, byte[] value) {
                        received(value);
                    }

                    @Observe
                    @Override
                    public void onConnectionStateChanged(BluetoothDevice d, UUIDWrapper uuid, int state) {
                        if (state == 0) {
                            mFrames.add(new byte[0]);
                        }
                    }
                });
        boolean[] connected = new boolean[1];
        CountDownLatch done = new CountDownLatch(1);
        if (connection != null) {
            connection.connect(new ConnectCallback() {
                @Override
                public void onSuccess() {
                    connected[0] = true;
                    done.countDown();
                }

                @Override
                public void onFail(String message, Throwable e) {
                    done.countDown();
                }
            });
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!connected[0]) {
            mListener.onTotaConnectState(false, device);
            mListener.onStateChangedMessage(444, "connect failed", device);
            throw new OtaFailure(ErrorMessageUtils.DISCONNECTED);
        }
        mConnection = connection;
        SppConnector.getsConnector(null, null).add(device);
        mListener.onTotaConnectState(true, device);
        mListener.onStateChangedMessage(666, "connected", device);
    }

    private void transfer(HmDevice device, byte[] image, boolean resume, OTATask.StatusListener status) throws OtaFailure {
        request(0x99, new byte[]{0, 0, 0, 1});
        check(request(0x97, new byte[]{(byte) mConfig.getCurUser()}));
        mListener.onStateChangedMessage(2306, "OTA user set", device);
        request(0x8E, MAGIC);
        mListener.onStateChangedMessage(2305, "version read", device);
        request(0x9D, new byte[]{(byte) mConfig.getCurUpgateType()});
        byte[] id = request(0x9B, new byte[0]);
        mListener.onStateChangedMessage(2310, bytesToHex(id), device);
        check(request(0x90, new byte[]{0x11}));
        mListener.onStateChangedMessage(2311, "side selected", device);

        String mac = device.getDeviceMAC();
        byte[] code = resume && RANDOM_CODES.containsKey(mac) ? RANDOM_CODES.get(mac) : new byte[32];
        byte[] point = join(code, new byte[]{1, 2, 3, 4});
        byte[] answer = request(0x8C, join(MAGIC, point, crc(point)));
        if (answer.length < 36) {
            throw new OtaFailure(ErrorMessageUtils.STEP_REFUSED);
        }
        int offset = readInt(answer, 0);
        RANDOM_CODES.put(mac, Arrays.copyOfRange(answer, 4, 36));
        if (offset < 0 || offset >= image.length || offset % SEGMENT != 0) {
            offset = 0;
        }
        if (offset > 0) {
            mListener.onStateChangedMessage(2313, "resume from " + offset, device);
        }
        byte[] start = request(0x80, join(MAGIC, intBytes(image.length), crc(image)));
        int mtu = start.length >= 2 ? (start[start.length - 2] & 0xFF) | ((start[start.length - 1] & 0xFF) << 8) : 256;
        mListener.onStateChangedMessage(2320, "OTA start", device);
        byte[] config = {0x58, 0, 0, 0, 0, 0, 0, 0};
        check(request(0x86, join(config, crc(config))));

        int packet = Math.max(16, mtu - 5);
        while (offset < image.length) {
            byte[] segment = Arrays.copyOfRange(image, offset, Math.min(image.length, offset + SEGMENT));
            for (int tries = 1; ; tries++) {
                for (int at = 0; at < segment.length; at += packet) {
                    send(0x85, Arrays.copyOfRange(segment, at, Math.min(segment.length, at + packet)));
                }
                if (request(0x82, join(MAGIC, crc(segment)))[0] == 1) {
                    break;
                }
                mListener.onStateChangedMessage(ErrorMessageUtils.SEGMENT_CRC_ERROR, "segment sent again", device);
                if (tries == 3) {
                    throw new OtaFailure(ErrorMessageUtils.SEGMENT_CRC_ERROR);
                }
            }
            offset += segment.length;
            int percent = (int) (offset * 100L / image.length);
            status.onOTAProgressChanged(percent, device);
            mListener.onStateChangedMessage(2329, String.valueOf(percent), device);
        }
        if (request(0x88, new byte[0])[0] != 1) {
            RANDOM_CODES.remove(mac);
            throw new OtaFailure(ErrorMessageUtils.WHOLE_CRC_ERROR);
        }
        mListener.onStateChangedMessage(2327, "whole image CRC good", device);
        check(request(0x92, MAGIC));
        RANDOM_CODES.remove(mac);
    }

    private static void check(byte[] answer) throws OtaFailure {
        if (answer.length == 0 || answer[0] != 1) {
            throw new OtaFailure(ErrorMessageUtils.STEP_REFUSED);
        }
    }

    private void send(int opcode, byte[] body) throws OtaFailure {
        Connection connection = mConnection;
        if (mStopped || connection == null) {
            throw new OtaFailure(ErrorMessageUtils.DISCONNECTED);
        }
        connection.write("ota", join(new byte[]{(byte) opcode}, intBytes(body.length), body), null);
    }

    /** Sends a frame and waits for the answer (opcode + 1, 0x84 to the image check 0x88); returns its body. */
    private byte[] request(int opcode, byte[] body) throws OtaFailure {
        send(opcode, body);
        int answerOpcode = opcode == 0x88 ? 0x84 : opcode + 1;
        long end = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
        while (true) {
            byte[] frame;
            try {
                frame = mFrames.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new OtaFailure(ErrorMessageUtils.DISCONNECTED);
            }
            if (frame == null) {
                throw new OtaFailure(ErrorMessageUtils.NO_ANSWER);
            }
            if (frame.length == 0) {
                throw new OtaFailure(ErrorMessageUtils.DISCONNECTED);
            }
            if ((frame[0] & 0xFF) == answerOpcode) {
                byte[] answer = Arrays.copyOfRange(frame, 5, frame.length);
                return answer.length == 0 ? new byte[]{0} : answer;
            }
        }
    }

    /** Cuts what arrives into whole frames. */
    private synchronized void received(byte[] value) {
        mReceived.write(value, 0, value.length);
        byte[] buffer = mReceived.toByteArray();
        int at = 0;
        while (buffer.length - at >= 5) {
            int length = 5 + readInt(buffer, at + 1);
            if (buffer.length - at < length) {
                break;
            }
            mFrames.add(Arrays.copyOfRange(buffer, at, at + length));
            at += length;
        }
        mReceived.reset();
        mReceived.write(buffer, at, buffer.length - at);
    }

    private static byte[] crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return intBytes((int) crc.getValue());
    }

    private static byte[] intBytes(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    private static int readInt(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
