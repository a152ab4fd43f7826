/* The earbuds stand-in (a device that can't be had): how its numbers, addresses and texts look on the wire. */
package standin.earbuds;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class Wire {
    private Wire() {
    }

    /** Shorts, ints and floats of the settings payloads are little-endian. */
    static byte[] shortBytes(int v) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) v).array();
    }

    static byte[] intBytes(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    static byte[] floatBytes(float v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array();
    }

    static float readFloat(byte[] b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    static int readInt(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static short readShort(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /** The hearing-protection count is big-endian. */
    static byte[] intBytesBigEndian(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    /** "1.0.5.0" -> 01 00 05 00, one byte per part. */
    static byte[] versionBytes(String version) {
        String[] parts = version.split("\\.");
        byte[] b = new byte[4];
        for (int i = 0; i < parts.length && i < 4; i++) {
            b[i] = (byte) Integer.parseInt(parts[i]);
        }
        return b;
    }

    /** "AA:BB:CC:DD:EE:FF" -> 6 bytes. */
    static byte[] macBytes(String mac) {
        String hex = mac.replace(":", "");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    static String macText(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            if (sb.length() > 0) sb.append(':');
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Low byte of the sum of the given bytes. */
    static int sum(byte[] b, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) {
            s += b[i];
        }
        return s & 0xFF;
    }

    static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            if (p != null) out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
