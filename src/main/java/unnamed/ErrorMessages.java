/*
 * Maps numeric error codes to string resource names and shows the resolved text as a short toast.
 * A non-null message passed in is used as is. Otherwise the code's resource name, or
 * zee_code_unknown for codes not in the table, is looked up by name through SdkHelper.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

public final class ErrorMessages {
    private static final SparseArray<String> messages = new SparseArray<String>();

    static {
        messages.append(-256, "zee_http_invalid_response");
        messages.append(-257, "zee_malformed_url");
        messages.append(-258, "zee_io_error");
        messages.append(-259, "zee_json_error");
        messages.append(-260, "zee_connection_problem");
        messages.append(-261, "zee_wrong_password");
        messages.append(-262, "zee_wrong_auth");
        messages.append(-268435477, "zee_wrong_email");
        messages.append(-268435479, "zee_wrong_game");
    }

    public static String getMessage(int errorCode, String message, Context context) {
        if (message == null) {
            String stringId = messages.get(errorCode);
            if (stringId == null) {
                stringId = "zee_code_unknown";
            }
            // Example: code -258 resolves "zee_io_error", and an unmapped code such as 5 resolves
            // "zee_code_unknown".
            int id = SdkHelper.getResourceId(context, "string", stringId);
            message = context.getString(id);
        }
        return message;
    }

    public static void showError(int errorCode, String message, Context context) {
        // Codes 0x1001, 0x1002 and -256 show no toast at all, even when a message is given.
        boolean isHandledSpecially = errorCode == 0x00001001 || errorCode == 0x00001002;
        isHandledSpecially |= errorCode == -256;
        if (!isHandledSpecially) {
            message = getMessage(errorCode, message, context);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
