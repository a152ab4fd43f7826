/*
 * Fills the bubble of text-type rows with the bean's extra text. A long press reports the message
 * to the row's listener. When the message carries a sound element, a tap toggles playback through
 * the shared audio player, after fetching the sound's url from the IM service.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.CoreAudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a message as its text (text, voice, notices and the rest); a tap on a voice message plays
 * it, a long press opens the message menu.
 */
public class TextMessageHolder extends MessageContentHolder {
    /**
     * Found in initItemVariableLayout, which runs from the superclass constructor. The field has
     * no initializer, so that value is kept.
     */
    private TextView text;

    public TextMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips;
    }

    @Override
    protected void initItemVariableLayout() {
        super.initItemVariableLayout();
        text = itemView.findViewById(R.id.chat_tips_tv);
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        text.setText(msg.getExtra());
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                // Consumes the long press so the tap handler below does not also fire.
                return true;
            }
        });
        V2TIMMessage message = msg.getV2TIMMessage();
        final V2TIMSoundElem sound = message == null ? null : message.getSoundElem();
        if (sound == null) {
            // Clears a play handler that a reused holder may keep from an earlier voice message.
            text.setOnClickListener(null);
            return;
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is shared, so a tap while any sound plays stops it and starts
                // nothing. A second tap then plays this message.
                if (CoreAudioPlayer.getInstance().isPlaying()) {
                    CoreAudioPlayer.getInstance().stopPlay();
                    return;
                }
                // The url is fetched on each tap, and playback starts only in the callback, after
                // the fetch succeeds.
                sound.getUrl(new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        CoreAudioPlayer.getInstance().startPlay(url, null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(itemView.getContext(), "getSoundUrl failed code = " + code + ", info = " + desc, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
