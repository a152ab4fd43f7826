/*
 * Auto-mute screen with two rows: a 15 second option (position 0) and a 1 hour option (position
 * 1). It reads the device's value on open. FIFTEEN_SECONDS selects position 0, and any other
 * option selects position 1. A tap on the unselected row sends the new value, and the check mark
 * moves only after the device accepts it.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.AutoMuteOptions;
import com.belvenor.oladanceearphone.bluetooth.entity.BleAutoMute;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.databinding.ActBleSetMuteBinding;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;

public class BleSetMuteAct extends BleBaseAct {


    ActBleSetMuteBinding mBinding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetMuteAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetMuteBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.ear_mute));

        pointSend("SollariaEarphone.DSAutoMuteVC");

        mBinding.vgMute1h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(1);
            }
        });

        mBinding.vgMute15s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(0);
            }
        });

        BluetoothCommandHelper
                .getAutoMute()
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    mSelectedAutoMuteOptions = AutoMuteOptions.getById(it.getValue());
                    if (mSelectedAutoMuteOptions == AutoMuteOptions.FIFTEEN_SECONDS) {
                        update(0);
                    } else {
                        update(1);
                    }
                }, throwable -> {
                    processCommandException(throwable);
                });
    }


    /**
     * currentPos starts at 0, so a tap on the 15 second row before the device read returns is
     * ignored.
     */
    AutoMuteOptions mSelectedAutoMuteOptions = AutoMuteOptions.getById(0);

    int currentPos = 0;

    private void send(int pos) {
        if (currentPos == pos)
            return;

        // The byte sent is the opposite of the position: position 0 sends 1 and position 1 sends
        // 0.
        BleAutoMute mute = new BleAutoMute((byte) (pos == 0 ? 1 : 0));
        BluetoothCommandHelper
                .setAutoMute(mute)
                .flatMap(v -> {
                    // The pair is always (true, mute), so any successful write moves the
                    // selection.
                    return Observable.just(Pair.create(true, mute));
                })
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    if (it.first) {
                        update(pos);
                    }
                }, throwable -> {
                    processCommandException(throwable);
                });

    }

    private void update(int pos) {
        currentPos = pos;
        // ivS is the 15 second check and ivH the 1 hour check. Exactly one of them is visible.
        if (pos == 0) {
            mBinding.ivH.setVisibility(View.GONE);
            mBinding.ivS.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivH.setVisibility(View.VISIBLE);
            mBinding.ivS.setVisibility(View.GONE);
        }
    }

}
