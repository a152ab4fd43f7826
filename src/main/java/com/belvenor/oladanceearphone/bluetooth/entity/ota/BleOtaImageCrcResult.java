/*
 * Wraps the one-byte whole-image CRC reply, turning that byte into an int code whose values are
 * listed in ImageCrcResultType.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.util.ByteTools;

public class BleOtaImageCrcResult extends BleDataParsable {

    private int code = -1;

    public BleOtaImageCrcResult(byte[] value) throws InstantiationException {
        super(value);
        throwInstantiationExceptionIfNotTargetLength(value, 1);
        code = ByteTools.byteToInt(value[0]);
    }

}
