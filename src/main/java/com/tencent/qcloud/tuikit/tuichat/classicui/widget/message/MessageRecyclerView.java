/*
 * Shows the presenter's message list as rows. setPresenter links the view and the presenter both
 * ways, and each presenter change calls onMessagesChanged, which rebinds every row from the
 * presenter's list. The adapter turns each message into a view type, picks the self or other row
 * layout and a holder from that type, and binds the holder with the message, its adapter position
 * and the click listener. Callers can highlight a row with setSelectedPosition and open
 * showItemPopMenu for it. Dismissing the menu clears the highlight.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageReceiverBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ImageMessageReceiverHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.LocationMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.LocationMessageReceiverHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageCommonHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.util.Collections;
import java.util.List;

/**
 * The messages of a chat, oldest first, under an empty header row (adapter position 0, so the
 * message at adapter position p is message p - 1). Long presses open a menu to copy a text or
 * delete a message.
 */
public class MessageRecyclerView extends RecyclerView implements ChatPresenter.MessageListView {
    /**
     * View types for messages are even, and 1 is added for the login user's own messages, so the
     * lowest bit carries the side. The header uses -1, which the adapter checks before any parity
     * test.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_LOCATION = 4;

    private ChatPresenter presenter;
    private OnItemClickListener onItemClickListener;
    /**
     * Adapter position of the highlighted row. -1 matches no row, since positions start at 0.
     */
    private int selectedPosition = -1;

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        // setMessageListView notifies at once, so the list draws whatever the presenter already
        // holds.
        presenter.setMessageListView(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Rebinds all rows, because each holder copies the listener only when it is bound.
        getAdapter().notifyDataSetChanged();
    }

    private List<TUIMessageBean> messages() {
        // With no presenter yet the list is empty, which leaves only the header row.
        return presenter == null ? Collections.<TUIMessageBean>emptyList() : presenter.getMessages();
    }

    @Override
    public void onMessagesChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void scrollToEnd() {
        // The item count includes the header, so this is the newest message's row. With no
        // messages it is the header at 0.
        scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /**
     * Highlights the row at this adapter position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The menu of a message: copy (texts only) and delete. index is the message's place in the
     * list.
     */
    public void showItemPopMenu(int index, final TUIMessageBean messageBean, View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        final boolean isText = messageBean.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        if (isText) {
            // Item id 1 is copy and id 2 is delete. The click listener only tests for id 1, so any
            // other item is treated as delete.
            menu.getMenu().add(0, 1, 0, android.R.string.copy);
        }
        menu.getMenu().add(0, 2, 1, R.string.delete);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text is the bean's extra, the same text a TextMessageHolder
                    // shows.
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageBean.getExtra()));
                } else if (presenter != null) {
                    presenter.deleteMessage(messageBean);
                }
                return true;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                // Closing the menu, by choosing an item or by touching outside, clears the
                // highlight.
                setSelectedPosition(-1);
            }
        });
        menu.show();
    }

    /**
     * A translation has the same menu as its message.
     */
    public void showTranslationItemPopMenu(int index, TUIMessageBean messageBean, View anchor) {
        showItemPopMenu(index, messageBean, anchor);
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // One extra row for the header.
            return messages().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // Header offset: adapter position p shows message p - 1.
            TUIMessageBean msg = messages().get(position - 1);
            int type = TYPE_TEXT;
            // Image rows are chosen by the bean's class, not by the element type. Any other kind
            // that is not a location falls to the text type.
            if (msg instanceof ImageMessageReceiverBean) {
                type = TYPE_IMAGE;
            } else if (msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
                type = TYPE_LOCATION;
            }
            // Example: an own location message gives 4 + 1 = 5, and a received image gives 2.
            return type + (msg.isSelf() ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }
            // Example: type 5 is odd, so the self layout is inflated, and 5 - 1 = 4 selects the
            // self location holder. The header's -1 returned earlier and never reaches this point.
            boolean self = viewType % 2 == 1;
            View item = LayoutInflater.from(parent.getContext()).inflate(self
                    ? R.layout.message_adapter_item_content_self : R.layout.message_adapter_item_content_other, parent, false);
            switch (viewType - (self ? 1 : 0)) {
                case TYPE_IMAGE:
                    return new ImageMessageReceiverHolder(item);
                case TYPE_LOCATION:
                    // Only location rows have a separate holder for each side. Image and text rows
                    // use one holder for both layouts.
                    return self ? new LocationMessageHolder(item) : new LocationMessageReceiverHolder(item);
                default:
                    return new TextMessageHolder(item);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header row has a plain holder and nothing to bind.
            if (!(holder instanceof MessageCommonHolder)) {
                return;
            }
            MessageCommonHolder messageHolder = (MessageCommonHolder) holder;
            messageHolder.setOnItemClickListener(onItemClickListener);
            // The holder receives the presenter's own list, not a copy.
            messageHolder.setDataSource(messages());
            messageHolder.layoutViews(messages().get(position - 1), position);
            // Compared with the adapter position, so the header offset is already included in
            // selectedPosition.
            if (position == selectedPosition) {
                messageHolder.setHighLightBackground(Color.parseColor("#33000000"));
            } else {
                messageHolder.clearHighLightBackground();
            }
        }
    }
}
