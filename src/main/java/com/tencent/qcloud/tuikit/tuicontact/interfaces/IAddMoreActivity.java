package com.tencent.qcloud.tuikit.tuicontact.interfaces;

/**
 * The add-friend-or-group screen, closed by AddMorePresenter once a join request is sent.
 */
public interface IAddMoreActivity {
    void finish();
}
