/*
 * Collects static helpers for a meeting-recording feature that feeds 16 kHz PCM audio to the
 * NativeNui speech SDK and keeps related files on disk. doInit copies the SDK assets, builds a
 * JSON init string with genInitParams, initializes the engine and, only when that succeeds,
 * applies the recognition settings from genParams. Audio helpers build silent frame buffers, slice
 * byte arrays into fixed-size chunks and turn 16-bit samples into bytes in either byte order.
 * Other helpers track file-transcription tasks in a map the caller owns, append text and MP3 data
 * to files, and build the language and meeting-type lists for the UI.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.NativeNui;
import com.sollaria.module_base.base_util.FileUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveMp3Command;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.LanguageModel;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.MeetingTypeModel;
import com.belvenor.oladanceearphone.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds only static members; the mutable state is the two public static strings, which any caller
 * may reassign.
 */
public class NiuUtils {
    private static final String TAG = "DemoUtils";
    public static final int SAMPLE_RATE = 16000;
    /**
     * Evaluates to 20*2*1*16000/1000 = 640 bytes, the size of every silent frame that getEmptyPcm
     * creates.
     */
    public static final int WAVE_FRAM_SIZE = 20 * 2 * 1 * SAMPLE_RATE / 1000;
    public static String CN_APP_KEY = "YOUR_APP_KEY_ZH_CN";

    public static String ip = "";

