/*
 * Collects device data once, in the constructor: total memory and the MemoryInfo figure stored as
 * available memory, total and free storage from StorageInfo, screen pixel size from the
 * DisplayMetrics argument and the hardware name. toJson sends these values under short keys, and
 * fingerprint hashes a subset of them with the device model and manufacturer into an MD5 hex
 * string, optionally prefixed. The advertising id, serial number and mobile codes are set to null
 * and nothing in this class assigns them again.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceFingerprint {
  private String prefix;

  private String clientKey;

  private String advertisingId;

  private String hardware;

  private String serialNumber;

  private Long freeStorage;

  private Long totalStorage;

  /**
   * Holds MemoryInfo.mFreeMem, which MemoryInfo has turned into total minus free, so this is used
   * memory.
   */
  private Long availableMemory;

  private Long totalMemory;

  private Integer screenWidth;

  private Integer screenHeight;

  private Integer mobileCountryCode;

  private Integer mobileNetworkCode;

  public DeviceFingerprint(DisplayMetrics displayMetrics, String clientKey, String prefix) {
    this.prefix = prefix;
    this.mobileCountryCode = null;
    this.mobileNetworkCode = null;
    MemoryInfo memInfo = new MemoryInfo();
    totalMemory = memInfo.mTotalMem;
    availableMemory = memInfo.mFreeMem;
    StorageInfo storageInfo = new StorageInfo();
    totalStorage = storageInfo.totalBytes;
    freeStorage = storageInfo.freeBytes;
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;
    this.hardware = Build.HARDWARE;
    this.clientKey = clientKey;
    this.serialNumber = null;
    this.advertisingId = null;
  }

  /**
   * Putting a null value removes that key in the Android org.json JSONObject, so b, c, me and mg
   * are left out while those fields are null.
   */
  public final JSONObject toJson() {
    JSONObject result = new JSONObject();
    try {
      result.put("b", advertisingId);
      result.put("c", serialNumber);
      result.put("td", totalStorage);
      result.put("fd", freeStorage);
      result.put("tm", totalMemory);
      result.put("um", availableMemory);
      result.put("rw", screenWidth);
      result.put("rh", screenHeight);
      result.put("me", mobileCountryCode);
      result.put("mg", mobileNetworkCode);
      result.put("hm", hardware);
      result.put("mw", clientKey);
    } catch (JSONException ignored) {
    }
    return result;
  }

  public final String fingerprint() {
    StringBuilder fpBuilder = new StringBuilder();

    // StringBuilder appends a null Integer as the text "null": with client key k and a 1080x1920
    // screen the input starts "nullknull10801920", followed by model and manufacturer.
    fpBuilder.append(mobileNetworkCode)
             .append(clientKey)
             .append(mobileCountryCode)
             .append(screenWidth)
             .append(screenHeight)
             .append(Build.MODEL)
             .append(Build.MANUFACTURER);

    String result = "";
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.reset();
      messageDigest.update(fpBuilder.toString().getBytes());
      byte[] resultByte = messageDigest.digest();
      final int length = resultByte.length;
      // MD5 gives 16 bytes, each becoming two hex digits, hence a capacity of 32 characters.
      StringBuilder hexString = new StringBuilder(length << 1);
      for (int i = 0; i < length; ++i) {
        // Masking before shifting drops the sign extension of a negative byte: 0xA3 becomes int
        // 0xFFFFFFA3, masked to 0xA0, shifted to 10, written as 'a', then the low nibble gives
        // '3'.
        hexString.append(Character.forDigit((resultByte[i] & 0xF0) >> 4, 16));
        hexString.append(Character.forDigit((resultByte[i] & 0x0F), 16));
      }
      // With prefix p the result is "p/" plus the 32 hex digits; if MD5 is unavailable the empty
      // initial value is returned.
      if (prefix != null) {
        result = prefix + '/' + hexString.toString();
      }
      else {
        result = hexString.toString();
      }
    } catch (NoSuchAlgorithmException e) {
      Log.e("ZRRequestMetaData", e.toString());
    }
    return result;
  }
}
