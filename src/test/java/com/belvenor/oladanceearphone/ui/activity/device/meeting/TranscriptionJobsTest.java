package com.belvenor.oladanceearphone.ui.activity.device.meeting;

import static com.belvenor.oladanceearphone.testing.StandIns.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.testing.ShadowHeadsetAdapter;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuUtils;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.PcmInfo;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.TaskCacheInfo;
import com.belvenor.oladanceearphone.ui.fragment.HomeFragment;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.tuicore.manager.MMKVKits;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/**
 * The three transcription jobs, from the home screen's meeting button through the meeting-type
 * screen: the earbuds stand-in streams its MP3 clip (0.5 s quiet, 1 s tone, 1 s quiet, 0.5 s
 * noise, 0.5 s quiet, looped), the app decodes it and the speech stand-in reports what it hears.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowHeadsetAdapter.class)
public class TranscriptionJobsTest {

    /** A finished sentence of the live recognizer: the tone, about a second long, at about -23 dBFS. */
    private static final Pattern TONE_SENTENCE = Pattern.compile("\\[\\d\\.\\d\\d s-\\d\\.\\d\\d s\\] speech for 1\\.\\d\\d s at -2\\d\\.\\d dBFS\\.\n");

    /**
     * Home screen controller, set only by openMeetingTypes; it stays null in tests that never open
     * the home screen, which is why closeScreens checks it.
     */
    private ActivityController<MainActivity> main;
    /**
     * Screens opened through follow, with the front one on top; each is paused when the next is
     * pushed.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        // The true argument commits the clear synchronously, so preferences from an earlier test
        // are gone before the app reads them.
        SPUtils.getInstance().clear(true);
        MMKVKits.saveMainPos(0);
        // A static flag that survives between tests in the same sandbox, so it is reset here.
        HomeFragment.isLastDevice = false;
        BluetoothInteractiveManager.shared().configureConnectNewDevice();
    }

    @After
    public void closeScreens() {
        // Pops in reverse opening order so the front screen is torn down first; each goes down
        // through pause, stop and destroy.
        while (!screens.isEmpty()) {
            screens.pop().pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        BluetoothInteractiveManager.shared().closeAllConnection();
        EarbudsStandIn.reset();
    }

    // ----------------------------------------------------------------------------- the jobs

    @Test
    public void liveMeetingIsTranscribed() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.MINUS);
        Activity types = openMeetingTypes(earbuds);
        // The language row is picked on the type screen, and the meeting screen is expected to
        // show it.
        row(list(types, R.id.rec_language), "English").performClick();
        types.findViewById(R.id.tv_recording).performClick();
        Activity meeting = follow();
        assertEquals(BleMeetingActivity.class, meeting.getClass());
        assertEquals("English", text(meeting, R.id.tv_language));
        // The start tap waits until the recognizer's model directory exists, for up to 5 s.
        assertTrue("recognizer set up", StandIns.waitFor(() -> new File(CommonUtils.getModelPath(meeting)).isDirectory(), 5000));

        // The same view starts recording here and stops it on the second tap below.
        meeting.findViewById(R.id.iv_start_recording).performClick();
        waitForTranscript(meeting, TONE_SENTENCE);
        assertEquals("记录中", text(meeting, R.id.tv_title));
        assertTrue(earbuds.state.meetingMp3On);

        meeting.findViewById(R.id.iv_start_recording).performClick();
        assertTrue("stopped", StandIns.waitFor(() -> !earbuds.state.meetingMp3On && "待记录".equals(text(meeting, R.id.tv_title)), 5000));
        // The finished sentence is still in the transcript after recording stops.
        assertTrue(TONE_SENTENCE.matcher(text(meeting, R.id.tv_current_index)).find());
    }

    @Test
    public void musicRecordingIsTranscribedInThePickedLanguage() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.PEASHOOTER);
        Activity types = openMeetingTypes(earbuds);
        // The audio-recording type leads to the music screen instead of the meeting screen.
        row(list(types, R.id.rec_meeting_type), types.getString(R.string.meeting_audio_recording)).performClick();
        types.findViewById(R.id.tv_recording).performClick();
        Activity music = follow();
        assertEquals(BleMusicMeetingActivity.class, music.getClass());
        music.findViewById(R.id.tv_language).performClick();
        // A one-element array lets the lambda hand the found view out, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] languages = new RecyclerView[1];
        assertTrue("language picker", StandIns.waitFor(() -> (languages[0] = (RecyclerView) shown(music, R.id.rv_list)) != null, 5000));
        row(languages[0], "Deutsch").performClick();
        assertEquals("Deutsch", text(music, R.id.tv_language));

        music.findViewById(R.id.iv_start_recording).performClick();
        waitForTranscript(music, TONE_SENTENCE);
        // Music recording uses the music stream; the meeting stream must stay off.
        assertTrue(earbuds.state.musicMp3On);
        assertFalse(earbuds.state.meetingMp3On);

        music.findViewById(R.id.iv_start_recording).performClick();
        assertTrue("stopped", StandIns.waitFor(() -> !earbuds.state.musicMp3On, 5000));
    }

    @Test
    public void recordedFileIsTranscribedAndSaved() throws IOException {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.MINUS);
        BleMeetingFileActivity file = openFileScreen(earbuds);
        file.findViewById(R.id.iv_start_recording).performClick();
        // segments of 10 frames (0.36 s): the first is quiet, the second holds the start of the tone
        waitForTranscript(file, Pattern.compile("^\\[0\\.00 s-0\\.36 s\\] no sound in a 0\\.36 s recording \\(10 MP3 frames, 80 kbps\\)\\.\n"
                + "\\[0\\.\\d\\d s-0\\.36 s\\] sound for 0\\.\\d\\d s of a 0\\.36 s recording \\(10 MP3 frames, 80 kbps\\)\\.\n"));

        file.findViewById(R.id.iv_start_recording).performClick();
        assertTrue("stopped", StandIns.waitFor(() -> !earbuds.state.meetingMp3On, 5000));
        // Each frame is 360 bytes: 576 samples at 16 kHz last 0.036 s, and at 80 kbps that is
        // 80000 × 0.036 / 8 = 360 bytes, so 10 frames make the 0.36 s segments.
        byte[] total = read(new File(file.mCurrentFilePath));
        // At least 20 frames means both transcribed segments were kept, and the modulo check means
        // only whole frames were written.
        assertTrue("whole recording saved: " + total.length, total.length >= 20 * 360 && total.length % 360 == 0);
        for (int at = 0; at < total.length; at += 360) {
            // Every frame must start with the same two header bytes; masking with 0xFF keeps
            // Java's signed bytes from turning the shifted value negative.
            assertEquals("frame at " + at, 0xFFF3, ((total[at] & 0xFF) << 8) | (total[at + 1] & 0xFF));
        }
    }

    // ----------------------------------------------------------------------------- the rules under them

    @Test
    public void brokenSegmentIsSkippedAndTheNextOnesStillTranscribed() throws IOException {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.MINUS);
        BleMeetingFileActivity file = openFileScreen(earbuds);
        // 3600 zero bytes are as long as 10 frames but hold no frame header.
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.mp3");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[3600]);
        }
        // Queued before the start tap, so the broken file is waiting ahead of the recorded
        // segments.
        file.mMp3CacheList.offer(broken.getPath());
        file.findViewById(R.id.iv_start_recording).performClick();
        // The quiet first segment must still appear and be followed by another line, so a broken
        // file yields no line and does not stop the job.
        waitForTranscript(file, Pattern.compile("^\\[0\\.00 s-0\\.36 s\\] no sound in a 0\\.36 s recording \\(10 MP3 frames, 80 kbps\\)\\.\n\\["));
    }

    /** Each decoded MP3 frame (576 samples) is cut into 640-byte pieces; a short piece reaches the recognizer as silence. */
    @Test
    public void decodedFramesReachTheRecognizerIn20msSlices() {
        // 1152 bytes are 576 16-bit samples, one decoded frame; no value is zero, so a copied
        // slice can be told apart from the zero fill checked later.
        byte[] frame = new byte[1152];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i % 100 + 1);
        }
        // 640 bytes are 320 samples, 20 ms at 16 kHz, so the frame splits into 640 + 512.
        List<byte[]> slices = NiuUtils.slicePcmData(frame, 640);
        assertEquals(2, slices.size());
        assertArrayEquals(Arrays.copyOfRange(frame, 0, 640), slices.get(0));
        assertArrayEquals(Arrays.copyOfRange(frame, 640, 1152), slices.get(1));

        // The meeting screen is built on its own, with no connection, just to call its recognizer
        // callbacks.
        BleMeetingActivity meeting = Robolectric.buildActivity(BleMeetingActivity.class).setup().get();
        for (byte[] slice : slices) {
            PcmInfo info = new PcmInfo();
            info.setBuffer(slice);
            meeting.mAudioCacheList.offer(info);
        }
        byte[] buffer = new byte[640];
        // Before the audio state reports open, the callback hands over nothing even though data is
        // queued.
        assertEquals("audio not open yet", 0, meeting.onNuiNeedAudioData(buffer, 640));
        meeting.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        assertEquals(640, meeting.onNuiNeedAudioData(buffer, 640));
        assertArrayEquals(slices.get(0), buffer);
        // The 512-byte slice still reports 640 bytes but leaves the buffer all zeros, which is how
        // a short piece reaches the recognizer as silence.
        assertEquals(640, meeting.onNuiNeedAudioData(buffer, 640));
        assertArrayEquals(new byte[640], buffer);
        assertEquals("queue empty", 0, meeting.onNuiNeedAudioData(buffer, 640));
    }

    /** The file job keeps at most eight segments waiting for the transcriber; uploaded and finished ones free their place. */
    @Test
    public void atMostEightSegmentsWaitForTheTranscriber() {
        Map<String, TaskCacheInfo> tasks = new HashMap<>();
        // Seven distinct ids are added, one under the cap of eight.
        for (int i = 0; i < 7; i++) {
            NiuUtils.addFileTranscriber(tasks, "task" + i, "/segment" + i);
        }
        // A repeated id does not take a new place, so the cap is still not reached.
        NiuUtils.addFileTranscriber(tasks, "task0", "/again");
        assertFalse(NiuUtils.isTranscriberMax(tasks));
        NiuUtils.addFileTranscriber(tasks, "task7", "/segment7");
        assertTrue(NiuUtils.isTranscriberMax(tasks));
        // Marking task3 with state 1 frees its place, 8 → 7 counted.
        NiuUtils.updateFileTranscriber(tasks, "task3", 1);
        assertFalse(NiuUtils.isTranscriberMax(tasks));
        // Adding task8 brings the count back to eight, and removing task5 lowers it to seven.
        NiuUtils.addFileTranscriber(tasks, "task8", "/segment8");
        NiuUtils.removeFileTranscriber(tasks, "task5");
        assertFalse(NiuUtils.isTranscriberMax(tasks));
    }

    // ----------------------------------------------------------------------------- helpers

    /** The home screen with these earbuds connected, then the meeting-type screen from their meeting button. */
    private Activity openMeetingTypes(StandInEarbuds earbuds) {
        // The device must be saved and paired before the home screen is built, so the app finds it
        // at start.
        known(earbuds);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View[] button = new View[1];
        assertTrue("connected, meeting button shown", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnect(earbuds.address)
                && BluetoothInteractiveManager.shared().isConnected()
                && (button[0] = shown(main.get(), R.id.iv_meeting_record)) != null, 30000));
        button[0].performClick();
        Activity types = follow();
        assertEquals(BleMeetingTypeActivity.class, types.getClass());
        return types;
    }

    private BleMeetingFileActivity openFileScreen(StandInEarbuds earbuds) {
        Activity types = openMeetingTypes(earbuds);
        // The phone-recording type leads to the file screen; the cast fails the test if another
        // screen opens.
        row(list(types, R.id.rec_meeting_type), types.getString(R.string.meeting_phone_recording)).performClick();
        types.findViewById(R.id.tv_recording).performClick();
        return (BleMeetingFileActivity) follow();
    }

    /** Earbuds added on this phone before: in the app's device list and paired with the phone as a headset. */
    private static void known(StandInEarbuds earbuds) {
        BleDeviceInfo info = new BleDeviceInfo();
        info.setDeviceName(earbuds.state.name);
        DeviceData device = new DeviceData(new BleSystemData().setModelId(earbuds.model)
                .setDeviceId(earbuds.address).setMacAddress(earbuds.bleAddress), info);
        device.name = earbuds.state.name;
        List<DeviceData> devices = DeviceManager.shared().getConnectedDevices();
        devices.add(0, device);
        DeviceManager.shared().saveConnectedDeviceList(devices);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Robolectric's shadows mark the headset as connected and as the only bonded device.
        BluetoothDevice headset = adapter.getRemoteDevice(earbuds.address);
        shadowOf(headset).setConnected(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(headset)));
    }

    /** The next activity the app started, in front of the current one. */
    private Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        // Waits up to 5 s for the app to start an activity, then takes that intent off the queue.
        assertTrue("activity started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(app).getNextStartedActivity();
        (screens.isEmpty() ? main : screens.peek()).pause();
        try {
            // The activity class comes from the intent's component, and setup runs it through
            // create, start and resume.
            screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return screens.peek().get();
    }

    private static void waitForTranscript(Activity screen, Pattern expected) {
        // Polls for up to 20 s; a failure message carries the transcript seen so far.
        boolean found = StandIns.waitFor(() -> expected.matcher(text(screen, R.id.tv_current_index)).find(), 20000);
        assertTrue("transcript so far: " + text(screen, R.id.tv_current_index), found);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String rowText) {
        View[] row = new View[1];
        assertTrue("row " + rowText, StandIns.waitFor(() -> {
            // A RecyclerView creates its child rows only during layout, so each poll measures and
            // lays it out at 1080 px wide and at most 4000 px high.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Only rows currently laid out are searched; if several match, the last one is taken.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), rowText)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 5000));
        return row[0];
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return in.readAllBytes();
        }
    }
}
