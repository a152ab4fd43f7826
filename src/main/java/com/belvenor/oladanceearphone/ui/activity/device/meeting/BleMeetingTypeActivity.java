/*
 * Builds two single-choice lists, the languages NiuUtils gives for CN_APP_KEY and the
 * transcription types, plus a button that reads the choices when tapped. Neither list stores a
 * chosen index: each model's select flag holds the choice, the click listeners rewrite those
 * flags, and startRecording scans them again at tap time. So the screen opened, and the extras it
 * gets, depend only on the flags set at that moment.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleMeetingTypeBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.adpter.LanguageAdapter;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.adpter.MeetingTypeAdapter;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.LanguageModel;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.MeetingTypeModel;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuUtils;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;

import java.util.List;

/**
 * Picks the language and the kind of transcription, then opens its screen: type 0 the live
 * meeting (BleMeetingActivity, given the language's app id and name), type 1 music / recording
 * (BleMusicMeetingActivity, which has its own language picker), type 2 a recorded file
 * (BleMeetingFileActivity).
 */
public class BleMeetingTypeActivity extends BaseActivity {
    ActBleMeetingTypeBinding mBinding;
    private final LanguageAdapter languageAdapter = new LanguageAdapter();
    private final MeetingTypeAdapter typeAdapter = new MeetingTypeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleMeetingTypeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.meeting_record_title));

        mBinding.recLanguage.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recLanguage.setAdapter(languageAdapter);
        // The list comes straight from NiuUtils, so any row it returns already selected counts as
        // chosen until the user taps another.
        languageAdapter.setNewInstance(NiuUtils.getLanguages(NiuUtils.CN_APP_KEY));
        // Clears every flag and sets only the tapped one, which keeps at most one language chosen;
        // the whole list is redrawn because the row that lost its selection changes as well.
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<LanguageModel> data = languageAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
        });

        mBinding.recMeetingType.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recMeetingType.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(NiuUtils.getMeetingType());
        // Same single-choice scheme as the language list, on the type rows.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MeetingTypeModel> data = typeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
        });

        // The tap is routed through ThrottleFirstTools rather than a plain click listener;
        // startRecording does the rest.
        ThrottleFirstTools.ClickEvent(this, mBinding.tvRecording, unit -> startRecording());
    }

    private void startRecording() {
        // Defaults to 0, so with no type selected the live meeting opens. The loop does not stop
        // at the first match, so the last selected row wins. Example: rows typed 0, 1, 2 with only
        // the third selected give type 2 and open BleMeetingFileActivity.
        int type = 0;
        for (MeetingTypeModel model : typeAdapter.getData()) {
            if (model.isSelect()) {
                type = model.getType();
            }
        }
        if (type == 1) {
            BleMusicMeetingActivity.start(mContext);
        } else if (type == 2) {
            BleMeetingFileActivity.start(mContext);
        } else {
            // Only this branch passes extras. If no language is selected the loop adds none, and
            // BleMeetingActivity starts without appId or language.
            Intent intent = new Intent(mContext, BleMeetingActivity.class);
            for (LanguageModel language : languageAdapter.getData()) {
                if (language.isSelect()) {
                    intent.putExtra("appId", language.getAppId());
                    intent.putExtra("language", language.getName());
                }
            }
            startActivity(intent);
        }
    }
}
