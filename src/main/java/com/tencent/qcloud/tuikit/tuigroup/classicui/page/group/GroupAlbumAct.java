/*
 * Shows a group's picture album as a three-column grid that pages pictures in from the server,
 * groups them under a full-width date title for each run of equal creation times, and lets the
 * user add or delete pictures. Fetched pages accumulate in mAllDataList, and every response
 * rebuilds mDataList, the list the adapter draws, from them. A title-bar menu switches into delete
 * mode, which lists only the user's own pictures (every picture for the group owner); the
 * selection is kept in mSelectImageId, so it survives refreshes. Confirming a deletion sends the
 * selected ids, then refreshes and leaves delete mode.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.GroupImagesBean;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupPictureAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActGroupAlbumBinding;
import com.tencent.qcloud.tuikit.tuigroup.menu.MenuGroupPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the light base activity; mActivity and mContext, used below but not declared here, come
 * from that superclass.
 */
public class GroupAlbumAct extends BaseLightActivity{
    private MenuGroupPop mMenuPop;
    private View mEmptyView;
    /** The word beside the more icon; it shows and hides with the icon. */
    private TextView mMoreWord;
    private ActGroupAlbumBinding mBinding;
    /**
     * mGroupId comes from the launching intent; mAlumDate is the running date while the list is
     * split into date sections.
     */
    private String mGroupId,mAlumDate;
    private GroupPictureAdapter mGroupPictureAdapter;
    /**
     * The list handed to the adapter, read by position in the span lookup and click handler, so
     * its order must always match what the grid shows.
     */
    private List<GroupImagesBean> mDataList=new ArrayList<>();
    /**
     * Every fetched page, without title items, in server order; it is cleared only when a page-0
     * response arrives.
     */
    private List<GroupImagesBean> mAllDataList=new ArrayList<>();
    /**
     * Ids of the pictures picked in delete mode; cleared when delete mode is cancelled or a
     * deletion succeeds.
     */
    private List<Long> mSelectImageId=new ArrayList<>();
    /**
     * True while in delete mode; it changes what the right title-bar button does and how each
     * response rebuilds mDataList.
     */
    private boolean isDelete;
    /**
     * Index of the next page to request; it starts at 0 and advances only when a page comes back
     * with data.
     */
    private int pageNum=0;


    /**
     * When true, every picture is selectable and deletable, not only those whose user id matches
     * the logged-in user.
     */
    private boolean isOwner=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=ActGroupAlbumBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Both extras are read from getExtras(), so the launching intent must carry a bundle.
        isOwner=getIntent().getExtras().getBoolean("isOwner");
        mGroupId=getIntent().getExtras().getString("groupId");
        initTitleBar();
        setStatusBarLightColor();
        initAdapter();
        initRefresh();
        // Starts the first fetch with pageNum 0; the autoRefresh below also runs the refresh
        // listener, which resets pageNum and fetches page 0.
        searchTeamPictureList();

