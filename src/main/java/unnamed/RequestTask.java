package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

/**
 * Runs the same POST as RequestRunnable off the main thread and delivers the result to the request
 * on the main thread.
 */
public final class RequestTask extends AsyncTask<String, Integer, JSONObject> {

  private BaseRequest request = null;

  @Override
  protected final JSONObject doInBackground(String... urls) {
    Thread.currentThread().setName("ZRRequestTask");
    // Only the first URL is used. setRequest must be called before execute, otherwise request is
    // null here.
    return RequestRunnable.postRequest(urls[0], request);
  }

  @Override
  protected final void onPostExecute(JSONObject json) {
    Log.e("ZRRequestTask", "onPostExecute(" + json + ")");
    request.parseResponse(json);
  }

  public final void setRequest(BaseRequest request) {
    this.request = request;
  }
}
