/*
 * Shows the signed-in user's profile and a swipeable photo wall, and lets the user add or remove
 * wall photos. On init and on each resume, getUserInfo first paints the cached profile and photo
 * JSON stored in SpUtls under keys suffixed with the account id, then fetches the profile from the
 * server; a successful fetch triggers a photo wall fetch, and both results are written back to the
 * cache. New photos flow from the picker through compress, which walks the paths one at a time
 * into listUP, then upLoadImg posts them all and reloads the wall. listImg backs the pager
 * adapter, the indicator segments in llBar and the empty placeholder, so each change to it is
 * followed by notifyDataSetChanged, updateBar and a vgImgNo visibility update.
 */
package com.belvenor.oladanceearphone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.imagepicker.bean.ImageItem;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.liveBus.UserInvalidBean;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.DialogImgChooseBinding;
import com.belvenor.oladanceearphone.databinding.FragmentAccountNewBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.model.UrlModel;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.ui.BaseFragment;
import com.belvenor.oladanceearphone.ui.activity.BigImgAct;
import com.belvenor.oladanceearphone.ui.activity.user.UserInfoAct;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.ImagePickerUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AccountFragmentNew extends BaseFragment {
    private FragmentAccountNewBinding mBinding;
    /**
     * Replaced wholesale by the cached or fetched profile; updateUser and updateUIGender read it.
     */
    private UserProfile mUser = new UserProfile();

    private PagerAdapter adapterImg;
    /**
     * Pager page positions index straight into this list, and popup and long-press deletions
     * remove by index.
     */
    private List<UrlModel> listImg = new ArrayList<>();

    /**
     * Cap on wall photos; the gallery picker is asked for only the remainder, e.g. with 5 photos
     * already present it may return at most 12 - 5 = 7.
     */
    private int MAX_LEN = 12;

    /**
     * Receives camera or gallery results for the photo wall; null or empty selections are dropped,
     * otherwise every selected path goes on to compression and upload.
     */
    private ActivityResultLauncher<Intent> mPhotoPickerResultLauncher = ImagePickerUtil.registerImagePicker(this, new ImagePickerUtil.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> imageItems) {
            if(imageItems != null && imageItems.size() != 0){
                onSelectedPhoto(imageItems);
            }

        }
    });

    /**
     * Only the first selected image is used; its path is uploaded as the new avatar.
     */
    private ActivityResultLauncher<Intent> mAvatarPickerResultLauncher = ImagePickerUtil.registerImagePicker(this, new ImagePickerUtil.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> imageItems) {
            if(imageItems != null && imageItems.size() != 0){
                ImageItem mImgItem = imageItems.get(0);
                XLog.i(GsonUtils.toJson(mImgItem));
                uploadAvatar(mImgItem.path);
            }
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_new, container, false);
    }

    @Override
    protected void initViewBinding(View rootView) {
        mBinding = FragmentAccountNewBinding.bind(rootView);
    }

    @Override
    protected void initUI() {
        // Height left for flContent after subtracting four fixed dimensions from the screen
        // height; it is applied only when larger than px_200, so on short screens the layout keeps
        // its own height.
        int pH = Utils.height(mActivity) - (Utils.size(R.dimen.px_130) + Utils.size(R.dimen.px_70) + Utils.size(R.dimen.px_75) + Utils.size(R.dimen.px_100));
        if (pH > Utils.size(R.dimen.px_200)) {
            mBinding.flContent.getLayoutParams().height = pH;
            mBinding.flContent.requestLayout();
        }
        ThrottleFirstTools.ClickEvent(this, mBinding.ivHead, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
            }
        });
        ThrottleFirstTools.ClickEvent(this, mBinding.vgUser, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Opening profile editing is blocked with a toast while a main call is in
                // progress.
                if(TencentKit.get().isMainTalk()){
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                    return;
                }
                startActivity(new Intent(mActivity, UserInfoAct.class));
            }
        });

        mBinding.ivAdd.setOnClickListener(view -> {
            if(TencentKit.get().isMainTalk()){
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                return;
            }
            // Checked after the call guard, so a blocked tap during a call still shows the toast.
            if (!ThrottleFirstUtils.isThrottleFirst()) {
                return;
            }

            View popView = View.inflate(mContext, R.layout.ppw_user_more, null);
            // The remove entry is hidden when the wall is empty, because it reads listImg at the
            // pager's current item.
            if (listImg.size() == 0) {
                popView.findViewById(R.id.ll_jian).setVisibility(View.GONE);
            }
            PopupWindow ppw = Utils.showTopPpw(mContext, mBinding.ivAdd, popView);
            popView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ppw.dismiss();

                    // Refuses to add once the wall already holds MAX_LEN photos.
                    if (listImg.size() >= MAX_LEN) {
                        Utils.toast(getString(R.string.max_img_9));
                        return;
                    }

                    Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_img_choose) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            DialogImgChooseBinding mView = DialogImgChooseBinding.bind(v);
                            mView.tvCamara.setOnClickListener(v1 -> {
                                dialog.dismiss();
                                ImagePickerUtil.toCamara(mPhotoPickerResultLauncher, getLifecycleActivity());
                            });
                            mView.tvPhoto.setOnClickListener(v12 -> {
                                dialog.dismiss();
                                // Passes the remaining capacity so one gallery pick cannot push
                                // the wall past MAX_LEN.
                                ImagePickerUtil.toPhoto(mPhotoPickerResultLauncher, getLifecycleActivity(), MAX_LEN - listImg.size());
                            });
                            mView.tvCancel.setOnClickListener(v13 -> dialog.dismiss());
                        }
                    }).show();
                }
            });
            popView.findViewById(R.id.ll_jian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ppw.dismiss();
                    // The index is captured when the remove entry is tapped; the success callback
                    // later removes by this same index.
                    int pos = mBinding.vgImg.getCurrentItem();
                    UrlModel urlModel = listImg.get(pos);
                    Utils.confirm(new String[]{getString(R.string.tim_group_del_picture), getString(R.string.del_ok)}, new Listnener(true) {
                        @Override
                        public void onResult() {
                            // The remove endpoint takes a list of ids; a single photo id is sent
                            // here.
                            List<Long> list = new ArrayList<>();
                            list.add(urlModel.getId());
                            startRxApiCall(getRxApiService().removePhotoWall(list), new ApiResultCallback<DummyModel>() {
                                @Override
                                public void onFail(int code, String errorMessage) {
                                    super.onFail(code, errorMessage);
                                    showApiErrorDialog(R.string.api_tip_remove_photo_wall);
                                }
                                @Override
                                public boolean showError() {
                                    return false;
                                }

                                @Override
                                public boolean showLoading() {
                                    return true;
                                }

                                @Override
                                public void onSuccess(DummyModel result) {

                                    // Removes locally instead of refetching, then refreshes the
                                    // pages, the indicator and the empty placeholder.
                                    listImg.remove(pos);
                                    adapterImg.notifyDataSetChanged();
                                    updateBar();
                                    mBinding.vgImgNo.setVisibility(listImg.size() == 0 ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    }).show(mActivity);
                }
            });
        });

        // Every adapter method reads listImg directly, so notifyDataSetChanged must follow any
        // change to the list.
        adapterImg = new PagerAdapterEz() {
            @Override
            public int getCount() {
                return listImg.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page inflates its own view and adds it to the pager container before
                // returning it as the page key.
                View view = View.inflate(mActivity, R.layout.view_user_img, null);
                ImageView iv = view.findViewById(R.id.iv_img);
                container.addView(view);

                // The photo model is captured per page so the long-press delete knows which id to
                // send.
                UrlModel urlModel = listImg.get(position);

                Utils.imgR(iv, urlModel.getUrl(), Utils.size(R.dimen.px_20));

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TencentKit.get().isMainTalk()){
                            return;
                        }
                        // The viewer receives every wall URL plus the tapped position so it can
                        // open on that photo and swipe through the rest.
                        ArrayList<String> listImgs = new ArrayList<>();
                        for (int i = 0; i < listImg.size(); i++) {
                            listImgs.add(listImg.get(i).getUrl());
                        }
                        BigImgAct.start(mActivity, listImgs, position);
                    }
                });

                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(TencentKit.get().isMainTalk()){
                            // Returns true to consume the long press even when deletion is blocked
                            // during a call, so no click follows.
                            return true;
                        }
                        Utils.confirm(new String[]{getString(R.string.tim_group_del_picture), getString(R.string.del_ok)}, new Listnener(true) {
                            @Override
                            public void onResult() {
                                List<Long> list = new ArrayList<>();
                                list.add(urlModel.getId());
                                startRxApiCall(getRxApiService().removePhotoWall(list), new ApiResultCallback<DummyModel>() {
                                    @Override
                                    public void onFail(int code, String errorMessage) {
                                        super.onFail(code, errorMessage);
                                        showApiErrorDialog(R.string.api_tip_remove_photo_wall);
                                    }
                                    @Override
                                    public boolean showLoading() {
                                        return true;
                                    }

                                    @Override
                                    public boolean showError() {
                                        return false;
                                    }

                                    @Override
                                    public void onSuccess(DummyModel result) {
                                        // Removes by the position this page was built for, then
                                        // refreshes the same three views as the popup removal
                                        // path.
                                        listImg.remove(position);
                                        adapterImg.notifyDataSetChanged();
                                        updateBar();
                                        mBinding.vgImgNo.setVisibility(listImg.size() == 0 ? View.VISIBLE : View.GONE);
                                    }
                                });
                            }
                        }).show(mActivity);

                        return true;
                    }
                });

                return view;
            }
        };
        // Keeps up to three pages on each side of the current one alive.
        mBinding.vgImg.setOffscreenPageLimit(3);
        mBinding.vgImg.setAdapter(adapterImg);
        mBinding.vgImg.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Relies on updateBar having built one llBar child per photo; only the selected
                // segment stays opaque.
                for (int i = 0; i < listImg.size(); i++) {
                    if (i == position) {
                        mBinding.llBar.getChildAt(i).setAlpha(1f);
                    } else {
                        mBinding.llBar.getChildAt(i).setAlpha(0f);
                    }
                }
            }
        });

        // Also called from onResume, so the profile and wall load both at setup and on every
        // return to the screen.
        getUserInfo();

        // Tied to this fragment's lifecycle; an invalid-user event hides the scroll content and
        // shows the login view.
        LiveEventBus.get(LiveBusConfig.USER.USER_INVALID, UserInvalidBean.class).observe(this, new Observer<UserInvalidBean>() {
            @Override
            public void onChanged(UserInvalidBean userInvalidBean) {
                mBinding.scrollView.setVisibility(View.GONE);
                mBinding.viewLogin.getRoot().setVisibility(View.VISIBLE);
                initLogin(mBinding.viewLogin);
            }
        });
    }

    public void getNetworkPhotoWallData() {
        // Fetches the full photo wall and replaces listImg with it.
        startRxApiCall(getRxApiService().getPhotoWall(""), new ApiResultCallback<List<UrlModel>>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // On failure the current list is kept and only the empty placeholder is updated.
                mBinding.vgImgNo.setVisibility(listImg.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(List<UrlModel> result) {
                // Returns early when the binding is null, so no view is touched.
                if(mBinding == null) return;
                if(result == null){
                    // A null result is treated as empty, so the cache stores an empty array and
                    // the wall clears.
                    result = new ArrayList<>();
                }
                // Cached under the account-specific key that getUserInfo reads on the next load.
                SpUtls.put("KEY_USE_PHOTO" + SessionManager.shared().getAccountId(), new Gson().toJson(result));
                listImg.clear();
                listImg.addAll(result);

                adapterImg.notifyDataSetChanged();
                mBinding.vgImgNo.setVisibility(listImg.size() == 0 ? View.VISIBLE : View.GONE);
                updateBar();
            }
        });
    }

    private void updateBar() {
        // Rebuilds all segments on each call, since the photo count may have changed.
        mBinding.llBar.removeAllViews();
        // With 0 or 1 photo there is nothing to page through, so the bar is hidden and left
        // without children.
        if (listImg.size() == 0 || listImg.size() == 1) {
            mBinding.llBar.setVisibility(View.GONE);
            return;
        }
        mBinding.llBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < listImg.size(); i++) {
            View view = new View(mContext);
            // Width 0 with weight 1 gives each segment an equal share of the bar, e.g. 4 photos
            // give each one a quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Utils.size(R.dimen.px_3));
            lp.weight = 1;
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.bg_r20_29);
            // Only the pager's current item is drawn opaque, matching what onPageSelected does
            // later.
            if (mBinding.vgImg.getCurrentItem() == i) {
                view.setAlpha(1f);
            } else {
                view.setAlpha(0f);
            }
            mBinding.llBar.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login view is initialised on every resume; visibility then switches between the
        // login view and the content.
        boolean isLogin = SessionManager.shared().login();
        initLogin(mBinding.viewLogin);
        if (isLogin) {
            mBinding.viewLogin.getRoot().setVisibility(View.GONE);
            mBinding.rlContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlContent.setVisibility(View.GONE);
            mBinding.viewLogin.getRoot().setVisibility(View.VISIBLE);
        }

        getUserInfo();
    }

    private void updateUIGender() {
        // UNKNOWN clears the icon; MALE and FEMALE pick their icons.
        switch (mUser.getGenderEnum()) {
            case UNKNOWN:
                mBinding.ivSex.setImageResource(0);
                break;
            case MALE:
                mBinding.ivSex.setImageResource(R.mipmap.ic_sex_man);
                break;
            case FEMALE:
                mBinding.ivSex.setImageResource(R.mipmap.ic_sex_wuman);
                break;
        }
        // A hidden-gender flag overrides the switch above and clears the icon whatever the gender.
        if (!mUser.sexShowMark) {
            mBinding.ivSex.setImageResource(0);
        }
    }

    /**
     * Compresses the paths one by one through a recursive chain: compress(0) starts it and each
     * callback calls compress with pos + 1 until the last index triggers the upload, e.g. three
     * paths run 0, 1, 2, then upLoadImg. filepaths must be non-empty; onSelectedPhoto is reached
     * only with a non-empty selection.
     */
    public void compress(int pos, List<String> filepaths) {
        if (pos == 0) {
            // The loading dialog is shown once, at the start of the chain.
            showLoadingDialog();
        }

        String filepath = filepaths.get(pos);
        // Output goes to the app's files directory; ignoreBy(100) sets the size threshold below
        // which a file is left uncompressed.
        Luban.with(mActivity).load(filepath).ignoreBy(100).setTargetDir(mContext.getFilesDir().getAbsolutePath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Empty paths and paths ending in .gif, in any case, are rejected by this
                // predicate so they are not compressed.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Appends the compressed file's path; listUP keeps the selection order because
                // each file starts only after the previous one finishes.
                listUP.add(file.getAbsolutePath());
                if (pos < filepaths.size() - 1) {
                    int p = pos + 1;
                    compress(p, filepaths);
                } else {
                    // The upload starts on the UI thread because this callback may run elsewhere
                    // and the upload path updates views.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadImg();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the original uncompressed path is uploaded instead, so one bad file
                // does not drop it or stop the chain.
                listUP.add(filepath);
                if (pos < filepaths.size() - 1) {
                    int p = pos + 1;
                    compress(p, filepaths);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadImg();
                        }
                    });
                }

            }
        }).launch();

    }

    /**
     * Accumulates the paths to upload; onSelectedPhoto clears it before each new compression
     * chain.
     */
    List<String> listUP = new ArrayList<>();

    private void upLoadImg() {
        // Sends every collected path in one multipart request under the part name "files".
        startRxApiCall(getRxApiService().uploadImageWall(AppUtil.filesToMultipartBody("files", listUP)), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel result) {
                // After a successful upload the wall is reloaded from the server rather than
                // updated locally.
                getNetworkPhotoWallData();
            }
            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                showApiErrorDialog(R.string.api_tip_upload_photo);
            }
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }

    private void onSelectedPhoto(List<ImageItem> imageItems) {
        // Only the local paths of the picked images are passed on to compression.
        List<String> listImgUrl = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            listImgUrl.add(imageItems.get(i).path);
        }
        listUP.clear();
        compress(0, listImgUrl);
    }

    private void getUserInfo() {
        SessionManager session = SessionManager.shared();
        // Does nothing when not logged in, so neither the cache nor the network is touched.
        if(!session.login()){
            return;
        }

        // The cached profile is shown first so the screen is filled before the network reply
        // arrives.
        String user = SpUtls.get("KEY_USERT" + SessionManager.shared().getAccountId());
        if (!TextUtils.isEmpty(user)) {
            UserProfile profile = new Gson().fromJson(user, UserProfile.class);
            if (profile != null) {
                mUser = profile;
                updateUser();

                // Cached photos are applied only when a cached profile was also parsed; otherwise
                // the wall waits for the network.
                String imgStr = SpUtls.get("KEY_USE_PHOTO" + SessionManager.shared().getAccountId());
                if (!TextUtils.isEmpty(imgStr)) {
                    List<UrlModel> list = new Gson().fromJson(imgStr, new TypeToken<List<UrlModel>>() {
                    }.getType());
                    if (list != null) {
                        listImg.clear();
                        listImg.addAll(list);
                        adapterImg.notifyDataSetChanged();
                        mBinding.vgImgNo.setVisibility(listImg.size() == 0 ? View.VISIBLE : View.GONE);
                        updateBar();
                    }
                }
            }
        }
        // Runs for every logged-in call, even after the cache was shown, so the network result
        // overwrites the cached view.
        startRxApiCall(getRxApiService().getMyProfile(""), new ApiResultCallback<UserProfile>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onFail(int code, String errorMessage) {
            }

            @Override
            public void onSuccess(UserProfile result) {
                if (result != null) {
                    // Refreshes the profile cache before updating the UI.
                    SpUtls.put("KEY_USERT" + SessionManager.shared().getAccountId(), new Gson().toJson(result));
                    mUser = result;
                    updateUser();
                    // Also stores the account under a key that is not per account.
                    SpUtls.put("KEY_ACCOUNT", mUser.getAccount());
                }
                // Runs even when the result is null, so a successful call always refreshes the
                // wall.
                getNetworkPhotoWallData();
            }
        });
    }

    private void updateUser() {
        Utils.setHeadRound(mUser.getAvatarUrl(), mUser.getDisplayName(), mBinding.ivHead, mBinding.tvHead);

        mBinding.tvName.setText(mUser.getDisplayName());

        Utils.marquee(mBinding.tvName);
        mBinding.tvSign.setText(mUser.getSign());

        updateUIGender();
        // The ID shown comes from the session, not from the profile.
        mBinding.tvId.setText("ID：" + SessionManager.shared().getAccountId());
        // birthShowMark 0 hides the line, 1 shows the formatted birthday, and any other value
        // shows the age computed from the birthday.
        if (mUser.birthShowMark != 0) {
            mBinding.tvBir.setVisibility(View.VISIBLE);
            if (mUser.birthShowMark == 1) {
                mBinding.tvBir.setText(getString(R.string.bir) + Utils.bir(mUser.birthday));
            } else {
                mBinding.tvBir.setText(getString(R.string.age) + Utils.age(mUser.birthday) + " ");
            }
        } else {
            mBinding.tvBir.setVisibility(View.GONE);
        }

        // The region is shown only when its flag is set; otherwise the text is cleared rather than
        // hidden.
        if (mUser.regionShowMark) {
            mBinding.tvCity.setText(getString(R.string.user_city) + "：" + mUser.region);
        } else {
            mBinding.tvCity.setText("");
        }

    }

    private void uploadAvatar(String path) {
        // Uploads the picked file as the multipart part "file".
        startRxApiCall(getRxApiService().uploadUserAvatar(AppUtil.getAvatar("file", path)), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel result) {
                // Success refetches the profile so the new avatar URL comes back through
                // updateUser.
                getUserInfo();
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // showError returns false, so this avatar-specific dialog is the only failure
                // message.
                showApiErrorDialog(R.string.api_tip_upload_user_avatar);
            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }
}
