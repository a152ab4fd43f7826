/*
 * Shows a conversation avatar as a grid of up to nine ShadeImageView slots inside a
 * RelativeLayout. setConversation passes one-to-one chats straight to setIconUrls; for groups it
 * uses the given icon list, a single default group image, or member icons fetched through the
 * presenter. Fetched member icons are cached as JSON in MMKV under groupID + "_" +
 * LAST_GROUP_AVATAR. When that fetch fails, the view reads the cache or falls back to an HTTP
 * team-user search, and that search also falls back to the cache on error. initImageView rebuilds
 * the child layout and fills mIconView, and every binding path then indexes into mIconView, so it
 * must run first.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.config.MMKVConfig;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.GsonUtil;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationIconPresenter;

import java.util.ArrayList;
import java.util.List;

public class ConversationIconNewView extends RelativeLayout {

    private String TAG = ConversationIconNewView.class.getSimpleName();

    /**
     * Created in init from every constructor, so it is non-null whenever a member fetch runs.
     */
    private ConversationIconPresenter presenter;

    public ConversationIconNewView(Context context) {
        super(context);
        init();
    }

    public ConversationIconNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationIconNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        presenter = new ConversationIconPresenter();
    }

    /**
     * Holds the visible slots in display order; only initImageView changes it, and binding code
     * uses its size as the loop bound.
     */
    private List<ShadeImageView> mIconView = new ArrayList<>();


    /**
     * Replaces any previous layout and picks one by icon count: 0 and 1 share the single-slot
     * layout, 7 to 9 share one nine-slot layout, and any larger count shows four slots plus a
     * total. Example: 12 URLs gives four slots and the text "12".
     */
    private void initImageView(int size) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        View mainView = null;
        mIconView.clear();
        switch (size) {
            case 1:
            case 0:
                // Count 0 still yields one slot so the empty-list branch of setIconUrls has a view
                // to load the default icon into.
                mainView = inflate(getContext(), R.layout.conversion_icon_1_view, null);
                ShadeImageView siv1 = mainView.findViewById(R.id.icon_1);
                mIconView.add(siv1);
                addView(mainView);
                break;
            case 2:
                mainView = inflate(getContext(), R.layout.conversion_icon_2_view, null);
                ShadeImageView siv2 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv22 = mainView.findViewById(R.id.icon_2);
                mIconView.add(siv2);
                mIconView.add(siv22);
                addView(mainView);
                break;
            case 3:
                mainView = inflate(getContext(), R.layout.conversion_icon_3_view, null);
                ShadeImageView siv3 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv33 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv333 = mainView.findViewById(R.id.icon_3);
                mIconView.add(siv3);
                mIconView.add(siv33);
                mIconView.add(siv333);
                addView(mainView);
                break;
            case 4:
                mainView = inflate(getContext(), R.layout.conversion_icon_view, null);
                ShadeImageView siv4 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv44 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv444 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv4444 = mainView.findViewById(R.id.icon_4);
                mIconView.add(siv4);
                mIconView.add(siv44);
                mIconView.add(siv444);
                mIconView.add(siv4444);
                addView(mainView);
                break;
            case 5:
                mainView = inflate(getContext(), R.layout.conversion_icon_5_view, null);
                ShadeImageView siv5 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv55 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv555 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv5555 = mainView.findViewById(R.id.icon_4);
                ShadeImageView siv55555 = mainView.findViewById(R.id.icon_5);
                mIconView.add(siv5);
                mIconView.add(siv55);
                mIconView.add(siv555);
                mIconView.add(siv5555);
                mIconView.add(siv55555);
                addView(mainView);
                break;
            case 6:
                mainView = inflate(getContext(), R.layout.conversion_icon_6_view, null);
                ShadeImageView siv6 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv66 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv666 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv6666 = mainView.findViewById(R.id.icon_4);
                ShadeImageView siv66666 = mainView.findViewById(R.id.icon_5);
                ShadeImageView siv666666 = mainView.findViewById(R.id.icon_6);
                mIconView.add(siv6);
                mIconView.add(siv66);
                mIconView.add(siv666);
                mIconView.add(siv6666);
                mIconView.add(siv66666);
                mIconView.add(siv666666);
                addView(mainView);
                break;
            case 7:
                mainView = inflate(getContext(), R.layout.conversion_icon_7_view, null);
                ShadeImageView siv7 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv77 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv777 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv7777 = mainView.findViewById(R.id.icon_4);
                ShadeImageView siv77777 = mainView.findViewById(R.id.icon_5);
                ShadeImageView siv777777 = mainView.findViewById(R.id.icon_6);
                ShadeImageView siv7777777 = mainView.findViewById(R.id.icon_7);
                ShadeImageView siv8 = mainView.findViewById(R.id.icon_8);
                ShadeImageView siv9 = mainView.findViewById(R.id.icon_9);
                // The layout has nine slots; hiding 8 and 9 as INVISIBLE keeps their space so the
                // seven shown slots stay in grid position.
                siv9.setVisibility(View.INVISIBLE);
                siv8.setVisibility(View.INVISIBLE);
                mIconView.add(siv7);
                mIconView.add(siv77);
                mIconView.add(siv777);
                mIconView.add(siv7777);
                mIconView.add(siv77777);
                mIconView.add(siv777777);
                mIconView.add(siv7777777);
                addView(mainView);
                break;
            case 8:
                mainView = inflate(getContext(), R.layout.conversion_icon_7_view, null);
                ShadeImageView siv77_1 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv77_2 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv77_3 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv77_4 = mainView.findViewById(R.id.icon_4);
                ShadeImageView siv77_5 = mainView.findViewById(R.id.icon_5);
                ShadeImageView siv77_6 = mainView.findViewById(R.id.icon_6);
                ShadeImageView siv77_7 = mainView.findViewById(R.id.icon_7);
                ShadeImageView siv77_8 = mainView.findViewById(R.id.icon_8);
                ShadeImageView siv77_9 = mainView.findViewById(R.id.icon_9);
                // Only the ninth slot is hidden for eight icons; INVISIBLE still reserves its
                // space.
                siv77_9.setVisibility(View.INVISIBLE);
                mIconView.add(siv77_1);
                mIconView.add(siv77_2);
                mIconView.add(siv77_3);
                mIconView.add(siv77_4);
                mIconView.add(siv77_5);
                mIconView.add(siv77_6);
                mIconView.add(siv77_7);
                mIconView.add(siv77_8);
                addView(mainView);
                break;
            case 9:
                mainView = inflate(getContext(), R.layout.conversion_icon_7_view, null);
                ShadeImageView siv8_1 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv8_2 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv8_3 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv8_4 = mainView.findViewById(R.id.icon_4);
                ShadeImageView siv8_5 = mainView.findViewById(R.id.icon_5);
                ShadeImageView siv8_6 = mainView.findViewById(R.id.icon_6);
                ShadeImageView siv8_7 = mainView.findViewById(R.id.icon_7);
                ShadeImageView siv8_8 = mainView.findViewById(R.id.icon_8);
                ShadeImageView siv8_9 = mainView.findViewById(R.id.icon_9);
                mIconView.add(siv8_1);
                mIconView.add(siv8_2);
                mIconView.add(siv8_3);
                mIconView.add(siv8_4);
                mIconView.add(siv8_5);
                mIconView.add(siv8_6);
                mIconView.add(siv8_7);
                mIconView.add(siv8_8);
                mIconView.add(siv8_9);
                addView(mainView);
                break;
            default:
                // Reached for counts above nine, since a list size is never negative.
                mainView = inflate(getContext(), R.layout.conversion_icon_8_view, null);
                ShadeImageView siv10 = mainView.findViewById(R.id.icon_1);
                ShadeImageView siv100 = mainView.findViewById(R.id.icon_2);
                ShadeImageView siv1000 = mainView.findViewById(R.id.icon_3);
                ShadeImageView siv10000 = mainView.findViewById(R.id.icon_4);
                mIconView.add(siv10);
                mIconView.add(siv100);
                mIconView.add(siv1000);
                mIconView.add(siv10000);
                // The total view is looked up by a core-library id and null-checked, so a layout
                // without it just omits the count.
                TextView mTotalView = mainView.findViewById(com.tencent.qcloud.tuicore.R.id.tv_total);
                if (mTotalView != null) {
                    mTotalView.setText("" + size);
                }
                addView(mainView);

                break;
        }
    }


    /**
     * Posts to the UI thread so it can be called from presenter and network callbacks. The list
     * must be non-null with non-null elements, because each element is read with toString.
     */
    public void setIconUrls(List<Object> iconUrls, String conversationId) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initImageView(iconUrls.size());
                if (!iconUrls.isEmpty()) {
                    // The bound is mIconView.size(), not the list size: for up to nine URLs the
                    // two match, and for more there are four slots, so only the first four URLs
                    // are loaded.
                    for (int i = 0; i < mIconView.size(); i++) {
                        String newIcon = iconUrls.get(i).toString();
                        // The tag is URL plus conversation id; the drawable is cleared unless the
                        // slot already shows that same image for that conversation.
                        if (mIconView.get(i).getTag() == null
                                || !mIconView.get(i).getTag().equals(newIcon + conversationId)) {
                            mIconView.get(i).setImageDrawable(null);
                        }
                        GlideEngine.loadConversationImage(mIconView.get(i), iconUrls.get(i));
                        mIconView.get(i).setTag(newIcon + conversationId);
                    }
                } else {
                    // Empty list: the single slot gets the light default user icon, with the
                    // theme's core_default_user_icon attribute as the error image.
                    Glide.with(TUILogin.getAppContext())
                            .load(R.drawable.core_default_user_icon_light)
                            .placeholder(R.drawable.core_default_user_icon_light)
                            .error(TUIThemeManager.getAttrResId(TUILogin.getAppContext(), com.tencent.qcloud.tuicore.R.attr.core_default_user_icon))
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .into(mIconView.get(0));
                }

            }
        });


    }

    /**
     * The conversation must be non-null; groups go through the group-avatar rules, others show
     * their own icon list.
     */
    public void setConversation(ConversationInfo conversation) {
        if (conversation.isGroup()) {
            fillConversationUrlForGroup(conversation);
        } else {
            setIconUrls(conversation.getIconUrlList(), conversation.getConversationId());
        }
    }


    /**
     * Example with grid avatars disabled: an empty list or a list of 3 URLs shows one default
     * group image, while a 1-URL list is shown as is. With grid avatars enabled, any non-empty
     * list is shown and an empty one triggers a member-icon fetch.
     */
    private void fillConversationUrlForGroup(ConversationInfo conversation) {
        List<Object> iconUrlList = conversation.getIconUrlList();
        if (iconUrlList == null || iconUrlList.size() == 0) {
            if (!TUIConfig.isEnableGroupGridAvatar()) {
                List<Object> list = new ArrayList<>();
                list.add(TUIConfig.getDefaultGroupAvatarImage());
                setIconUrls(list, conversation.getConversationId());
                return;
            }
            // conversation.getId() is used as the group id for both the fetch and the cache key.
            fillFaceUrlList(conversation.getId(), conversation);
        } else {
            if (TUIConfig.isEnableGroupGridAvatar() || iconUrlList.size() <= 1) {
                setIconUrls(iconUrlList, conversation.getConversationId());
            } else {
                List<Object> list = new ArrayList<>();
                list.add(TUIConfig.getDefaultGroupAvatarImage());
                setIconUrls(list, conversation.getConversationId());
            }
        }
    }

    /**
     * Asks the presenter for the group's member icons on the UI thread, then stores, caches and
     * shows the result, or falls back on error.
     */
    private void fillFaceUrlList(final String groupID, final ConversationInfo info) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.getGroupMemberIconList(groupID, new IUIKitCallback<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> data) {
                        // Storing the list on the conversation makes a later setConversation take
                        // the non-empty branch instead of fetching again.
                        info.setIconUrlList(data);
                        MMKV.defaultMMKV().encode((groupID + "_" + MMKVConfig.LAST_GROUP_AVATAR), GsonUtils.toJson(data));
                        setIconUrls(data, info.getConversationId());
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // Only conversations flagged by MMKVKits.isDisConversation try the cache
                        // first; all others go straight to the HTTP search.
                        if (MMKVKits.isDisConversation(info.getId())) {
                            String json = MMKV.defaultMMKV().decodeString(groupID + "_" + MMKVConfig.LAST_GROUP_AVATAR);
                            if (!TextUtils.isEmpty(json)) {
                                List<String> list = GsonUtil.GsonToList(json, String.class);
                                // This cache path binds slots directly rather than through
                                // setIconUrls, so it sets no tags and does not post to the UI
                                // thread; the loop stops at whichever of the slot count and the
                                // list size is smaller.
                                initImageView(list.size());
                                for (int i = 0; i < mIconView.size() && i < list.size(); i++) {
                                    GlideEngine.loadConversationImage(mIconView.get(i), list.get(i));
                                }
                            } else {
                                getGroupAvatar(groupID, info);
                            }
                        } else {
                            getGroupAvatar(groupID, info);
                        }
                    }
                });
            }
        });

    }

    /**
     * Fallback HTTP search for the group's users; a non-null body is shown through setIconUrls.
     * Null or empty data gives an empty list, which shows the default user icon, and a null body
     * leaves the view unchanged.
     */
    private void getGroupAvatar(String groupId, ConversationInfo info) {
        OkGoTools.searchTeamUserList(groupId, new JsonCallback<OkGoResponse<List<String>>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<List<String>>> response) {
                if (response.body() != null) {
                    List<Object> list = new ArrayList<>();
                    if (response.body().data != null && !response.body().data.isEmpty()) {
                        list.addAll(response.body().data);
                    }
                    setIconUrls(list, info.getConversationId());
                }
            }

            @Override
            public void onError(Response<OkGoResponse<List<String>>> response) {
                // After the base error handling, the cached JSON is shown if present; otherwise
                // the current avatar is left as is.
                super.onError(response);
                String json = MMKV.defaultMMKV().decodeString(groupId + "_" + MMKVConfig.LAST_GROUP_AVATAR);
                if (!TextUtils.isEmpty(json)) {
                    List<String> list = GsonUtil.GsonToList(json, String.class);
                    initImageView(list.size());
                    // Bounded by both sizes, so more than nine cached entries fill only the four
                    // slots of the overflow layout.
                    for (int i = 0; i < mIconView.size() && i < list.size(); i++) {
                        GlideEngine.loadConversationImage(mIconView.get(i), list.get(i));
                    }
                }
            }
        });
    }
}
