/*
 * Wraps the one-byte switch that lets a touch gesture toggle ANC mode. One constructor parses the
 * byte read from the earbud, the other builds a value to send, and getBytesData returns the stored
 * byte. The byte's meaning is inverted: 0 means the feature is enabled, and any other byte means
 * disabled.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.elvishew.xlog.XLog;

/**
 * 使能Touch切换ANC模式的功能的开关
 *
 */

public class TouchToggleAncModeEnableSwitch extends BleDataParsable implements BleDataSendable {

    private boolean enabled;

    /**
     * The raw byte is kept so that getBytesData echoes exactly what was read. For example, a
     * received 2 is sent back as 2 while isDisabled reports true.
     */
    private byte value;

    public TouchToggleAncModeEnableSwitch(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);
        value = bytes[0];
        XLog.d("使能touch切换ANC模式: " + value);
        // 0 表示启用
        enabled = bytes[0] == 0 ? true : false;
    }

    /**
     * Builds an outgoing value, so null is passed to the parsing base class because no bytes were
     * received.
     */
    public TouchToggleAncModeEnableSwitch(boolean disabled) {
        super(null);
        this.setDisabled(disabled);
    }

    public boolean isDisabled() {
        return !enabled;
    }

    /**
     * Keeps enabled and value in step: passing true stores byte 1, and passing false stores byte
     * 0.
     */
    public void setDisabled(boolean value) {
        this.enabled = !value;
        this.value = (byte) (value ? 1 : 0);
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{value};
    }
}
