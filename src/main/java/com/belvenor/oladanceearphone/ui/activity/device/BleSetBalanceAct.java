/*
 * Drives a custom left-right ear balance slider with 13 snap positions for values -6 to 6. While a
 * finger is down, the thumb follows it through its start margin, mirrored for Arabic layouts. On
 * release, getPoint reads that margin back and it is snapped to the nearest position. The value is
 * sent to the earphones only when it differs from current. The thumb is first placed from a value
 * cached per device id, then moved again when the device reports its actual balance, which also
 * refreshes the cache.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleLeftEarVolume;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetBalanceBinding;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

public class BleSetBalanceAct extends BleBaseAct {
    ActBleSetBalanceBinding mBinding;

    public static void start(Context context) {
        Intent i = new Intent(context, BleSetBalanceAct.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActBleSetBalanceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.ear_balance));
        pointSend("SollariaEarphone.DSEarBalanceVC");
        if(LangAct.isAr()){
            mBinding.llAr.setVisibility(View.VISIBLE);
            mBinding.llCommon.setVisibility(View.GONE);
        }else{
            mBinding.llAr.setVisibility(View.GONE);
            mBinding.llCommon.setVisibility(View.VISIBLE);
        }
        // 13 snap positions for balance values -6..6
        float[] point = new float[13];
        // maxWidth is the track width (screen width minus px_48) less px_26, which is the furthest
        // start margin the thumb may take.
        maxWidth = Utils.width(this) - Utils.size(R.dimen.px_48) - Utils.size(R.dimen.px_26);
        float width = Utils.width(this) - Utils.size(R.dimen.px_48);//总宽度
        float width1 = width / 13;
        Utils.LogE("width:" + width);


        for (int i = 0; i < point.length; i++) {
            // Each snap point is the centre of one of 13 equal slots minus px_13, giving the start
            // margin that centres the thumb there. For example, with a 1040 px track and px_13 of
            // 13 px, slots are 80 wide, point[0] is 27, point[6] is 507 and point[12] is 987.
            float cx = i * width1 + width1 / 2;

            Utils.LogE("左右耳平衡 cx:" + cx);
            point[i] = cx - Utils.size(R.dimen.px_13);
        }

        current = SpUtls.getInt("balance" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId());
        // Index current + 6 maps a balance of -6..6 to points 0..12, so a cached 0 puts the thumb
        // in the middle slot.
        move(point[(int) (current + 6)]);

        mBinding.vgSb.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Subtracting half of px_26 centres the thumb under the finger. In Arabic
                    // layouts the position is mirrored across maxWidth, then clamped to
                    // 0..maxWidth.
                    float x = event.getX() - Utils.size(R.dimen.px_26) / 2;

                    x = Math.min(Math.max(0, LangAct.isAr() ? (maxWidth - x) : x), maxWidth);
                    move(x);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The snap uses the thumb's current start margin, not the coordinate where the
                    // finger was lifted.
                    final float x = getPoint();
                    LogUtils.i("左右耳平衡:x:" + x);
                    // A margin left of the first snap point is snapped to it and sent as -6.
                    if (x < point[0]) {
                        move(point[0]);
                        if (-6 == current) {
                            return true;
                        }
                        BleLeftEarVolume model = new BleLeftEarVolume((float) -6);
                        BluetoothCommandHelper.setLeftEarVolume(model).to(RxLife.toMain(mContext)).subscribe(response -> {
                            DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleLeftEarVolume(model);
                            current = (float) model.getValue();
                        }, e -> processCommandException(e, () -> {

                        }));
                        return true;
                    }
                    for (int i = 0; i < point.length; i++) {
                        // The last index is reached only when x lay between no earlier pair, that
                        // is past point[12]. Within half a slot (width / 26) beyond it, the value
                        // 6 is sent and this branch does not move the thumb.
                        if (i == point.length - 1) {
                            float width2 = (Utils.width(mContext) - Utils.size(R.dimen.px_48)) / 26f;
                            if (x >= point[i - 1] && x <= point[i] + width2) {
                                if (6 == current) {
                                    return true;
                                }
                                BleLeftEarVolume model = new BleLeftEarVolume(6f);
                                BluetoothCommandHelper.setLeftEarVolume(model).to(RxLife.toMain(mContext)).subscribe(response -> {
                                    DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleLeftEarVolume(model);
                                    current = (float) model.getValue();
                                }, e -> processCommandException(e, () -> {

                                }));
                                return true;
                            }
                        } else {
                            if (x >= point[i] && x <= point[i + 1]) {
                                int progress = 0;
                                // The nearer neighbouring point wins, and an exact tie goes to the
                                // higher one. For example, x of 100 between point[0]=27 and
                                // point[1]=107 is 73 from the first and 7 from the second, so
                                // progress is 1 - 6 = -5.
                                if (Math.abs(x - point[i]) < Math.abs(x - point[i + 1])) {
                                    progress = i - 6;
                                    move(point[i]);
                                } else {
                                    progress = i + 1 - 6;
                                    move(point[i + 1]);
                                }
                                LogUtils.i("左右耳平衡:progress:" + progress);
                                // progress is an int and current a float; when they are equal the
                                // write is skipped and the thumb stays at the snap point.
                                if (progress == current) {
                                    return true;
                                }
                                BleLeftEarVolume model = new BleLeftEarVolume((float) progress);
                                // Device default data and current are updated only after the write
                                // succeeds. A failure leaves current at its old value while the
                                // thumb stays at the new snap point.
                                BluetoothCommandHelper.setLeftEarVolume(model).to(RxLife.toMain(mContext)).subscribe(response -> {
                                    DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleLeftEarVolume(model);
                                    current = (float) model.getValue();
                                }, e -> processCommandException(e, () -> {

                                }));
                                break;
                            }
                        }
                    }
                }

                return true;
            }
        });
        // The device's reported balance overrides the cached one, is saved under the model's id
        // for the next opening and repositions the thumb.
        BluetoothCommandHelper.getLeftEarVolume().to(RxLife.toMain(this)).subscribe(model -> {
            current = (float) model.getValue();

            SpUtls.put("balance" + model.id, (int) current);
            move(point[(int) (current + 6)]);
        }, this::processCommandException);
    }

    /**
     * Positions the thumb by its start margin, so in right-to-left layouts the same value is
     * measured from the right edge.
     */
    public void move(float x) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.viewSb.getLayoutParams();
        layoutParams.setMarginStart((int) x);
        mBinding.viewSb.setLayoutParams(layoutParams);
        mBinding.viewSb.requestLayout();
    }

    /**
     * Returns the margin set by move, already truncated to whole pixels by the int cast there.
     */
    public float getPoint() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.viewSb.getLayoutParams();
        float x = layoutParams.getMarginStart();
        return x;
    }

    /**
     * Holds the last confirmed balance in -6..6; writes that would not change it are skipped.
     */
    float current = 0;
    float maxWidth = 0;
}
