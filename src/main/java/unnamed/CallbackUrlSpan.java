/*
 * Rewires the links in a TextView so that a click hands the link's URL to a UrlClickTask, which
 * runs on a new thread instead of the default link action. attachClickTask swaps each URLSpan for
 * a wrapper at the same start and end, and every link shares the one task object. onClick writes
 * url into that task before each start.
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public final class CallbackUrlSpan extends URLSpan
{

    private URLSpan originalSpan;
    private UrlClickTask clickTask;

    private CallbackUrlSpan(URLSpan span, UrlClickTask task)
    {
        super(span.getURL());
        originalSpan = span;
        clickTask = task;
    }

    public static void attachClickTask(TextView textView, UrlClickTask task)
    {
        try
        {
            SpannedString spanned = (SpannedString) textView.getText();
            SpannableString spannable = new SpannableString(spanned);

            for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class))
            {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                spannable.setSpan(new CallbackUrlSpan(span, task), start, end, 0);
            }
            textView.setText(spannable);
        }
        catch (Exception e) {}
    }

    @Override
    public final void onClick(View widget)
    {
        if (clickTask != null) {
            clickTask.url = originalSpan.getURL();
            new Thread(clickTask).start();
        }
        else
        {
            super.onClick(widget);
        }
    }

}
