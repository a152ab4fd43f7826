/*
 * Shows a group's members in a RecyclerView with a side index bar and pinned section headers, and
 * acts as the view that ContactPresenter reports results to. Callers set up the view first
 * (setGroupId, setIsGroupList, then setPresenter) and then call loadDataSource or a search method.
 * The presenter answers through onDataSourceChanged, which puts every non-regular role under a
 * pinned header ahead of the regular members. One list, mData, is shared by reference with the
 * adapter and the suspension decoration, and each update refills it in place. Scrolling to the end
 * asks the presenter for more members while its next sequence is positive.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollaria.module_base.base_util.ListUtils;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupListView extends LinearLayout implements IContactListView {

    private RecyclerView mRv;
    private ContactGroupAdapter mAdapter;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    private CustomLinearLayoutManager mManager;

    // 数据源
    private List<ContactItemBean> mData = new ArrayList<>();
    private String groupId;
    /**
     * Only reaches the adapter through setPresenter, so it must be set before the presenter is
     * attached.
     */
    private boolean isGroupList = false;
    private TextView notFoundTip;
    /**
     * When true, onDataSourceChanged never shows notFoundTip for an empty result, even if tip text
     * is set.
     */
    private boolean isShowNot;

    public ContactGroupListView(Context context) {
        super(context);
        init();
    }

    public ContactGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setShowNot(boolean showNot) {
        isShowNot = showNot;
    }

    public ContactGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ProgressBar mContactLoadingBar;
    private ContactPresenter presenter;
    /**
     * Stored here and forwarded to the adapter; setAlreadySelectedList relies on mAdapter already
     * existing, which holds because every constructor calls init.
     */
    private ArrayList<String> alreadySelectedList;

    /**
     * Must be called before loadDataSource and the search methods, which return without loading
     * while presenter is null; the scroll listener also calls presenter directly.
     */
    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
        if (mAdapter != null) {
            mAdapter.setPresenter(presenter);
            mAdapter.setIsGroupList(isGroupList);
        }
    }

    public void setIsGroupList(boolean isGroupList) {
        this.isGroupList = isGroupList;
    }

    public void setAlreadySelectedList(ArrayList<String> alreadySelectedList) {
        this.alreadySelectedList = alreadySelectedList;
        mAdapter.setAlreadySelectedList(alreadySelectedList);
    }

    /**
     * Last requested source; it stays -1 until loadDataSource or a search runs, and both search
     * methods record 5.
     */
    private int dataSourceType = -1;

    public List<ContactItemBean> getData() {
        return mData;
    }

    private void init() {
        inflate(getContext(), R.layout.contact_group_list, this);
        mRv = findViewById(R.id.contact_member_list);
        notFoundTip = findViewById(R.id.not_found_tip);
        mManager = new CustomLinearLayoutManager(getContext());
        mRv.setLayoutManager(mManager);
        // RecyclerView Item is fixed size
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(true);
        // The adapter and SuspensionDecoration receive the same mData instance, so later updates
        // clear and refill it rather than assigning a new list.
        mAdapter = new ContactGroupAdapter(mData);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mData));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once the last item is fully visible and more members remain
                if(layoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount()-1 && presenter.getNextSeq()>0){
                    // Pages with the stored groupId field, so setGroupId must have been called
                    // even when the first load came from a search that passed its own id.
                    presenter.loadGroupMemberList(groupId);
                }
            }
        });
        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);
        mIndexBar = findViewById(R.id.contact_indexBar);
        mIndexBar.setPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setLayoutManager(mManager);
        mContactLoadingBar = findViewById(R.id.contact_loading_bar);
    }

    public ContactGroupAdapter getAdapter() {
        return mAdapter;
    }

    public void setNotFoundTip(String string) {
        notFoundTip.setText(string);
    }

    @Override
    public void onDataSourceChanged(List<ContactItemBean> dataSource) {
        // Empty or missing results hide the list, and the tip appears only when it has text and
        // isShowNot is false; the loading bar is hidden in every case.
        if (dataSource == null || dataSource.isEmpty()) {
            if(!TextUtils.isEmpty(notFoundTip.getText()) && !isShowNot){
                notFoundTip.setVisibility(VISIBLE);
            }
            mRv.setVisibility(GONE);
        } else {
            notFoundTip.setVisibility(GONE);
            mRv.setVisibility(VISIBLE);
        }
        mContactLoadingBar.setVisibility(GONE);
        // Sorted in place by groupRole before splitting, and both parts built below keep this
        // sorted order.
        ListUtils.sort(dataSource,false,"groupRole");
        // mGroupData is rebuilt on every call so that headers and role entries from an earlier
        // result do not pile up.
        if (!mGroupData.isEmpty()) {
            mGroupData.clear();
        }
        // pinned header entry placed above the admins
        ContactItemBean contactItemBeans = new ContactItemBean("MEMBER_ROLE_ADMIN");
        contactItemBeans.setNickName(TUIUtils.getString(R.string.feedback));
        contactItemBeans.setBaseIndexTag("↑");
        contactItemBeans.setBaseIndexPinyin("A");
        contactItemBeans.setTop(true);
        // The header uses the same ↑ tag and A pinyin as the role entries below, so the index bar
        // and the decoration treat them as one pinned section.
        mGroupData.add(contactItemBeans);
        List<ContactItemBean> linkedList = new ArrayList<>();
        for (ContactItemBean value : dataSource) {
            // Every role other than MEMBER_ROLE_MEMBER goes to the pinned section. The bean is
            // changed in place: its real id moves to orderId and its id becomes a constant, so
            // code that needs these members' ids must read orderId. Example: a sorted input [owner
            // X, member Y, admin Z] gives mData [header, X, Z, Y].
            if (value.getGroupRole() != GroupMemberInfo.MEMBER_ROLE_MEMBER) {
                value.setOrderId(value.getId());
                value.setId("MEMBER_ROLE_MEMBER");
                value.setBaseIndexTag("↑");
                value.setBaseIndexPinyin("A");
                value.setTop(true);
                mGroupData.add(value);
            } else {
                linkedList.add(value);
            }
        }
        mData.clear();
        mData.addAll(mGroupData);
        mData.addAll(linkedList);
        // The adapter, index bar and decoration all receive the same list, so rows, index letters
        // and headers stay aligned.
        mAdapter.setDataSource(mData);
        mIndexBar.setSourceDatas(mData).invalidate();
        mDecoration.setDatas(mData);
    }

    private List<ContactItemBean> mGroupData = new ArrayList<>();

    @Override
    public void onFriendApplicationChanged() {
        // Only the first row is refreshed, and only when the last requested source was type 4.
        if (dataSourceType == 4) {
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Empties the shared list and pushes it to all three consumers; mGroupData is left alone
     * because onDataSourceChanged rebuilds it.
     */
    public void clear() {
        mData.clear();
        mAdapter.setDataSource(mData);
        mIndexBar.setSourceDatas(mData).invalidate();
        mDecoration.setDatas(mData);
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        mAdapter.setSingleSelectMode(singleSelectMode);
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mAdapter.setOnSelectChangedListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * dataSourceType is recorded even when presenter is null, so onFriendApplicationChanged still
     * sees it later. Type 5 requests the stored groupId's members through loadGroupMemberListAll,
     * and any other value goes to the presenter's loadDataSource.
     */
    public void loadDataSource(int dataSource) {
        dataSourceType = dataSource;
        if(presenter==null){
            return;
        }
        if(mAdapter!=null){
            mAdapter.setDataSourceType(dataSource);
        }
        mContactLoadingBar.setVisibility(VISIBLE);
        if(dataSource==5){
            presenter.loadGroupMemberListAll(groupId);
        }
        else {
            presenter.loadDataSource(dataSource);
        }
    }

    /**
     * Uses the groupId passed in, not the stored field, and marks the source as type 5, as
     * loadDataSource(5) does.
     */
    public void searchGroupMembers(String groupId,String keyword) {
        dataSourceType = 5;
        if(presenter==null){
            return;
        }
        if(mAdapter!=null){
            mAdapter.setDataSourceType(5);
        }
        mContactLoadingBar.setVisibility(VISIBLE);
        presenter.loadGroupMemberListAll(groupId,keyword);
    }
    /**
     * Follows the same steps as searchGroupMembers but calls the presenter's
     * searchGroupMembersOutSelf.
     */
    public void searchGroupMembersOUtSelf(String groupId,String keyword) {
        dataSourceType = 5;
        if(presenter==null){
            return;
        }
        if(mAdapter!=null){
            mAdapter.setDataSourceType(5);
        }
        mContactLoadingBar.setVisibility(VISIBLE);
        presenter.searchGroupMembersOutSelf(groupId,keyword);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public interface OnSelectChangedListener {

        void onSelectChanged(ContactItemBean bean, boolean isSelected);
    }

    public interface OnItemClickListener {

        void onItemClick(int position, ContactItemBean contact);

    }
}
