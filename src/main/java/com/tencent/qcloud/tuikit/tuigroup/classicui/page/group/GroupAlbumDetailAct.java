/*
 * Shows one group album photo with its description, date and the uploader's avatar and nickname.
 * onCreate reads the intent extras and fills the views, then starts an asynchronous user lookup
 * whose callback fills in the avatar and nickname. Tapping the photo opens a full-size viewer
 * through a TUICore route.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.GlideUtil;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActGroupAlbumDetailBinding;

import java.util.ArrayList;

public class GroupAlbumDetailAct extends BaseLightActivity {
    private String userid;
    private String groupId;
    private String images;
    private String desc;
    /**
     * Holds only the single image URL passed in, so the viewer is opened at position 0 of a
     * one-element list.
     */
    private ArrayList<String> urlStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before initTitleBar, which reads its views and registers
        // the photo click listener.
        binding = ActGroupAlbumDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();
        setStatusBarLightColor();
        userid = getIntent().getStringExtra("friendId");
        groupId = getIntent().getStringExtra("groupId");
        images = getIntent().getStringExtra("images");
        desc = getIntent().getStringExtra("desc");
        String date = getIntent().getStringExtra("date");
        // An empty or missing description hides the notice text instead of leaving a blank block.
        if(!TextUtils.isEmpty(desc)){
            binding.groupNoticeText.setText(desc);
            binding.groupNoticeText.setVisibility(View.VISIBLE);
        }else{
            binding.groupNoticeText.setVisibility(View.GONE);
        }
        urlStr = new ArrayList<>();
        // The list always holds exactly one entry, the same string that is loaded into ivImage
        // below.
        urlStr.add(images);

        GlideUtil.getInstance().loadImage(binding.ivImage, images);

        binding.tvDate.setText(date);
        // The user data arrives later, so until the callback runs the avatar and nickname keep
        // what the layout shows.
        getUserInfo();
        LiveEventManager.pointSend("OSollariaEarphone.DSGroupShowPhotoVC");

    }

    private ActGroupAlbumDetailBinding binding;

    private void initTitleBar() {
        binding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_view_picture), ITitleBarLayout.Position.MIDDLE);
        binding.groupTitleBar.setTitle(TUIUtils.getString(R.string.finish_done), ITitleBarLayout.Position.RIGHT);
        binding.groupTitleBar.setBackgroundColor(TUIUtils.getColor(R.color.white));
        binding.groupTitleBar.getRightGroup().setVisibility(View.GONE);
        binding.groupTitleBar.getRightIcon().setVisibility(View.GONE);
        binding.groupTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));

        binding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Passes the one-element list and index 0 to the "BigImgAct" route.
        binding.ivImage.setOnClickListener( v -> {
            if(urlStr != null && !urlStr.isEmpty() ){
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 0);
                bundle.putStringArrayList("list", urlStr);
                TUICore.startActivity("BigImgAct",bundle);
            }
        });

    }

    /**
     * Looks up the user named by the friendId extra. The views change only when both the response
     * body and its data are non-null, and no failure handler is overridden here.
     */
    private void getUserInfo() {
        OkGoTools.searchUserInfo(userid, new JsonCallback<OkGoResponse<UserDetailData>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<UserDetailData>> response) {
                if (response.body() != null && response.body().data != null) {
                    String imageUrl = response.body().data.getImageUrl();
                    String nick = response.body().data.getNick();

                    GlideUtil.getInstance().loadImage(binding.ivAvatar, imageUrl);
                    binding.tvNick.setText(nick);
                }
            }
        });
    }
}
