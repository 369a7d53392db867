package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Progress dialog with a transparent theme, built from resources looked up by name. It is only
 * created through the static factories.
 */
public final class ProgressDialog2 extends Dialog {

    public static ProgressDialog2 create(Context context) {
        ProgressDialog2 dialog = new ProgressDialog2(context, SdkHelper.getResourceId(context, "style",
                "TransparentDialogTheme"));
        dialog.setContentView(SdkHelper.getResourceId(context, "layout", "progress"));
        return dialog;
    }

    /**
     * The dialog is already showing when returned, and the caller must dismiss it.
     */
    public static ProgressDialog2 createAndShow(Context context) {
        ProgressDialog2 progressDialog = create(context);
        progressDialog.show();
        return progressDialog;
    }


    private ProgressDialog2(Context context, int theme) {
        super(context, theme);
    }
}
