/*
 * Shows the devices that DeviceManager reports as connected and lets the user remove one after a
 * confirmation dialog. onCreate inflates the binding, wires the title bar, then builds the
 * RecyclerView and fills its adapter from DeviceManager. A confirmed delete removes the device
 * from DeviceManager and reloads the list. If the reloaded list is null or empty, the screen
 * closes. The right title-bar button calls saveEditResult and then finishes.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.bar.OnTitleBarListener;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.databinding.ActivityEditDevicesBinding;
import com.belvenor.oladanceearphone.databinding.ItemEditDeviceBinding;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.adapter.EditDeviceAdapter;
import com.belvenor.oladanceearphone.util.DialogUtil;

import java.util.List;

/**
 * Lists the connected devices and lets the user delete them.
 */
public class EditDevicesActivity extends BaseActivity {
    private ActivityEditDevicesBinding mBinding;
    private RecyclerView mRecyclerView;
    private EditDeviceAdapter mDeviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and initRecyclerView run, because both read
        // their views from mBinding.
        mBinding = ActivityEditDevicesBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initTitleBar();
        // This runs last because it creates mDeviceAdapter, which updateConnectedDevices needs
        // before it can load data.
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTitleBar() {
        mBinding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                saveEditResult();
                finish();
            }
        });
    }

    /**
     * Returns true only when DeviceManager has at least one connected device, and in that case
     * replaces the adapter's data with that list. On null or empty it returns false and leaves the
     * adapter's old data in place.
     */
    private boolean updateConnectedDevices() {
        List<DeviceData> deviceList = DeviceManager.shared().getConnectedDevices();
        if (deviceList == null || deviceList.size() == 0) {
            return false;
        } else {
            mDeviceAdapter.setNewInstance(deviceList);
            return true;
        }
    }

    private void initRecyclerView() {
        mRecyclerView = mBinding.recyclerViewDevices;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mDeviceAdapter = new EditDeviceAdapter();
        mRecyclerView.setAdapter(mDeviceAdapter);

        // The adapter starts with no data, so this layout is what shows when the screen opens with
        // no connected devices.
        mDeviceAdapter.setEmptyView(R.layout.empty_devices);
        mDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        // An item binding is inflated here only to read the delete button's id. Registering that
        // id makes the adapter send clicks on the button to onItemChildClick.
        ItemEditDeviceBinding itemBinding = ItemEditDeviceBinding.inflate(getLayoutInflater());
        mDeviceAdapter.addChildClickViewIds(itemBinding.btnItemDeviceDelete.getId());

        mDeviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which is the list last set by
                // updateConnectedDevices.
                DeviceData deviceData = (DeviceData) adapter.getData().get(position);

                if (view.getId() == R.id.btn_itemDeviceDelete) {
                    showDeleteDeviceDialog(deviceData);
                }
            }
        });

        // The return value is ignored here, so with no devices the screen stays open and shows the
        // empty layout.
        updateConnectedDevices();
    }

    private void showDeleteDeviceDialog(DeviceData deviceData) {
        DialogUtil.showAlertDialog(R.string.delete_device, R.string.delete_device_tip,
                R.string.delete, R.string.cancel, new DialogUtil.ButtonCallback() {
                    @Override
                    public void onOk() {

                        DeviceManager.shared().deleteConnectedDevice(deviceData);

                        // If the deleted device was the last one, updateConnectedDevices returns
                        // false without replacing the list. The adapter would then still show the
                        // removed device, so the screen is closed instead.
                        boolean updateSuccess = updateConnectedDevices();
                        if (!updateSuccess) {
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void saveEditResult() {


    }
}
