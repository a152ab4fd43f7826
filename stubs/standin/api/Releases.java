/* Stand-in for the vendor's HTTP API (a server that can't be had here): the app and firmware release
 * records that the update checks answer from, and the files they point to. */
package standin.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Firmware image: a 4096-byte body - the ASCII line "STANDIN-FW model=M version=V\n", then bytes
 * (i * 31 + M) & 0xFF - followed by a 4-byte tail, the flash address to write the image at (3 bytes
 * little-endian) and a 0, which OtaDataResolver.loadImage reads as startLocationToWriteImage. The
 * Runner's VM upgrade file adds the image's CRC-32 (big-endian); the talk button gets a DFU zip
 * (manifest.json, app.bin = the image, app.dat = its size and CRC-32, little-endian).
 */
public final class Releases {

    static final int FIRMWARE_BODY_SIZE = 4096;
    static final int FIRMWARE_WRITE_ADDRESS = 0x018000;
    private static final int BUTTON = 5, RUNNER = 7;

    private static final Map<String, Map<String, Object>> APPS = new HashMap<>();
    private static final Map<Integer, Map<String, Object>> FIRMWARE = new HashMap<>();

    private Releases() {
    }

    /** The releases a fresh server holds: app 1.0.1 for Android, firmware for model ids 1 to 7. */
    static void publishDefaults() {
        publishApp("Android", "1.0.1");
        for (int model = 1; model <= 7; model++) {
            publishFirmware(model, model == 5 ? "2.0.2" : "1.0.6");
        }
    }

    /** Makes version the latest app release of category (the app asks with "Android"). */
    public static void publishApp(String category, String version) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("version", version);
        r.put("url", VendorApiServer.storeFile("app-" + version + ".apk", "application/vnd.android.package-archive",
                ("stand-in app package " + category + " " + version).getBytes(StandardCharsets.UTF_8)));
        r.put("isForceUpdate", false);
        synchronized (VendorApiServer.LOCK) {
            APPS.put(category, r);
        }
    }

    /** Makes version the latest firmware of modelId, with a generated image to download. */
    public static void publishFirmware(int modelId, String version) {
        byte[] image = firmwareImage(modelId, version);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", VendorApiServer.newId());
        r.put("modelId", modelId);
        r.put("model", "model " + modelId);
        r.put("version", version);
        r.put("url", VendorApiServer.storeFile("firmware-" + modelId + "-" + version + (modelId == BUTTON ? ".zip" : ".bin"),
                "application/octet-stream", image));
        r.put("md5", md5(image));
        r.put("createTime", VendorApiServer.now());
        r.put("description", "Firmware " + version);
        r.put("changeLog", "Firmware " + version + " for model " + modelId);
        synchronized (VendorApiServer.LOCK) {
            FIRMWARE.put(modelId, r);
        }
    }

    static byte[] firmwareImage(int modelId, String version) {
        byte[] image = new byte[FIRMWARE_BODY_SIZE + 4];
        for (int i = 0; i < FIRMWARE_BODY_SIZE; i++) {
            image[i] = (byte) (i * 31 + modelId);
        }
        byte[] head = ("STANDIN-FW model=" + modelId + " version=" + version + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, image, 0, head.length);
        image[FIRMWARE_BODY_SIZE] = (byte) FIRMWARE_WRITE_ADDRESS;
        image[FIRMWARE_BODY_SIZE + 1] = (byte) (FIRMWARE_WRITE_ADDRESS >> 8);
        image[FIRMWARE_BODY_SIZE + 2] = (byte) (FIRMWARE_WRITE_ADDRESS >> 16);
        if (modelId == RUNNER) {
            // VM upgrade file: the image, then its CRC-32, big-endian
            return ByteBuffer.allocate(image.length + 4).put(image).putInt((int) crc32(image)).array();
        }
        if (modelId == BUTTON) {
            return dfuPackage(image);
        }
        return image;
    }

    /** A DFU package: manifest.json naming the application image and its init packet (size and CRC-32, little-endian). */
    private static byte[] dfuPackage(byte[] image) {
        byte[] init = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(image.length).putInt((int) crc32(image)).array();
        String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zipEntry(zip, "manifest.json", manifest.getBytes(StandardCharsets.UTF_8));
            zipEntry(zip, "app.bin", image);
            zipEntry(zip, "app.dat", init);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void zipEntry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return crc.getValue();
    }

    /** The app's OTAModel: the latest record, isUpdate when it is newer than version. */
    static Object checkFirmware(int modelId, String version) {
        Map<String, Object> r = FIRMWARE.get(modelId);
        Map<String, Object> out = r == null ? new LinkedHashMap<>() : new LinkedHashMap<>(r);
        out.put("isUpdate", r != null && newer((String) r.get("version"), version));
        return out;
    }

    /** The app's AppUpdateModel: the latest record, canUpdate when it is newer than version. */
    static Object checkApp(String category, String version) {
        Map<String, Object> r = APPS.get(category);
        Map<String, Object> out = r == null ? new LinkedHashMap<>() : new LinkedHashMap<>(r);
        out.put("canUpdate", r != null && newer((String) r.get("version"), version));
        if (r == null) out.put("version", version);
        return out;
    }

    /** Compares dotted numbers part by part ("1.0.10" is newer than "1.0.9"); a missing version is oldest. */
    static boolean newer(String a, String b) {
        if (b == null || b.isEmpty()) return true;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