        // Any Integer posted on this channel triggers a pull-down refresh; the observer is bound
        // to this activity's lifecycle.
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_ALBUM, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mBinding.smartrefresh.autoRefresh();
            }
        });
        mBinding.smartrefresh.autoRefresh();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupPhotosVC");

    }

    private void initRefresh() {
        // These are static fields, so the texts apply to every classic header and footer in the
        // process, not just this screen.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = TUIUtils.getString(R.string.tim_smart_header_pulldown);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = TUIUtils.getString(R.string.tim_smart_header_refresh);
        ClassicsHeader.REFRESH_HEADER_LOADING = TUIUtils.getString(R.string.tim_smart_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = TUIUtils.getString(R.string.tim_smart_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = TUIUtils.getString(R.string.tim_smart_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = TUIUtils.getString(R.string.tim_smart_header_failed);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = TUIUtils.getString(R.string.tim_smart_header_last_time);
        mBinding.header.setEnableLastTime(false);
        ClassicsFooter.REFRESH_FOOTER_PULLUP = TUIUtils.getString(R.string.tim_smart_header_pullup);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = TUIUtils.getString(R.string.tim_smart_header_refresh);
        ClassicsFooter.REFRESH_FOOTER_LOADING = TUIUtils.getString(R.string.tim_smart_header_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = TUIUtils.getString(R.string.tim_smart_header_refresh);
        ClassicsFooter.REFRESH_FOOTER_FINISH = TUIUtils.getString(R.string.tim_smart_header_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = TUIUtils.getString(R.string.tim_smart_header_failed);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = TUIUtils.getString(R.string.tim_smart_header_nothing);
    }

    protected void initTitleBar(){
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_alum), ITitleBarLayout.Position.MIDDLE);
        // The right title text stays hidden until delete mode; its visibility doubles as the
        // selection-mode test in the item click handler.
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.cancel), ITitleBarLayout.Position.RIGHT);
        mBinding.groupTitleBar.setBackgroundColor(TUIUtils.getColor(R.color.white));
        mBinding.groupTitleBar.getRightGroup().setVisibility(View.VISIBLE);
        mBinding.groupTitleBar.getRightIcon().setVisibility(View.VISIBLE);
        mBinding.groupTitleBar.getRightTitle().setVisibility(View.GONE);
        mBinding.rlBottom.setVisibility(View.GONE);
        mBinding.groupTitleBar.getRightIcon().setBackgroundResource(R.drawable.title_bar_more_menu_light);
        // Inserted at index 0 of the right group so the word sits before the more icon.
        mMoreWord = new TextView(this);
        mMoreWord.setText(R.string.home_more);
        mBinding.groupTitleBar.getRightGroup().addView(mMoreWord, 0);
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.groupTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving delete mode: restore the normal title bar, drop the selection and
                // refresh so the full list with date titles is rebuilt.
                if (isDelete){
                    isDelete=false;
                    mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_alum), ITitleBarLayout.Position.MIDDLE);
                    mBinding.rlBottom.setVisibility(View.GONE);
                    mBinding.groupTitleBar.getRightIcon().setVisibility(View.VISIBLE);
                    mMoreWord.setVisibility(View.VISIBLE);
                    mBinding.groupTitleBar.getRightTitle().setVisibility(View.GONE);
                    mSelectImageId.clear();
                    mBinding.smartrefresh.autoRefresh();
                }else{
                    // The menu actions are rebuilt on every tap so the delete entry matches
                    // whether mDataList is empty at that moment.
                    setGroupAlumMenu();
                    if (mMenuPop.isShowing()){
                        mMenuPop.hide();
                    }else {
                        mMenuPop.show((int) SizeUtils.dp2px(0));
                    }
                }
            }
        });

        // Deletion runs only after the user confirms in this dialog; cancel just dismisses it.
        mBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                        binding.tvTitle.setText(R.string.warning);
                        binding.tvMsg.setText(R.string.tim_group_delete_picture_suc);
                        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog is dismissed before the request starts; the request
                                // itself returns early when nothing is selected.
                                deleteTeamPicture();
                            }
                        });
                    }
                }).show(mActivity);
            }
        });

        mBinding.smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts paging from page 0 and re-enables load-more, which an earlier empty
                // page may have switched off.
                pageNum=0;
                mBinding.smartrefresh.setNoMoreData(false);
                searchTeamPictureList();
            }
        });

        mBinding.smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests pageNum, which the last non-empty response already advanced.
                searchTeamPictureList();
            }
        });
    }

    private void initAdapter() {
        mGroupPictureAdapter = new GroupPictureAdapter( mDataList);
        // Three cells per row; the span lookup below decides how many cells each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
               // date titles take the whole row
               if (mDataList.get(i).isTitle()){
                   // Title items fill the row; pictures take one cell. For a title followed by
                   // four pictures, the rows are the title, three pictures, then one picture, and
                   // the next title starts a new row.
                   return 3;
               }
               return 1;
            }
        });
        mBinding.rvAlbum.setLayoutManager(gridLayoutManager);
        mBinding.rvAlbum.setAdapter(mGroupPictureAdapter);



        mGroupPictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The right title is visible only in delete mode, so a tap there toggles selection
                // instead of opening the picture.
                if (mBinding.groupTitleBar.getRightTitle().getVisibility()== View.VISIBLE){
                    if (mDataList.get(i).isSelect()){
                        // Long.valueOf makes this the remove(Object) overload, removing the id by
                        // value rather than by index.
                        mSelectImageId.remove(Long.valueOf(mDataList.get(i).getId()));
                        mDataList.get(i).setSelect(false);
                    }else{
                        mSelectImageId.add(Long.valueOf(mDataList.get(i).getId()));
                        mDataList.get(i).setSelect(true);
                    }
                    mGroupPictureAdapter.notifyDataSetChanged();

                    if (isDelete){
                        // Counts the selected pictures this user may delete. With two own pictures
                        // picked, the title reads the delete text plus "(2)" and the bottom bar
                        // shows.
                        int selectNum=0;
                        for (GroupImagesBean item:mDataList) {
                            if (TextUtils.equals(""+item.getUserId(),TUILogin.getUserId())||isOwner){
                                if (mSelectImageId.contains(item.getId())){
                                    selectNum++;
                                }

                            }
                        }

                        if (selectNum>0){
                            mBinding.rlBottom.setVisibility(View.VISIBLE);
                            mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_del_picture)+"("+selectNum+")", ITitleBarLayout.Position.MIDDLE);
                        }else{
                            // With nothing selected the bottom delete bar hides, while the title
                            // still shows the count as "(0)".
                            mBinding.rlBottom.setVisibility(View.GONE);
                            mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_del_picture)+"("+selectNum+")", ITitleBarLayout.Position.MIDDLE);
                        }
                    }
                }else{
                    // Outside delete mode, a tap opens the detail page with the picture's owner,
                    // group, URL, description and date; items with an empty URL are skipped.
                    if (!TextUtils.isEmpty(mDataList.get(i).getUrl())){
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId",""+mDataList.get(i).getUserId());
                        bundle.putString("groupId",mGroupId);
                        bundle.putString("images",mDataList.get(i).getUrl());
                        bundle.putString("desc",mDataList.get(i).getDesc());
                        bundle.putString("date",mDataList.get(i).getCreateTime());
                        TUICore.startActivity("GroupAlbumDetailAct",bundle);
                    }

                }
            }
        });

    }

    private void setGroupAlumMenu() {
        // The popup is created once, anchored to the right icon, and reused; only its actions are
        // replaced.
        if (mMenuPop == null) {
            mMenuPop = new MenuGroupPop(mActivity, mBinding.groupTitleBar.getRightIcon());
        }
        mMenuPop.setMenuAction(getPopMenuActions());
    }

    private List<PopMenuAction> getPopMenuActions() {
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                // Actions are told apart by comparing the shown name with the string resource, so
                // the names set below must use the same resources.
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_group_add_picture))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId",mGroupId);
                    TUICore.startActivity("AddGroupAlbumAct",bundle);
                } else if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_group_del_picture))) {
                    // Entering delete mode: swap the more icon and word for the cancel text, and
                    // keep the bottom bar hidden until something is selected.
                    isDelete=true;
                    mBinding.rlBottom.setVisibility(View.GONE);
                    mBinding.groupTitleBar.getRightIcon().setVisibility(View.GONE);
                    mMoreWord.setVisibility(View.GONE);
                    mBinding.groupTitleBar.getRightTitle().setVisibility(View.VISIBLE);
                    // Drops the date titles and keeps only deletable pictures: the user's own, or
                    // all of them for the owner.
                    List<GroupImagesBean> list = new ArrayList<>();
                    for (GroupImagesBean bean:mDataList) {
                        if (!bean.isTitle()&&(TextUtils.equals(""+bean.getUserId(),TUILogin.getUserId())||isOwner)){
                            list.add(bean);
                        }
                    }
                    mDataList.clear();
                    mDataList.addAll(list);
                    mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_del_picture), ITitleBarLayout.Position.MIDDLE);

                    // If no deletable picture is left, the empty view replaces the list.
                    if (mDataList.isEmpty()){
                        mBinding.llEmpty.setVisibility(View.VISIBLE);
                        mBinding.smartrefresh.setVisibility(View.GONE);
                    }else{
                        mBinding.llEmpty.setVisibility(View.GONE);
                        mBinding.smartrefresh.setVisibility(View.VISIBLE);
                        mGroupPictureAdapter.replaceData(mDataList);
                    }

                }
                // The popup closes after either action.
                if (mMenuPop != null) {
                    mMenuPop.hide();
                }
            }
        };
        List<PopMenuAction> datas = new ArrayList<>();
        PopMenuAction mode = new PopMenuAction();
        mode.setActionName(getResources().getString(R.string.tim_group_add_picture));
        mode.setActionClickListener(listener);
        mode.setIconResId(R.drawable.tim_group_add_picture);
        datas.add(mode);
        // The delete entry is offered only when there is something listed.
        if (!mDataList.isEmpty()){
            PopMenuAction lookup = new PopMenuAction();
            lookup.setActionName(getResources().getString(R.string.tim_group_del_picture));
            lookup.setIconResId(R.drawable.tim_delete_pic);
            lookup.setActionClickListener(listener);
            datas.add(lookup);
        }

        return datas;
    }

    private void searchTeamPictureList() {
        // The page is captured so the callback knows which page it answered, even if pageNum
        // changes before the response arrives.
        final int page=pageNum;
        OkGoTools.searchTeamPictureList(TUIUtils.getGroupNamePre(mGroupId,false), page, new JsonCallback<OkGoResponse<List<GroupImagesBean>>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<List<GroupImagesBean>>> response) {
                // A page-0 response replaces everything gathered so far, so a refresh never
                // appends to stale pages.
                if (page==0){
                    mDataList.clear();
                    mAllDataList.clear();
                }
                // Ends whichever animation is running, refresh or load-more, after 50 ms.
                mBinding.smartrefresh.finishLoadMore(50);
                mBinding.smartrefresh.finishRefresh(50);
                if (response.body()!=null){
                    if (response.body().data!=null){
                        if (!response.body().data.isEmpty()){
                            mAllDataList.addAll(response.body().data);
                            // An empty page leaves pageNum where it was and switches off load-more
                            // until the next refresh.
                            pageNum=page+1;
                        }else{
                            mBinding.smartrefresh.setNoMoreData(true);
                        }
                        // The total from the server shows in the title only outside delete mode,
                        // where the title carries the selection count instead.
                        long total=response.body().total;
                        if (!isDelete){
                            mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_alum)+"("+total+")", ITitleBarLayout.Position.MIDDLE);
                        }
                    }

                }
                // When nothing has been gathered, including after a page-0 response with no body,
                // the empty view replaces the list.
                if (mAllDataList.isEmpty()){
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                    mBinding.smartrefresh.setVisibility(View.GONE);
                }else{
                    mBinding.llEmpty.setVisibility(View.GONE);
                    mBinding.smartrefresh.setVisibility(View.VISIBLE);
                    // mDataList is rebuilt from every gathered page on each response, not appended
                    // to.
                    mDataList.clear();
                    if (!isDelete){
                        // group pictures under a title item per creation date
                        mAlumDate=mAllDataList.get(0).getCreateTime();
                        GroupImagesBean titleBean=new GroupImagesBean();
                        titleBean.setTitle(true);
                        titleBean.setCreateTime(mAllDataList.get(0).getCreateTime());
                        mDataList.add(titleBean);

                        // Only consecutive runs are merged: dates A, B, A produce two separate A
                        // titles.
                        for (GroupImagesBean item:mAllDataList) {
                            if (TextUtils.equals(item.getCreateTime(),mAlumDate)){
                                mDataList.add(item);
                            }else{
                                mAlumDate=item.getCreateTime();
                                GroupImagesBean titleBean1=new GroupImagesBean();
                                titleBean1.setTitle(true);
                                titleBean1.setCreateTime(item.getCreateTime());
                                mDataList.add(titleBean1);
                                mDataList.add(item);
                            }
                        }
                    }else{

                        // The delete-mode rebuild has no titles and sets each picture's select
                        // flag from mSelectImageId, so choices survive a load-more or refresh.
                        List<GroupImagesBean> list = new ArrayList<>();
                        for (GroupImagesBean bean:mAllDataList) {
                            if (TextUtils.equals(""+bean.getUserId(),TUILogin.getUserId())||isOwner){
                                if (mSelectImageId.contains(bean.getId())){
                                    bean.setSelect(true);
                                }else{
                                    bean.setSelect(false);
                                }
                                list.add(bean);
                            }
                        }
                        mDataList.addAll(list);

                        // Recounts the selection over the rebuilt list so the title count stays
                        // correct after new pages arrive.
                        int selectNum=0;
                        for (GroupImagesBean item:mDataList) {
                            if (TextUtils.equals(""+item.getUserId(),TUILogin.getUserId())||isOwner){
                                if (mSelectImageId.contains(item.getId())){
                                    selectNum++;
                                }

                            }
                        }

                        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_del_picture)+"("+selectNum+")", ITitleBarLayout.Position.MIDDLE);
                    }
                    // The adapter is fed the rebuilt list only when there is something to show.
                    mGroupPictureAdapter.replaceData(mDataList);
                }

            }
        });
    }

    /**
     * Deletes the pictures flagged as selected, then refreshes on success.
     */
    private void deleteTeamPicture() {
        // Ids come from the select flags on the listed items.
        List<Long> ids=new ArrayList<>();
        for (GroupImagesBean bean:mDataList) {
            if (bean.isSelect()){
                ids.add(Long.valueOf(bean.getId()));
            }

        }
        // With no selected item, no request is sent.
        if (ids.isEmpty()){
            return;
        }
        // The delete request sends mGroupId as it was passed in, while the list request uses the
        // prefixed name from TUIUtils.getGroupNamePre.
        OkGoTools.deleteTeamPictureList(mGroupId,ids, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body()!=null){
                    // Code 0 counts as success; a null body or any other code leaves delete mode
                    // and the selection untouched.
                    if (response.body().code==0){
                        // After a successful deletion the list reloads, the selection clears and
                        // the title bar returns to its normal more icon and word.
                        mBinding.smartrefresh.autoRefresh();
                        isDelete=false;
                        mSelectImageId.clear();
                        mBinding.rlBottom.setVisibility(View.GONE);
                        mBinding.groupTitleBar.getRightIcon().setVisibility(View.VISIBLE);
                        mMoreWord.setVisibility(View.VISIBLE);
                        mBinding.groupTitleBar.getRightTitle().setVisibility(View.GONE);
                    }
                }



            }
        });
    }
}
