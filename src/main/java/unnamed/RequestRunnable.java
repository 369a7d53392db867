/*
 * Sends a BaseRequest as one JSON POST and turns the outcome into a JSONObject handed back to that
 * request. run posts to ServerConfig.getBaseUrl() only when request.send() returns true, then
 * passes the reply or error object to parseResponse. postRequest is static, so it can also be
 * called with any URL. Bad URLs, I/O failures, non-200 statuses and unparsable bodies each become
 * request.buildErrorJson with a negative code instead of an exception.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestRunnable implements Runnable {

  private BaseRequest request;

  public RequestRunnable(BaseRequest newRequest) {
    this.request = newRequest;
  }

  @Override
  public final void run() {
    // Names the worker thread so its log lines and stack traces are easy to pick out.
    Thread.currentThread().setName("ZRRequestRunnable");
    if (request.send()) {
      JSONObject json = postRequest(ServerConfig.getBaseUrl(), request);
      request.parseResponse(json);
    }
  }

  public static JSONObject postRequest(String targetUrl, BaseRequest request) {
    JSONObject json = null;
    // целевой адрес, на который должен идти запрос
    URL url;
    // объект для получения инфы об ошибках и статусе ответа
    HttpURLConnection httpConn;
    // ответ читается блоками
    final char[] buffer = new char[1024];
    try {
      url = new URL(targetUrl);
      httpConn = (HttpURLConnection)url.openConnection();
      httpConn.setRequestMethod("POST");
      httpConn.setUseCaches(false);

      // будем слать данные
      httpConn.setDoOutput(true);
      // будем получать данные
      httpConn.setDoInput(true);
      httpConn.setRequestProperty("User-Agent", "TelbeVioAndroidSDK");

      httpConn.setRequestProperty("Connection", "Keep-Alive");
      httpConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

      final String body = request.toJsonString();

      // смотрим, сколько байт придётся отправить
      final int bodyLen = body.getBytes().length;

      httpConn.setRequestProperty("Content-Length", String.valueOf(bodyLen));

      // конектимся
      httpConn.connect();

      Log.d("ZRRequestRunnable", "Raw HTTP body: " + body);

      // вот сюда мы будем кидать наш байтлоад
      OutputStreamWriter out = new OutputStreamWriter(httpConn.getOutputStream(), "UTF-8");
      // Writing, flushing and closing the body has to finish before getResponseCode, which waits
      // for the server's reply.
      out.write(body);
      out.flush();
      out.close();

      // проверяем, что там у нас на бэке
      int httpResponseCode = httpConn.getResponseCode();
      // Only 200 is read as a body; other success codes such as 201 fall into the -256 branch.
      if (httpResponseCode == HttpURLConnection.HTTP_OK) {
        // заколбасим читалку
        InputStream in = httpConn.getInputStream();
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        int len;
        StringBuilder jsonRaw = new StringBuilder();
        // Appending only len chars keeps a short final read from adding stale data left in the
        // 1024-char buffer.
        while ((len = reader.read(buffer)) != -1) {
          jsonRaw.append(buffer, 0, len);
        }

        String jsonString = jsonRaw.toString();

        Log.d("ZRRequestRunnable", "Raw HTTP response: " + jsonString +
                                   "\nlen=" + jsonString.length());

        // парсим наш jsonчик в джейсонный бандлик
        json = new JSONObject(jsonString);
      } else if (httpResponseCode < 0) {
        // getResponseCode returns a negative value when the reply is not valid HTTP, which is
        // reported with the same -260 as I/O errors.
        json = request.buildErrorJson(-260);
      } else {
        Log.e("ZRRequestRunnable", "Invalid HTTP code: " + httpResponseCode);
        json = request.buildErrorJson(-256);
      }
    } catch (MalformedURLException e) {
      Log.e("ZRRequestRunnable", "Ошибка при анализе URL запроса: " + e.getMessage());
      e.printStackTrace();
      json = request.buildErrorJson(-257);
    } catch (IOException e) {
      Log.e("ZRRequestRunnable", "Ошибка IO: " + e.getMessage());
      e.printStackTrace();
      // Connection, write and read failures all end here.
      json = request.buildErrorJson(-260);
    } catch (JSONException e) {
      Log.e("ZRRequestRunnable", "Не удалось преобразовать JSON ответа: " + e.getMessage());
      e.printStackTrace();
      // Reached when a 200 body is not a JSON object, for example an empty body or a top-level
      // array.
      json = request.buildErrorJson(-259);
    }
    return json;
  }
}
