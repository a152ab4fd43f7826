/*
 * Holds the main screen's observable state: the sign-in flag, an app-update flag, the user's
 * profile and a second login flag. Each LiveData is created lazily on first access. The sign-in
 * value is seeded from SessionManager's login() when it is created, while the others stay empty
 * until an update method sets them.
 */
package com.belvenor.oladanceearphone.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.UserProfile;

/**
 * the viewmodel for main.
 */
public class MainActivityViewModel extends ViewModel {

    private MutableLiveData<Boolean> mSignIn;
    private MutableLiveData<Boolean> mAppUpdate;
    private MutableLiveData<UserProfile> mMyProfile;
    private MutableLiveData<Boolean> mNimLogin;

    public MainActivityViewModel() {
    }

    public MutableLiveData<Boolean> isSignIn() {
        if (mSignIn == null) {
            mSignIn = new MutableLiveData<>();
            // The field is assigned before this call, so the isSignIn() inside getLocalSignInState
            // returns it instead of recursing again.
            getLocalSignInState();
        }
        return mSignIn;
    }

    public MutableLiveData<Boolean> getAppUpdate() {
        if (mAppUpdate == null) {
            mAppUpdate = new MutableLiveData<>();
            getLocalSignInState();
        }
        return mAppUpdate;
    }

    private void getLocalSignInState() {
        boolean isSignIn = SessionManager.shared().login();
        isSignIn().setValue(isSignIn);
    }

    public void updateSignInState(boolean isSignIn) {
        // Requires isSignIn() or getAppUpdate() to have run first, since mSignIn is only created
        // there.
        mSignIn.setValue(isSignIn);
    }


    public MutableLiveData<UserProfile> getMyProfile() {
        if (mMyProfile == null) {
            mMyProfile = new MutableLiveData<>();
        }
        return mMyProfile;
    }

    public void updateMyProfile(UserProfile profile) {
        getMyProfile().setValue(profile);
    }

    public MutableLiveData<Boolean> getNimLogin() {
        if (mNimLogin == null) {
            mNimLogin = new MutableLiveData<>();
        }
        return mNimLogin;
    }

    public void updateNimLogin(boolean isLogin) {
        getNimLogin().setValue(isLogin);
    }
}
