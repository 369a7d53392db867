/*
 * Builds a dialog whose theme and content layout are looked up by name through SdkHelper at
 * runtime; createAndShow also shows it. The private constructor leaves these two factories as the
 * only way to create one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public final class TransparentProgressDialog extends Dialog {

    public static TransparentProgressDialog create(Context context) {
        TransparentProgressDialog dialog = new TransparentProgressDialog(context, SdkHelper.getResourceId(context, "style",
                "TransparentDialogTheme"));
        dialog.setContentView(SdkHelper.getResourceId(context, "layout", "progress"));
        return dialog;
    }

    public static TransparentProgressDialog createAndShow(Context context) {
        TransparentProgressDialog progressDialog = create(context);
        progressDialog.show();
        return progressDialog;
    }


    private TransparentProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
