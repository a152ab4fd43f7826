/*
 * Shows conversation rows in a vertical RecyclerView and reports taps on them to one
 * OnConversationListener. setDataSource copies the given rows into the adapter's own list and
 * redraws everything. refresh only redraws, which is enough when something read at bind time has
 * changed, such as the current talk conversation stored in MMKVKits. Each bind fills a row from
 * its ConversationInfo, resets the swipe menu and the parts that stay hidden, and attaches fresh
 * click handlers. Those handlers look up the listener only when clicked, so a listener set after
 * binding still receives events.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollaria.module_base.base_util.TimeUtil;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.databinding.ConversationListItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of conversations: avatar, name, last message, time and unread count per row, with the
 * row's pin, mute and delete buttons. The talk conversation shows the voice mark.
 */
public class ConversationListLayout extends RecyclerView {

    /**
     * Row events: onItemClick and onItemLongClick come from the row content and carry its view,
     * while the other three come from that row's swipe menu buttons.
     */
    public interface OnConversationListener {
        void onItemClick(View view, ConversationInfo info);

        void onItemLongClick(View view, ConversationInfo info);

        void onTopClick(ConversationInfo info);

        void onMuteClick(ConversationInfo info);

        void onDeleteClick(ConversationInfo info);
    }

    /**
     * Created once with the view, it owns the displayed rows; init hands it to the RecyclerView
     * from both constructors.
     */
    private final ConversationAdapter adapter = new ConversationAdapter();
    private OnConversationListener listener;

    public ConversationListLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    public void setOnConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    /**
     * The list must not be null, since ArrayList.addAll throws on null. Its rows are copied, so
     * later changes to the caller's list are not shown until this is called again.
     */
    public void setDataSource(List<ConversationInfo> list) {
        adapter.data.clear();
        adapter.data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list; editing it redraws nothing until setDataSource or refresh
     * runs.
     */
    public List<ConversationInfo> getDataSource() {
        return adapter.data;
    }

    /**
     * Redraws the rows, e.g. after the talk conversation changed.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private static class ItemHolder extends ViewHolder {
        final ConversationListItemLayoutBinding binding;

        ItemHolder(ConversationListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ConversationAdapter extends Adapter<ItemHolder> {
        final List<ConversationInfo> data = new ArrayList<>();

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ConversationListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ConversationInfo info = data.get(position);
            ConversationListItemLayoutBinding b = holder.binding;
            // a recycled or re-sorted row starts closed; only the user's swipe opens it
            b.swipe.scrollTo(0, 0);
            b.conversationIcon.setConversation(info);
            b.conversationTitle.setText(info.getShowName());
            // A draft takes priority over the last message: the row shows the draft prefix string
            // followed by the draft text.
            if (info.getDraft() != null) {
                b.conversationLastMsg.setText(TUIUtils.getString(R.string.conversation_draft) + info.getDraft().getDraftText());
            } else {
                b.conversationLastMsg.setText(info.getLastMessageText());
            }
            // A time of zero or below leaves the time blank instead of formatting it.
            b.conversationTime.setText(info.getLastMessageTime() > 0 ? TimeUtil.ShowDateStr(info.getLastMessageTime()) : "");
            // The badge is hidden at zero and capped in its text: 7 unread shows 7, while 150
            // shows 99+.
            if (info.getUnRead() > 0) {
                b.conversationUnread.setVisibility(VISIBLE);
                b.conversationUnread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            } else {
                b.conversationUnread.setVisibility(GONE);
            }
            b.notDisturb.setVisibility(info.isShowDisturbIcon() ? VISIBLE : GONE);
            b.notTop.setVisibility(info.isTop() ? VISIBLE : GONE);
            // The voice mark compares the row id with the conversation id read from MMKVKits at
            // each bind, which is why refresh is needed after that value changes.
            b.voiceRtc.setVisibility(TextUtils.equals(MMKVKits.getCurrentConversation(), info.getId()) ? VISIBLE : GONE);
            // These parts are always hidden here; setting them on every bind keeps a recycled row
            // from showing an older state.
            b.conversationAtMsg.setVisibility(GONE);
            b.messageStatusLayout.setVisibility(GONE);
            b.selectCheckbox.setVisibility(GONE);
            b.userStatus.setVisibility(GONE);
            // The menu labels flip with the row's state, so a pinned row offers unpin and a muted
            // row offers unmute.
            b.conversationTop.setText(info.isTop() ? R.string.conversation_cancel_top : R.string.conversation_top);
            b.conversationMute.setText(info.isShowDisturbIcon() ? R.string.conversation_unmute : R.string.mute);
            b.conversationDelete.setText(R.string.delete);
            b.llContent.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, info);
                }
            });
            // Returning true consumes the long press, so no ordinary click follows it, even when
            // no listener is set.
            b.llContent.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick(v, info);
                }
                return true;
            });
            b.conversationTop.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTopClick(info);
                }
            });
            b.conversationMute.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMuteClick(info);
                }
            });
            b.conversationDelete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
