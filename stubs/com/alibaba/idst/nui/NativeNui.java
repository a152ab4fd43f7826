/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A recognizer that understands no words: it measures what it hears and says so. A dialog pulls
 * 20 ms frames of 16-bit little-endian mono PCM through onNuiNeedAudioData, takes frames louder
 * than SPEECH_DBFS for speech and reports each stretch of speech as a sentence giving its times,
 * length and level: partial results every 200 ms while it lasts (enable_intermediate_result), the
 * final one once max_sentence_silence ms of quiet follow it or the dialog stops. A file task reads
 * the frame headers and side information of an MP3 file (it decodes nothing) and answers with the
 * file's length and the span that carries sound. The url in the init params is never called: all
 * of it runs in-process, answers on the stand-in's own threads. Return codes: 0 done, 1 wrong
 * state (not initialised, dialog already running or not running), 2 bad params, 3 unreadable file.
 */
public class NativeNui {
    private static final int SUCCESS = 0, ERROR_STATE = 1, ERROR_PARAMS = 2, ERROR_FILE = 3;
    private static final double SPEECH_DBFS = -50;
    private static final int FRAME_MS = 20, PARTIAL_EVERY_FRAMES = 10;
    /** A file task answers no sooner than this, as after an upload: never inside the start call. */
    private static final long FILE_TASK_DELAY_MS = 50;
    private static final int[] KBPS_MPEG1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] KBPS_MPEG2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES_MPEG1 = {44100, 48000, 32000};

    private INativeNuiCallback callback;
    private INativeFileTransCallback fileCallback;
    private ScheduledExecutorService fileTasks;
    private int sampleRate = 16000;
    private int maxSentenceSilenceMs = 800;
    private boolean intermediateResults;
    private Listener dialog;

    /** Live dialogs; the params need an app_key and a token. */
    public synchronized int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        if (callback == null || !hasKey(params)) return ERROR_PARAMS;
        release();
        this.callback = callback;
        return SUCCESS;
    }

    /** File transcription; the params need an app_key and a token. */
    public synchronized int initialize(INativeFileTransCallback callback, String params, Constants.LogLevel level) {
        if (callback == null || !hasKey(params)) return ERROR_PARAMS;
        release();
        this.fileCallback = callback;
        fileTasks = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "nui-file"));
        return SUCCESS;
    }

    /** Reads nls_config: sample_rate, max_sentence_silence (ms), enable_intermediate_result. */
    public synchronized int setParams(String params) {
        if (callback == null && fileCallback == null) return ERROR_STATE;
        JSONObject object = parse(params);
        if (object == null) return ERROR_PARAMS;
        JSONObject config = object.getJSONObject("nls_config");
        if (config != null) {
            if (config.getIntValue("sample_rate") > 0) sampleRate = config.getIntValue("sample_rate");
            if (config.getIntValue("max_sentence_silence") > 0) maxSentenceSilenceMs = config.getIntValue("max_sentence_silence");
            intermediateResults = config.getBooleanValue("enable_intermediate_result");
        }
        return SUCCESS;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String params) {
        if (callback == null || dialog != null) return ERROR_STATE;
        if (parse(params) == null) return ERROR_PARAMS;
        dialog = new Listener(callback, sampleRate, maxSentenceSilenceMs, intermediateResults);
        dialog.start();
        return SUCCESS;
    }

    /** The dialog ends its open sentence and closes the audio on its own thread. */
    public synchronized int stopDialog() {
        if (dialog == null) return ERROR_STATE;
        dialog.running = false;
        dialog = null;
        return SUCCESS;
    }

    /** Stops the dialog (waiting up to a second for its last answers) and drops unanswered file tasks. */
    public synchronized int release() {
        Listener last = dialog;
        stopDialog();
        if (last != null && last != Thread.currentThread()) {
            try {
                last.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (fileTasks != null) fileTasks.shutdownNow();
        fileTasks = null;
        callback = null;
        fileCallback = null;
        return SUCCESS;
    }

    /**
     * Params: file_path and nls_config.format, which must be "mp3". Writes the task id (ASCII, as
     * many characters as taskId holds) into taskId; the callbacks name the task by it.
     */
    public synchronized int startFileTranscriber(String params, byte[] taskId) {
        if (fileCallback == null) return ERROR_STATE;
        JSONObject object = parse(params);
        JSONObject config = object == null ? null : object.getJSONObject("nls_config");
        if (taskId == null || config == null || object.getString("file_path") == null
                || !"mp3".equalsIgnoreCase(config.getString("format"))) {
            return ERROR_PARAMS;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        id = id.substring(0, Math.min(id.length(), taskId.length));
        System.arraycopy(id.getBytes(StandardCharsets.US_ASCII), 0, taskId, 0, id.length());
        INativeFileTransCallback cb = fileCallback;
        String path = object.getString("file_path");
        String task = id;
        fileTasks.schedule(() -> transcribe(cb, task, path), FILE_TASK_DELAY_MS, TimeUnit.MILLISECONDS);
        return SUCCESS;
    }

    private static void transcribe(INativeFileTransCallback cb, String taskId, String path) {
        cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED, SUCCESS, 0, null, taskId);
        String result = null;
        try {
            byte[] data = read(path);
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED, SUCCESS, 0, null, taskId);
            result = describeMp3(data, taskId);
        } catch (IOException ignored) {
        }
        if (result == null) {
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_FILE, 0, null, taskId);
        } else {
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, SUCCESS, 0, new AsrResult(result), taskId);
        }
    }

    /** The result JSON for an MPEG audio Layer III stream, or null when it holds no frame. */
    private static String describeMp3(byte[] data, String taskId) {
        int frames = 0, rate = 0;
        long samples = 0, bytes = 0, sound = 0, soundFrom = -1, soundTo = 0;
        int at = 0;
        while (at + 4 <= data.length) {
            int b1 = data[at + 1] & 0xFF, b2 = data[at + 2] & 0xFF, b3 = data[at + 3] & 0xFF;
            int version = (b1 >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
            int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
            if ((data[at] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0 || version == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                at++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int frameRate = RATES_MPEG1[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int length = (mpeg1 ? 144 : 72) * (mpeg1 ? KBPS_MPEG1 : KBPS_MPEG2)[bitrateIndex] * 1000 / frameRate + ((b2 >> 1) & 1);
            if (at + length > data.length) break;
            int perFrame = mpeg1 ? 1152 : 576;
            int channels = (b3 >> 6) == 3 ? 1 : 2;
            // Side information follows the header (and its CRC): main_data_begin, private bits and,
            // in MPEG-1, scfsi; then one block per granule and channel, part2_3_length first.
            int bit = (at + 4 + ((b1 & 1) == 0 ? 2 : 0)) * 8 + (mpeg1 ? (channels == 1 ? 18 : 20) : (channels == 1 ? 9 : 10));
            int audioBits = 0;
            for (int block = 0; block < (mpeg1 ? 2 : 1) * channels; block++) {
                audioBits += bits(data, bit + block * (mpeg1 ? 59 : 63), 12);
            }
            if (audioBits > 0) {
                if (soundFrom < 0) soundFrom = samples;
                soundTo = samples + perFrame;
                sound += perFrame;
            }
            frames++;
            samples += perFrame;
            bytes += length;
            rate = frameRate;
            at += length;
        }
        if (frames == 0) return null;
        long durationMs = samples * 1000 / rate;
        long kbps = bytes * 8 / Math.max(1, durationMs);
        String text = soundFrom < 0
                ? String.format(Locale.US, "[0.00 s-%.2f s] no sound in a %.2f s recording (%d MP3 frames, %d kbps).\n",
                samples / (double) rate, samples / (double) rate, frames, kbps)
                : String.format(Locale.US, "[%.2f s-%.2f s] sound for %.2f s of a %.2f s recording (%d MP3 frames, %d kbps).\n",
                soundFrom / (double) rate, soundTo / (double) rate, sound / (double) rate, samples / (double) rate, frames, kbps);
        JSONObject sentence = new JSONObject();
        sentence.put("text", text);
        sentence.put("begin_time", Math.max(0, soundFrom) * 1000 / rate);
        sentence.put("end_time", (soundFrom < 0 ? samples : soundTo) * 1000 / rate);
        JSONArray sentences = new JSONArray();
        sentences.add(sentence);
        JSONObject flash = new JSONObject();
        flash.put("duration", durationMs);
        flash.put("sentences", sentences);
        JSONObject result = new JSONObject();
        result.put("task_id", taskId);
        result.put("flash_result", flash);
        return result.toJSONString();
    }

    private static int bits(byte[] data, int from, int count) {
        int value = 0;
        for (int i = from; i < from + count; i++) {
            value = (value << 1) | ((data[i >> 3] >> (7 - (i & 7))) & 1);
        }
        return value;
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static boolean hasKey(String params) {
        JSONObject object = parse(params);
        return object != null && !isEmpty(object.getString("app_key")) && !isEmpty(object.getString("token"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject parse(String json) {
        try {
            return JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** One live dialog: pulls audio, finds the stretches of speech in it and reports them. */
    private static final class Listener extends Thread {
        private final INativeNuiCallback cb;
        private final int rate;
        private final long maxSilence;
        private final boolean partials;
        volatile boolean running = true;
        /** Positions and lengths count samples heard since the dialog started. */
        private long clock, begin, end, silence, voiced;
        private double energy;
        private int index, frames;
        private boolean inSpeech;

        Listener(INativeNuiCallback cb, int rate, int maxSilenceMs, boolean partials) {
            super("nui-dialog");
            setDaemon(true);
            this.cb = cb;
            this.rate = rate;
            this.maxSilence = (long) rate * maxSilenceMs / 1000;
            this.partials = partials;
        }

        @Override
        public void run() {
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            int len = rate * FRAME_MS / 1000 * 2;
            byte[] buffer = new byte[len];
            while (running) {
                int n = Math.min(cb.onNuiNeedAudioData(buffer, len), len);
                if (n >= 2) {
                    hear(buffer, n / 2);
                } else {
                    try {
                        Thread.sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        running = false;
                    }
                }
            }
            if (inSpeech) report(Constants.NuiEvent.EVENT_SENTENCE_END);
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        }

        private void hear(byte[] pcm, int samples) {
            double sum = 0;
            for (int i = 0; i < samples; i++) {
                int s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
                sum += (double) s * s;
            }
            double level = dbfs(sum, samples);
            cb.onNuiAudioRMSChanged((float) level);
            if (level > SPEECH_DBFS) {
                if (!inSpeech) {
                    inSpeech = true;
                    index++;
                    begin = clock;
                    energy = 0;
                    voiced = 0;
                    frames = 0;
                }
                end = clock + samples;
                silence = 0;
                energy += sum;
                voiced += samples;
            } else if (inSpeech) {
                silence += samples;
            }
            clock += samples;
            if (!inSpeech) return;
            if (silence >= maxSilence) {
                report(Constants.NuiEvent.EVENT_SENTENCE_END);
                inSpeech = false;
            } else if (partials && ++frames % PARTIAL_EVERY_FRAMES == 0) {
                report(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT);
            }
        }

        private void report(Constants.NuiEvent event) {
            boolean last = event == Constants.NuiEvent.EVENT_SENTENCE_END;
            JSONObject payload = new JSONObject();
            payload.put("index", index);
            payload.put("begin_time", begin * 1000 / rate);
            payload.put("time", end * 1000 / rate);
            payload.put("result", String.format(Locale.US, "[%.2f s-%.2f s] speech for %.2f s at %.1f dBFS%s",
                    begin / (double) rate, end / (double) rate, (end - begin) / (double) rate, dbfs(energy, voiced),
                    last ? ".\n" : "..."));
            JSONObject result = new JSONObject();
            result.put("payload", payload);
            cb.onNuiEventCallback(event, SUCCESS, 0, null, new AsrResult(result.toJSONString()));
        }

        /** Mean power of samples whose squares add up to sum, in dB below full scale (at least -100). */
        private static double dbfs(double sum, long samples) {
            if (samples == 0 || sum == 0) return -100;
            return Math.max(-100, 10 * Math.log10(sum / samples / (32768.0 * 32768.0)));
        }
    }
}
