/*
 * Reads the first two lines of /proc/meminfo in the constructor, taking them as total and free
 * memory, and converts each kB figure to bytes. mFreeMem is then overwritten with total minus
 * free, so it ends up holding used memory, which DeviceFingerprint reads. When the file cannot be
 * opened or read, each field keeps whatever was parsed before the failure, null otherwise.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MemoryInfo {

  /**
   * Captures the first digit run after a non-digit, e.g. 3891012 from "MemTotal:        3891012
   * kB".
   */
  private static final Pattern pattern = Pattern.compile("\\D(\\d+)");

  /** Общее количество памяти, байт. */
  public Long mTotalMem = null;
  /** Количество занятой памяти (общая минус свободная), байт. */
  public Long mFreeMem = null;

  public MemoryInfo() {
    File memFile = new File("/proc/meminfo");
    try {
      FileInputStream is = new FileInputStream(memFile);
      InputStreamReader ir = new InputStreamReader(is);
      BufferedReader br = new BufferedReader(ir);

      mTotalMem = parseMemValue(br.readLine());
      mFreeMem = parseMemValue(br.readLine());

      if ((mTotalMem != null) && (mFreeMem != null)) {
        // Example: 3891012 kB total and 1200000 kB free become 3984396288 and 1228800000 bytes, so
        // mFreeMem ends as 2755596288.
        mFreeMem = mTotalMem - mFreeMem;
      }

      br.close();
      ir.close();
      is.close();
    } catch (FileNotFoundException e) {
      Log.e("ZRRequestMetaData", "Unable to get info from /proc/meminfo:" + e.toString());
    } catch (IOException e) {
      Log.e("ZRRequestMetaData", "Unable to execute a file stream operation:" + e.toString());
    }
  }

  private static Long parseMemValue(String line) {
    Long result = null;

    Matcher matcher = pattern.matcher(line);
    if (matcher.find()) {
      // Multiplying by 1024 turns kB into bytes; a line with no digits leaves null.
      result = Long.parseLong(matcher.group(1)) * 1024;
    }

    return result;
  }
}
