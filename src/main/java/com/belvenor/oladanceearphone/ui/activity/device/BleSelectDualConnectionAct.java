/*
 * Lets the user choose between two dual-device settings, stored on the earphones as a single byte,
 * 0 or 1. On creation it reads the current value from the device and marks it with a check icon.
 * Tapping the other option sends the new value and moves the mark only after the write succeeds.
 * currentPos mirrors the last known value and suppresses writes that would not change it.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDualDevice;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.databinding.ActBleSelectDualConnectBinding;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;

public class BleSelectDualConnectionAct extends BleBaseAct {
    ActBleSelectDualConnectBinding mBinding;
    /**
     * Starts at 0 before the device read arrives, so tapping the option that sends 0 does nothing
     * until the read reports 1.
     */
    int currentPos = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSelectDualConnectionAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSelectDualConnectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.select_dual_device_title));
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

        BluetoothCommandHelper.getRunnerDualDevice().to(RxLife.toMain(this)).subscribe(bleNorInfo -> {
            // Any nonzero first byte is treated as value 1.
            if (bleNorInfo.data[0] == (byte) 0) {
                update(0);
            } else {
                update(1);

            }
        }, this::processCommandException);
    }

    private void send(int value) {
        if (currentPos == value) {
            return;
        }
        BleDualDevice bleDualDevice = new BleDualDevice(value == 0 ? (byte) (0x00) : (byte) (1));
        // The response itself is ignored and the pair always carries true, so update runs once the
        // write emits; an error skips it and goes to processCommandException.
        BluetoothCommandHelper.setRunnerDualDevice(bleDualDevice).flatMap(response ->

                Observable.just(Pair.create(true, bleDualDevice))
        ).to(RxLife.toMain(this)).subscribe(booleanBleBalanceModePair -> {
            if (booleanBleBalanceModePair.first) {
                update(value);
            }
        }, this::processCommandException);
    }

    /**
     * Value 0 shows ivS and hides ivH; any other value does the reverse.
     */
    private void update(int value) {
        currentPos = value;
        if (value == 0) {
            mBinding.ivH.setVisibility(View.GONE);
            mBinding.ivS.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivH.setVisibility(View.VISIBLE);
            mBinding.ivS.setVisibility(View.GONE);
        }
    }
}
