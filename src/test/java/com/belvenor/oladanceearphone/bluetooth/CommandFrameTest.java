/*
 * Checks the bytes BasicWriteCommand builds for one ANC mode write and the key it is filed under.
 */
package com.belvenor.oladanceearphone.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belvenor.oladanceearphone.bluetooth.command.CommandHeaderType;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicWriteCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;

import org.junit.Test;

public class CommandFrameTest {

    @Test
    public void writeCommandFrameCarriesLengthAndChecksum() {
        BasicWriteCommand command = new BasicWriteCommand(CommandHeaderType.BLE_SEND, 0x01, 0x02, 0x03)
                .setCmdType(BleCmdType.ANC_MODE_SETTING)
                .setExtraData(new byte[]{0x02, (byte) 0xFF});
        // header, len (4 + payload), status, sequence, product, command, payload, low byte of the sum
        byte[] expected = {(byte) 0xA0, 0x06, 0x01, 0x02, 0x03, 0x1F, 0x02, (byte) 0xFF,
                0x26};
        // The length 0x06 is 4 plus the 2 payload bytes; the checksum adds the bytes after the
        // length, 0x01 through 0xFF, to 294 (0x126), of which 0x26 is kept.
        assertArrayEquals(expected, command.getCommandData());
        assertEquals("02:1F", command.getKey());
    }
}
