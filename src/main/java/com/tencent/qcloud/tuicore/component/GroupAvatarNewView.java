/*
 * Shows a group avatar as a grid of member face images inside a layout chosen by member count and
 * size type. getGroupMemberIconList fetches members from the IM SDK and collects their face URLs;
 * on SDK error it falls back to an HTTP avatar list. Both sources feed setIconUrls. On the UI
 * thread, setIconUrls rebuilds the child layout through initImageView, getAvatarLayout and
 * getLayoutByType, fills the shared mIconView list, then loads one image into each collected view
 * with GlideEngine.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;

public class GroupAvatarNewView extends LinearLayout {
    private String TAG = GroupAvatarNewView.class.getSimpleName();
    /**
     * These are the values setType accepts. getLayoutByType also handles type 3, the smallest
     * size, which has no constant.
     */
    public static final int GroupAvatarBigRound   = 1;
    public static final int GroupAvatarSmallRound = 2;

    public  Context               context;
    /**
     * Holds, in order, the image views of the currently inflated layout that receive images. It is
     * rebuilt on every setIconUrls call.
     */
    private List<ShapeableImageView> mIconView = new ArrayList<>();
    private int                   type         = GroupAvatarBigRound;
    //    头像组合视图的样式共56/80/40三种大小
    public  int[]                 LAYOUT_56_VIEW = {R.layout.group_56_icon_1_view, R.layout.group_56_icon_2_view, R.layout.group_56_icon_3_view, R.layout.group_56_icon_4_view, R.layout.group_56_icon_5_view,
                                                    R.layout.group_56_icon_6_view, R.layout.group_56_icon_7_view, R.layout.group_56_icon_8_view};
    /**
     * Each array holds eight layouts. Indexes 0-5 serve one to six icons, index 6 serves seven to
     * nine, and index 7 serves ten or more.
     */
    public  int[]                 LAYOUT_80_VIEW = {R.layout.group_80_icon_1_view, R.layout.group_80_icon_2_view, R.layout.group_80_icon_3_view, R.layout.group_80_icon_4_view, R.layout.group_80_icon_5_view,
                                                    R.layout.group_80_icon_6_view, R.layout.group_80_icon_7_view, R.layout.group_80_icon_8_view};
    public  int[]                 LAYOUT_40_VIEW = {R.layout.group_40_icon_1_view, R.layout.group_40_icon_2_view, R.layout.group_40_icon_3_view, R.layout.group_40_icon_4_view, R.layout.group_40_icon_5_view,
                                                    R.layout.group_40_icon_6_view, R.layout.group_40_icon_7_view, R.layout.group_40_icon_8_view};

    public GroupAvatarNewView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GroupAvatarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GroupAvatarNewView(Context context, AttributeSet atrs, int defHorizontal) {
        super(context, atrs, defHorizontal);
        this.context = context;
        init();
    }

    private void init() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces child views, so it must run on the UI thread. Clearing mIconView keeps views of the
     * previous layout from receiving images.
     */
    private void initImageView(int itemcount) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        mIconView.clear();
        LinearLayout.LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(getAvatarLayout(itemcount), param);
    }


    /**
     * Posts to the UI thread so callers can invoke it from SDK or network callbacks. mIconView
     * never has more entries than iconList: the counts are equal up to nine, and mIconView holds
     * four for ten or more, so get(i) stays in range.
     */
    public void setIconUrls(List<Object> iconList) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override public void run() {
                initImageView(iconList.size());
                for (int i = 0; i < mIconView.size(); i++) {
                    ImageView currentView = mIconView.get(i);
                    GlideEngine.loadImageSize(context, currentView, iconList.get(i));
                }
            }
        });
    }

    /**
     * Always builds the one-icon layout.
     */
    public void setIconUrls(String url) {
        List<Object> iconList = new ArrayList<>();
        iconList.add(url);

        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override public void run() {
                initImageView(iconList.size());
                for (int i = 0; i < mIconView.size(); i++) {
                    ImageView currentView = mIconView.get(i);
                    GlideEngine.loadImageSize(context, currentView, iconList.get(i));
                }
            }
        });
    }

    public void getGroupMemberIconList(final String groupId) {
        // Starts at sequence 0 and uses only this one result; no next page is requested. If the
        // SDK call fails, the HTTP lookup takes over.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override public void onError(int i, String s) {
                GroupAvatarNewView.this.getGroupAvatar(groupId);
            }

            @Override public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                int        Size             = v2TIMGroupMemberFullInfoList.size();
                List<Object> groupAvatarList                                   = new ArrayList<>();
                for (int                     i = 0; i < Size; i++) {
                    // Face URLs are passed on unchanged, including null or empty ones.
                    groupAvatarList.add(v2TIMGroupMemberFullInfoList.get(i).getFaceUrl());
                }
                GroupAvatarNewView.this.setIconUrls(groupAvatarList);
            }
        });
    }

    /**
     * Only onSuccess is handled. A null body leaves the view unchanged. Null or empty data still
     * calls setIconUrls with an empty list, which inflates the one-icon layout and loads no image.
     */
    private void getGroupAvatar(String groupId) {
        OkGoTools.searchTeamUserList(groupId, new JsonCallback<OkGoResponse<List<String>>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<List<String>>> response) {
                if (response.body() != null) {
                    List<Object> groupAvatarList = new ArrayList<>();
                    if (response.body().data != null && !response.body().data.isEmpty()){
                        groupAvatarList.addAll(response.body().data);
                    }
                    GroupAvatarNewView.this.setIconUrls(groupAvatarList);
                }
            }
        });
    }

    /**
     * A count of 0 is treated as 1. Example with GroupAvatarBigRound: 3 members map to
     * LAYOUT_80_VIEW[2], 8 to LAYOUT_80_VIEW[6], and 12 to LAYOUT_80_VIEW[7].
     */
    public int getLayoutByType(int iconSize) {
        if (iconSize == 0) {
            iconSize = 1;
        }
        if (type == GroupAvatarBigRound) {//80大小
            if (iconSize < 7) {
                return LAYOUT_80_VIEW[iconSize - 1];
            } else if (iconSize < 10) {
                return LAYOUT_80_VIEW[6];
            } else {
                return LAYOUT_80_VIEW[LAYOUT_80_VIEW.length - 1];
            }
        } else if (type == GroupAvatarSmallRound) {//56大小
            if (iconSize < 7) {
                return LAYOUT_56_VIEW[iconSize - 1];
            } else if (iconSize < 10) {
                return LAYOUT_56_VIEW[6];
            } else {
                return LAYOUT_56_VIEW[LAYOUT_56_VIEW.length - 1];
            }
        } else if (type == 3) {//40大小
            if (iconSize < 7) {
                return LAYOUT_40_VIEW[iconSize - 1];
            } else if (iconSize < 10) {
                return LAYOUT_40_VIEW[6];
            } else {
                return LAYOUT_40_VIEW[LAYOUT_40_VIEW.length - 1];
            }
        }
        return 0;
    }

    /**
     * Collects the views that setIconUrls fills. Below seven, exactly that many views are
     * collected, so a count of 0 collects none. The seven-to-nine layout must contain icon_1
     * through icon_9, since each one is looked up and shown or hidden; for example, 8 shows icon_1
     * through icon_8 and hides icon_9.
     */
    private View getAvatarLayout(int iconSize) {
        View      layout = inflate(getContext(), getLayoutByType(iconSize), null);
        final int[] ICON_NUM = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6, R.id.icon_7, R.id.icon_8, R.id.icon_9};

        //小于7的时候，全部显示出来
        if (iconSize < 7) {
            for (int i = 0; i < iconSize; i++) {
                ShapeableImageView iconView = layout.findViewById(ICON_NUM[i]);
                mIconView.add(iconView);
            }
        } else if (iconSize < 10) {
            for (int i = 0; i < 9; i++) {
                ShapeableImageView iconView = layout.findViewById(ICON_NUM[i]);
                iconView.setVisibility(i < iconSize ? View.VISIBLE : View.GONE);
                if (i < iconSize) {
                    mIconView.add(iconView);
                }
            }
        } else {
//            前面四个显示出来
            for (int i = 0; i < 4; i++) {
                ShapeableImageView iconView = layout.findViewById(ICON_NUM[i]);
                mIconView.add(iconView);
            }

            //            显示总数
            TextView tv_total = layout.findViewById(R.id.tv_total);
            // With ten or more members, only four images load, and the optional tv_total shows the
            // full count, for example 25.
            if (tv_total != null){
                tv_total.setText(iconSize + "");
            }

        }

        return layout;
    }

}
