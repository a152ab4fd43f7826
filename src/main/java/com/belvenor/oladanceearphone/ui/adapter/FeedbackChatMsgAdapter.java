/*
 * Binds one feedback message per row: a label with the sender's email, the creation time, the
 * message text and an attachment marker.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.belvenor.oladanceearphone.databinding.ItemFeedbackMsgBinding;
import com.belvenor.oladanceearphone.model.FeedbackMsgModel;

public class FeedbackChatMsgAdapter extends BaseBindingAdapter<ItemFeedbackMsgBinding, FeedbackMsgModel> {

    @Override
    protected void convert(VBViewHolder<ItemFeedbackMsgBinding> holder, FeedbackMsgModel model) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getVb().layoutFirst.getLayoutParams();
        // Messages from the current user show their display email; all others show the support
        // email.
        if (model.isMe()){
            holder.getVb().tvLabel.setText(model.getDisplayUserEmail());
        }else{
            holder.getVb().tvLabel.setText(model.getSupportEmail());
        }
        // Every row shows the main divider and hides the sub divider.
        holder.getVb().divider.setVisibility(View.VISIBLE);
        holder.getVb().dividerSub.setVisibility(View.GONE);
        holder.getVb().layoutFirst.setLayoutParams(layoutParams);
        holder.getVb().tvTime.setText(model.getDisplayCreateTime());
        // The attachment label appears only when the message has a picture.
        holder.getVb().tvAttachmentPicture.setVisibility(model.hasAttachmentPicture() ? View.VISIBLE : View.GONE);
        holder.getVb().tvContent.setText(model.getContent());
    }
}
