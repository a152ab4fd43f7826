/*
 * Binds a sound-status message by casting it to SoundMessageStatusBean and logging its local
 * custom data under the SOUND_MESSAGE tag. The audio layout is inflated, but binding sets nothing
 * on its views.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageStatusBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * 语音消息
 */
public class SoundMessageStatusHolder extends MessageContentHolder {

    private static final int UNREAD = 0;
    private static final int READ = 1;

    private ImageView audioPlayImage;
    private LinearLayout audioContentView;
    private TextView audioTimeText;

    public SoundMessageStatusHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_audio;
    }

    @Override
    protected void setVariableLayout(int res) {
        super.setVariableLayout(res);

    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        // Binding any other bean type fails here with a ClassCastException.
        final SoundMessageStatusBean soundMessage = (SoundMessageStatusBean) msg;

        LogUtils.iTag("SOUND_MESSAGE", soundMessage.getV2TIMMessage().getLocalCustomData());
    }

}
