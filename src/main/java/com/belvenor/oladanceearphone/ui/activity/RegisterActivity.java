/*
 * Inflates the registration layout through view binding and shows it; beyond that the activity has
 * no behaviour of its own.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvenor.oladanceearphone.databinding.ActivityRegisterBinding;

/**
 * 注册
 */
public class RegisterActivity extends AppCompatActivity {
    private ActivityRegisterBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }
}
