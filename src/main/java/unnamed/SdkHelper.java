/*
 * Static helpers used across the SDK screens: resource lookups by name, stream reading and
 * copying, slide animations, dialogs and file locations. Most lookups go through getResourceId,
 * which resolves names at runtime with getIdentifier. A missing name therefore gives id 0, and the
 * resource calls that use that id throw. An instance also works as a Callback: any result sends
 * zero points, updates the bar activity's action bar and calls BarActivity.onAppStart.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.BarActivity;
import com.telbevio.sdk.activity.EulaActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class SdkHelper implements Callback {
    public final BarActivity barActivity;

    public SdkHelper(BarActivity barActivity) {

        this.barActivity = barActivity;
    }


    /**
     * Resolves a resource id by name, type and package, returning 0 when no such resource exists.
     */
    public static int getResourceIdForPackage(Context context, String pkg, String type, String name) {

        return context.getResources().getIdentifier(name, type, pkg);
    }

    /**
     * Builds an HTML anchor and parses it into styled text. The url is used as the visible text
     * when text is null. Example: ("Docs", u) gives <a href='u'>Docs</a>, and (null, u) gives <a
     * href='u'>u</a>.
     */
    public static CharSequence toHtmlLink(String text, String url) {

        String htmlLink = null;

        if (url != null) {
            if (text != null) {
                htmlLink = String.format("<a href='%s'>%s</a>", url, text);
            } else {
                htmlLink = String.format("<a href='%s'>%s</a>", url, url);
            }
        }

        return Html.fromHtml(htmlLink);
    }

    /**
     * Looks names up in the app's own package, so the resources must be part of the host app.
     */
    public static int getResourceId(Context context, String type, String name) {

        return getResourceIdForPackage(context, context.getPackageName(), type, name);
    }

    /**
     * Reads the whole stream as text in the platform default charset, 4096 chars at a time. A read
     * error ends the loop quietly and returns what was read so far. The stream is left open for
     * the caller.
     */
    public static String readStreamToString(InputStream inputStream) {

        StringBuilder sb = new StringBuilder();
        char[] chars = new char[4096];
        int length;

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

        try {
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStreamReader.read(chars)) > 0) {
                sb.append(chars, 0, length);
            }
        } catch (IOException ignored) {
        }

        return sb.toString();
    }

    /**
     * Same lookup, against the platform's own "android" package.
     */
    public static int getAndroidResourceId(Context context, String type, String name) {

        return getResourceIdForPackage(context, "android", type, name);
    }

    /**
     * Example: base "icon" with width 64 and height 32 gives "icon_64x32".
     */
    public static String buildSizedName(String baseName, DisplayOptions options) {

        return String.format("%s_%sx%s", baseName, options.width, options.height);
    }

    public static boolean isNotEmpty(String s) {

        return (s != null) && (s.length() != 0);
    }

    /**
     * Unwraps only one level of ContextWrapper to find an Activity; a more deeply wrapped Activity
     * leads to the exception below.
     */
    public static Activity asActivity(final Context context) {

        Activity activity = null;

        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            final Context baseContext = ((ContextWrapper) context).getBaseContext();

            if (baseContext instanceof Activity) activity = (Activity) baseContext;
        }

        if (activity == null)
            throw new IllegalArgumentException("Context should be an Activity instance");

        return activity;
    }

    /**
     * Copies until end of stream in 1024-byte chunks. Neither stream is flushed or closed.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {

        final int bufferSize = 1024;

        final byte[] bytes = new byte[1024];
        int count;

        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
        }
    }

    public static Animation createSlideUpAnimation() {

        // Y moves from one full view height above the view's place down to its place. fillAfter
        // keeps the view at the end position.
        TranslateAnimation hideAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        // 500 ms, the same duration as the companion animation below.
        hideAction.setDuration(500);
        hideAction.setFillAfter(true);
        hideAction.setZAdjustment(TranslateAnimation.ZORDER_TOP);

        return hideAction;
    }

    public static Drawable getDrawable(Context context, String type, String name) {

        // The type comes from the caller, and an unknown name makes getDrawable throw for id 0.
        return context.getResources().getDrawable(getResourceId(context, type, name));
    }

    public static String getStringResource(Context context, String name) {

        return context.getString(getResourceId(context, "string", name));
    }

    /**
     * The OK button text comes from the host app's "zee_ok_button" string. The dialog is returned,
     * not shown.
     */
    public static Dialog createMessageDialog(final Context context, String message) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setMessage(message).setPositiveButton(getStringResource(context, "zee_ok_button"), new DismissClickListener());

        return dialogBuilder.create();
    }

    public static Animation createSlideDownAnimation() {

        // Y moves from the view's place up by one full view height. Without fillAfter the view
        // returns to its place when the animation ends.
        TranslateAnimation showAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f
        );

        showAction.setDuration(500);
        showAction.setZAdjustment(TranslateAnimation.ZORDER_TOP);

        return showAction;
    }

    /**
     * Unlike getStringResource, this keeps the styled spans of the string resource.
     */
    public static CharSequence getTextResource(Context context, String name) {
        return context.getText(getResourceId(context, "string", name));
    }

    public static void startEulaActivity(Context context) {
        Intent eulaIntent = new Intent(context, EulaActivity.class);
        // If an EulaActivity is already in the task, activities above it are finished instead of a
        // second copy being stacked.
        eulaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(eulaIntent);
    }

    /**
     * Returns ids in the same order as names, the form obtainStyledAttributes takes. Unknown names
     * give 0 entries.
     */
    public static int[] getAttrIds(Context context, String[] names) {
        int[] ids = new int[names.length];

        for (int i = 0, idsLength = ids.length; i < idsLength; i++) {
            ids[i] = getResourceId(context, "attr", names[i]);
        }
        return ids;
    }

    /**
     * Resolves the id and the hosting FragmentActivity through asActivity. It returns what the
     * support fragment manager finds, which is null when no fragment has that id.
     */
    public static Fragment getFragmentById(Context context, String name) {
        int id = getResourceId(context, "id", name);

        if (!(asActivity(context) instanceof FragmentActivity))
            throw new IllegalArgumentException("Context should be an FragmentActivity instance");

        return ((FragmentActivity) asActivity(context)).getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * getDir creates the private "raw" app directory on demand. Returns
     * the path only; the file is not created.
     */
    public static String getRawFilePath(Context context, String fileName) {
        return context.getDir("raw", Context.MODE_PRIVATE).getAbsolutePath() +
                '/' +
                fileName;
    }

    /**
     * The message text comes from ErrorMessages for the response's code and message. The dialog is
     * returned unshown.
     */
    public static Dialog createErrorDialog(Context context, ApiResponse response) {
        return createMessageDialog(context, ErrorMessages.getMessage(response.getErrorCode(), response.getErrorMessage(), context));
    }

    /**
     * Reads the host app's "zee_eula" raw resource in full, then closes the stream, ignoring any
     * close failure.
     */
    public static String readEulaText(Context context) {
        InputStream inputStream = context.getResources().openRawResource(
                getResourceId(context, "raw", "zee_eula"));

        String eulaText = readStreamToString(inputStream);

        try {
            inputStream.close();
        } catch (IOException ignored) {

        }
        return eulaText;
    }

    /**
     * Like copyStream but with an 8192-byte buffer; it stops as soon as read returns 0 or less.
     */
    public static void copyStreamBuffered(InputStream inputStream, OutputStream outputStream) throws IOException {


        byte[] buffer = new byte[8192];
        int length;

        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
    }

    /**
     * Builds the path Android/data/<package>/cache on external storage. When the directory is
     * missing, it attempts a .nomedia file in Android/data and then creates the directory. If
     * creation fails, null is returned, so callers must handle null.
     */
    public static File getExternalCacheDir(Context context) {

        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");

        if (!appCacheDir.exists()) {
            try {
                new File(dataDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.w(ImageLoader.TAG, "Can't create \".nomedia\" file in application external cache directory", e);
            }
            if (!appCacheDir.mkdirs()) {
                Log.w(ImageLoader.TAG, "Unable to create external cache directory");
                appCacheDir = null;
            }
        }

        return appCacheDir;
    }

    public static int getDimensionPixelSize(Context context, String name) {
        // Converts the dimension to whole pixels for the current display density.
        return context.getResources().getDimensionPixelSize(getResourceId(context, "dimen", name));
    }

    public void sendPointsAndRefresh() {
        TelbeVio.sendPoints(0, 0);
        barActivity.updateActionBar();
        BarActivity.onAppStart();
        
    }

    @Override
    public void onResult(Object object) {
        sendPointsAndRefresh();
    }

    public static void showSingleChoiceDialog(Context context, int titleResId, CharSequence[] items,
                                       int checkedItem, Callback<Integer> callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The list is shown at once. IndexClickListener hands the tapped index to callback, and a
        // checkedItem of -1 preselects nothing.
        builder.setTitle(context.getString(titleResId))
                .setSingleChoiceItems(items, checkedItem, new IndexClickListener(callback))
                .create().show();
    }

    public static void showConfirmDialog(Context context, String title, String message, Callback<Boolean> callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Resources resources = context.getResources();
        // Not cancelable, so back presses and outside taps cannot close it. Yes and no each wrap
        // the same callback in their own listener. Both button labels come from the host app's
        // strings.
        builder
                .setMessage(message)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton(resources.getString(getResourceId(context, "string", "dialog_yes_button")), new ConfirmClickListener(callback))
                .setNegativeButton(resources.getString(getResourceId(context, "string", "dialog_no_button")), new CancelClickListener(callback));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
