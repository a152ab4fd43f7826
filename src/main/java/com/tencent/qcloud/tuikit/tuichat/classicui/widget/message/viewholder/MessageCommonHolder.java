/*
 * Binds the parts every message row shares, while subclasses supply and fill the bubble content.
 * The constructor finds the shared views, which have different ids in the self and other layouts.
 * It then inflates the subclass layout into the content frame and calls initItemVariableLayout.
 * layoutViews sets the avatar, name, send state and click handlers, then hands off to
 * layoutVariableViews. The adapter calls it on every bind with the row's adapter position.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;

import java.util.List;

/**
 * A row of the message list. The row (message_adapter_item_content_self for the login user's own
 * messages, _other for the rest) holds the avatar, the sender's name, the send state and the
 * bubble; the subclass's getVariableLayout is put into the bubble and filled by
 * layoutVariableViews. Positions are adapter positions.
 */
public abstract class MessageCommonHolder extends RecyclerView.ViewHolder {
    /**
     * Set by the adapter on each bind. It can be null, so every use checks it first.
     */
    protected OnItemClickListener onItemClickListener;
    protected boolean isMultiSelectMode;
    protected boolean isForwardMode;
    /**
     * The bubble.
     */
    protected ViewGroup msgArea;
    private final ViewGroup msgContentFrame;
    private final ImageView userIcon;
    private final TextView userName;
    private final View sendingProgress;
    private final View sendFailIcon;
    /**
     * The list the adapter binds from, which is the presenter's message list.
     */
    private List<TUIMessageBean> dataSource;

    public MessageCommonHolder(View itemView) {
        super(itemView);
        msgArea = find(R.id.msg_area, R.id.msg_area_other);
        msgContentFrame = find(R.id.msg_content_fl, R.id.msg_content_fl_other);
        userIcon = find(R.id.left_user_icon_view, R.id.right_user_icon_view);
        userName = itemView.findViewById(R.id.user_name_tv_other);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        sendFailIcon = itemView.findViewById(R.id.message_status_iv);
        // This runs inside the superclass constructor, before the subclass's field initializers. A
        // subclass field that has an initializer is reassigned after this returns. Views found in
        // initItemVariableLayout must therefore go in fields without one, as TextMessageHolder
        // does.
        setVariableLayout(getVariableLayout());
    }

    /**
     * Each row layout has only one of the two ids, so the self id is tried first and the other id
     * is used when it is missing. If both are missing the result is null, which later code checks.
     */
    private <T extends View> T find(int selfId, int otherId) {
        T view = itemView.findViewById(selfId);
        return view != null ? view : itemView.<T>findViewById(otherId);
    }

    public abstract int getVariableLayout();

    /**
     * Puts the layout into the bubble, then lets the subclass find its views.
     */
    protected void setVariableLayout(int res) {
        // A layout id of 0, or a row without a content frame, inflates nothing, but the subclass
        // hook still runs.
        if (res != 0 && msgContentFrame != null) {
            // attachToRoot is true, so the inflated views become children of the content frame.
            LayoutInflater.from(itemView.getContext()).inflate(res, msgContentFrame, true);
        }
        initItemVariableLayout();
    }

    protected void initItemVariableLayout() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<TUIMessageBean> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<TUIMessageBean> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Fills the common parts of the row, then the bubble.
     */
    public void layoutViews(final TUIMessageBean msg, final int position) {
        // Listeners are set again on every bind because holders are reused for other messages. The
        // captured position and message are those of this bind.
        if (userIcon != null) {
            // A bean without an IM message passes a null url to the image loader.
            GlideEngine.loadUserIcon(userIcon, msg.getV2TIMMessage() == null ? null : msg.getV2TIMMessage().getFaceUrl());
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onUserIconClick(v, position, msg);
                    }
                }
            });
            userIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onUserIconLongClick(v, position, msg);
                    }
                    // Returning true consumes the long press, so no click follows.
                    return true;
                }
            });
        }
        // The name view is looked up only by the other-side id, so it exists only in rows whose
        // layout has that id.
        if (userName != null) {
            userName.setText(msg.getUserDisplayName());
        }
        if (sendingProgress != null) {
            // At most one of the two indicators shows: the progress while sending, or the icon
            // after a failed send. Any other status hides both.
            sendingProgress.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        }
        if (sendFailIcon != null) {
            sendFailIcon.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        }
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /**
     * Marks the row as the selected one.
     */
    public void setHighLightBackground(int color) {
        if (msgArea != null) {
            msgArea.setBackgroundColor(color);
        }
    }

    public void clearHighLightBackground() {
        if (msgArea != null) {
            msgArea.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
