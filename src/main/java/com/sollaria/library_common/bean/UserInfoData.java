package com.sollaria.library_common.bean;

import com.belvenor.oladanceearphone.model.UserProfile;

/**
 * The common library's name for the profile the myProfile API returns.
 */
public class UserInfoData extends UserProfile {
}