    /**
     * Returns 1 when the path already exists, even if it is a plain file, -1 when mkdirs fails and
     * 0 on success; the separator appended below only changes the log text, since the File was
     * built first.
     */
    public static int createDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            Log.w(TAG, "The directory [ " + dirPath + " ] has already exists");
            return 1;
        }

        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }

        if (!file.mkdirs()) {
            Log.e(TAG, "create directory [ " + dirPath + " ] failed");
            return -1;
        }

        Log.d(TAG, "create directory [ " + dirPath + " ] success");
        return 0;
    }

    /**
     * The prefix test is case-sensitive: with manufacturer "xyz" and model "xyz a1" the result is
     * "Xyz A1", but with model "Xyz a1" the prefix test fails and the result is "Xyz Xyz a1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * The value ends up as "device_id" in every init-parameter string built below.
     */
    public static String getDeviceId() {
        return android.os.Build.SERIAL;
    }

    /**
     * Capitalizes the first letter of each whitespace-separated word; a leading non-letter does
     * not use up the flag, so "9abc def" becomes "9Abc Def". Null or empty input is returned as
     * is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Splits pcmData into copies of chunkSize bytes with a shorter final piece, so 1000 bytes at
     * 360 give 360, 360 and 280. An empty array gives an empty list; chunkSize must be positive,
     * since zero never advances the offset.
     */
    public static List<byte[]> slicePcmData(byte[] pcmData, int chunkSize) {
        List<byte[]> pcmList = new ArrayList<>();
        ByteBuffer byteBuffer = ByteBuffer.wrap(pcmData);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int offset = 0;
        int remainingBytes = pcmData.length;

        while (offset < remainingBytes) {
            int bytesToRead = Math.min(chunkSize, remainingBytes - offset);
            byte[] chunk = new byte[bytesToRead];
            // The buffer's own position moves with each get, so the slices come out in order
            // without passing offset to the buffer.
            byteBuffer.get(chunk, 0, bytesToRead);
            pcmList.add(chunk);
            offset += chunkSize;
        }
        return pcmList;
    }

    /**
     * 16-bit short 数组转换
     */
    public static byte[] toByteArray(short[] rawData) {
        int shortArrsize = rawData.length;
        byte[] bytes = new byte[shortArrsize * 2];

        for (int i = 0; i < shortArrsize; i++) {
            bytes[i * 2] = (byte) (rawData[i] >> 8);
            bytes[i * 2 + 1] = (byte) (rawData[i] >> 0);
        }
        return bytes;
    }

    /**
     * 获取pcm声音文件
     */
    public static List<byte[]> getFileInputStream(String pcmFile, int chunkSize) {
        try {
            File file = new File(pcmFile);
            byte[] bufferSrc = new byte[(int) file.length()];
            try (FileInputStream fin = new FileInputStream(file)) {
                fin.read(bufferSrc);
            } catch (IOException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
            return slicePcmData(bufferSrc, chunkSize);

        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Builds maxWaveSize zeroed 640-byte frames indexed from 0 and timestamped at creation; zero
     * or a negative size gives an empty list.
     */
    public static List<PcmInfo> getEmptyPcm(int maxWaveSize) {
        List<PcmInfo> bufferPool = new ArrayList<>();
        for (int i = 0; i < maxWaveSize; i++) {
            byte[] bufferSrc = new byte[WAVE_FRAM_SIZE];
            PcmInfo pcmInfo = new PcmInfo();
            pcmInfo.setTime(System.currentTimeMillis());
            pcmInfo.setBuffer(bufferSrc);
            pcmInfo.setIndex(i);
            bufferPool.add(pcmInfo);
        }
        return bufferPool;
    }


    /**
     * 保存文字到本地
     */
    public static boolean saveTextToFile(String text, String filePath) {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(filePath, true);
            fileWriter.write(text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String dstFilePath) {
        // Null or empty paths are ignored, and the result of delete is not checked.
        if (!TextUtils.isEmpty(dstFilePath)) {
            File file = new File(dstFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Names the file after the current millisecond inside FileUtils.createAndroidRootDir() and
     * creates it empty if it is absent. The path is returned even when creation fails, and a
     * second call in the same millisecond returns the same, already existing file.
     */
    public static String createMp3File() {
        String path = FileUtils.createAndroidRootDir() + File.separator + System.currentTimeMillis() + ".mp3";
        try {
            File file1 = new File(path);
            if (!file1.exists()) {
                file1.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;


    }


    public static void saveMp3File(BasicReceiveMp3Command command, String path) {
        FileOutputStream fos = null;
        try {
            // Only the first slice, at most 360 bytes of the command's extra data, is appended to
            // the file. Empty extra data makes get(0) throw, which the catch block below logs.
            List<byte[]> bytes = slicePcmData(command.getExtraData(), 360);
            fos = new FileOutputStream(path, true);
            fos.write(bytes.get(0), 0, bytes.get(0).length);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }


    }


    /**
     * 初始化
     */
    public static boolean doInit(Context app, String ip, NativeNui mNui, INativeNuiCallback iNativeNuiCallback) {

        boolean ret = CommonUtils.copyAssetsData(app);
        if (ret) {
            Utils.LogE("会议录制:复制模型");
        }
        String mAssetPath = CommonUtils.getModelPath(app);

        String logDir = app.getExternalCacheDir().getAbsolutePath() + "/debug_ola";
        createDir(logDir);
        int initRet = mNui.initialize(iNativeNuiCallback, NiuUtils.genInitParams(mAssetPath, logDir, ip), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (initRet == 0) {
            Utils.LogE("会议录制:初始化成功:ret:" + initRet);
            mNui.setParams(NiuUtils.genParams());
            return true;
        } else {
            Utils.LogE("会议录制:初始化失败:ret:" + initRet);
        }


        return false;
    }


    /**
     * 初始化
     */
    public static boolean doInit(Context mContext, String appId, String token, NativeNui mNui, INativeNuiCallback iNativeNuiCallback) {

        boolean ret = CommonUtils.copyAssetsData(mContext);
        if (ret) {
            Utils.LogE("会议录制:复制模型");
        }
        String mAssetPath = CommonUtils.getModelPath(mContext);

        String logDir = mContext.getExternalCacheDir().getAbsolutePath() + "/debug_ola";
        createDir(logDir);
        int initRet = mNui.initialize(iNativeNuiCallback, NiuUtils.genInitParams(mAssetPath, logDir, appId, token), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (initRet == 0) {
            Utils.LogE("会议录制:初始化成功:ret:" + initRet);
            mNui.setParams(NiuUtils.genParams());
            return true;
        } else {
            Utils.LogE("会议录制:初始化失败:ret:" + initRet);
        }


        return false;
    }

    /**
     * Offers 150 zeroed buffers of byteBufferSize bytes to the queue, indexed 1 to 150 because y
     * is incremented before use, unlike the 0-based indexes in getEmptyPcm.
     */
    public static void initAudioData(ConcurrentLinkedQueue<PcmInfo> bufferQueue, int byteBufferSize) {
        int y = 0;
        for (int i = 0; i < 150; i++) {
            y++;
            byte[] buffer = new byte[byteBufferSize];
            for (int x = 0; x < buffer.length; x++) {
                buffer[x] = 0;
            }
            PcmInfo pcmInfo = new PcmInfo();
            pcmInfo.setTime(System.currentTimeMillis());
            pcmInfo.setBuffer(buffer);
            pcmInfo.setIndex(y);
            bufferQueue.offer(pcmInfo);
        }
    }

    /**
     * Serializes an empty JSONObject, so the result is "{}".
     */
    public static String genDialogParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            params = nls_config.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    // SDK 初始化参数（JSON 字符串）
    public static String genInitParams(String workpath, String debugpath, String ip) {
        String str = "";
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", ip);
            object.put("token", "YOUR_ACCESS_TOKEN");
            object.put("device_id", getDeviceId());

            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");

            object.put("workspace", workpath);
            object.put("debug_path", debugpath);
            object.put("save_wav", "true");
            object.put("service_mode", "1");

            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    // SDK 初始化参数（JSON 字符串），使用传入的 token
    public static String genInitParams(String workpath, String debugpath, String ip, String token) {
        String str = "";
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", ip);
            object.put("token", token);
            object.put("device_id", getDeviceId());

            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");

            object.put("workspace", workpath);
            object.put("debug_path", debugpath);
            object.put("save_wav", "true");
            object.put("service_mode", "1");

            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }


    /**
     * Unlike genInitParams, it uses a fixed app_key and token, an https recognizer URL instead of
     * the wss one, and omits save_wav; the whole JSON is written to the info log.
     */
    public static String genInitFileParams(String workpath, String debugpath) {
        String str = "";
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", "YOUR_APP_KEY_ZH_CN");
            object.put("token", "YOUR_ACCESS_TOKEN");

            object.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer");
            object.put("device_id", getDeviceId());

            object.put("workspace", workpath);
            object.put("debug_path", debugpath);
            object.put("service_mode", "1");

            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "InsideUserContext:" + str);

        return str;
    }

    /**
     * Nests the recognition options under "nls_config" beside "service_type". The sample_rate of
     * 16000 matches SAMPLE_RATE, and both doInit variants pass this string to setParams only after
     * initialize succeeds.
     */
    public static String genParams() {
        String str = "";
        JSONObject nls_config = new JSONObject();
        try {
            nls_config.put("enable_intermediate_result", true);
            nls_config.put("enable_punctuation_prediction", true);
            nls_config.put("enable_inverse_text_normalization", true);
            nls_config.put("max_sentence_silence", 800);
            nls_config.put("enable_words", true);
            nls_config.put("sample_rate", 16000);
            nls_config.put("sr_format", "pcm");

            JSONObject object = new JSONObject();
            object.put("nls_config", nls_config);
            object.put("service_type", 4);
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Produces {"nls_config":{}}, a config object with no options set.
     */
    public static String genFileParams() {
        String str = "";
        try {
            JSONObject nls_config = new JSONObject();

            JSONObject object = new JSONObject();
            object.put("nls_config", nls_config);
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }


    /**
     * Puts file_path at the top level and declares mp3 format inside nls_config, the extension
     * that createMp3File gives its files.
     */
    public static String genDialogFileParams(String filePath) {
        String str = "";
        try {
            JSONObject object = new JSONObject();
            object.put("file_path", filePath);
            JSONObject nls_config = new JSONObject();
            nls_config.put("format", "mp3");
            object.put("nls_config", nls_config);
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "dialog params: " + str);

        return str;
    }

    /**
     * Inserts a task with status 0 only when taskId is absent; a duplicate id keeps the existing
     * entry with its old path and status.
     */
    public static void addFileTranscriber(Map<String, TaskCacheInfo> mFileCaches, String taskId, String filePath) {

        TaskCacheInfo transcriberInfo = mFileCaches.get(taskId);

        if (transcriberInfo == null) {
            TaskCacheInfo task = new TaskCacheInfo();
            task.setTaskId(taskId);
            task.setFilePath(filePath);
            task.setStatus(0);
            mFileCaches.put(taskId, task);
        }
    }

    /**
     * Unknown task ids are ignored; the put stores the same object again, so the map keeps its
     * size.
     */
    public static void updateFileTranscriber(Map<String, TaskCacheInfo> mFileCaches, String taskId, int status) {

        TaskCacheInfo transcriberInfo = mFileCaches.get(taskId);

        if (transcriberInfo != null) {
            transcriberInfo.setStatus(status);
            mFileCaches.put(taskId, transcriberInfo);
        }
    }

    public static void removeFileTranscriber(Map<String, TaskCacheInfo> mFileCaches, String taskId) {
        TaskCacheInfo transcriberInfo = mFileCaches.get(taskId);
        if (transcriberInfo != null) {
            mFileCaches.remove(taskId);
        }
    }

    /**
     * Counts tasks whose status is still 0 and reports true at 8 or more; for example, 8 such
     * tasks plus any number with other statuses give true, and 7 give false.
     */
    public static boolean isTranscriberMax(Map<String, TaskCacheInfo> mFileCaches) {
        int taskCount = 0;
        for (Map.Entry<String, TaskCacheInfo> entry : mFileCaches.entrySet()) {
            if (entry.getValue().getStatus() == 0) {
                taskCount += 1;
            }
        }
        if (taskCount >= 8) {
            return true;
        }
        return false;
    }

    /**
     * For 0x1234 this gives 0x34 then 0x12, the little-endian order, the reverse of toByteArray.
     */
    public static byte[] shortArrayToByteArray(short[] shortArray) {
        // 每个short元素占2个字节
        byte[] byteArray = new byte[shortArray.length * 2];

        for (int i = 0; i < shortArray.length; i++) {
            // 将short元素转换为两个byte元素并存储到byteArray中
            byteArray[i * 2] = (byte) (shortArray[i] & 0xFF); // 低字节
            byteArray[i * 2 + 1] = (byte) ((shortArray[i] >> 8) & 0xFF); // 高字节
        }

        return byteArray;
    }


    /**
     * The three arrays are parallel, and index i of each describes the same language, so all three
     * must keep ten entries in the same order. The entry whose app id equals appName is marked
     * selected; a null or unmatched appName leaves every entry unselected.
     */
    public static List<LanguageModel> getLanguages(String appName) {
        String[] names = new String[]{"简体中文", "繁体中文", "English", "日本语", "Deutsch", "Français", "España", "Italiano", "한국어", "بالعربية"};
        int[] resIds = new int[]{R.mipmap.ic_lang_cn, R.mipmap.ic_lang_cn, R.mipmap.ic_lang_us, R.mipmap.ic_lang_ja
                , R.mipmap.ic_lang_de, R.mipmap.ic_lang_fr, R.mipmap.ic_lang_sp, R.mipmap.ic_lang_it, R.mipmap.ic_lang_kr, R.mipmap.ic_lang_ai};

        String[] appIds = new String[]{"YOUR_APP_KEY_ZH_CN", "YOUR_APP_KEY_ZH_TW", "YOUR_APP_KEY_EN", "YOUR_APP_KEY_JA", "YOUR_APP_KEY_DE"
                , "YOUR_APP_KEY_FR", "YOUR_APP_KEY_ES", "YOUR_APP_KEY_IT", "YOUR_APP_KEY_KO", "YOUR_APP_KEY_AR"};

        List<LanguageModel> getLanguages = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LanguageModel language = new LanguageModel();
            language.setAppId(appIds[i]);
            language.setName(names[i]);
            language.setResid(resIds[i]);
            if (TextUtils.equals(appName, appIds[i])) {
                language.setSelect(true);
            }
            getLanguages.add(language);
        }
        return getLanguages;
    }

    /**
     * Types 0 to 2 pair each title resource with the description at the same index, and only type
     * 0 starts selected.
     */
    public static List<MeetingTypeModel> getMeetingType() {
        List<MeetingTypeModel> meetingTypes = new ArrayList<>();
        int[] titles = new int[]{R.string.meeting_call_recording, R.string.meeting_audio_recording, R.string.meeting_phone_recording};
        int[] dias = new int[]{R.string.meeting_call_recording_desc, R.string.meeting_audio_recording_desc, R.string.meeting_phone_recording_desc};

        for (int i = 0; i < 3; i++) {
            MeetingTypeModel model = new MeetingTypeModel();
            model.setType(i);
            model.setNameId(titles[i]);
            model.setDescId(dias[i]);
            model.setSelect(i == 0);
            meetingTypes.add(model);
        }
        return meetingTypes;
    }
}
