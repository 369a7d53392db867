/*
 * Layout inflater factory that creates views itself so that resource-referenced attributes are
 * resolved through the inflater's context. Fragment tags go to the hosting activity; other tags
 * are tried with the android.widget and android.webkit prefixes in turn. For text views it then
 * reapplies text and text size, and for edit texts the hint, when the layout gives them as
 * resource references. For ExpandedLayout it reapplies the custom text attribute.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevio.sdk.ui.ExpandedLayout;

public final class LocalizedInflaterFactory implements LayoutInflater.Factory
{
    private String prefix;
    private LayoutInflater inflater;

    public final View onCreateView(String name, Context context, AttributeSet attrs)
    {
        View view = null;
        // A fragment tag names no view class that createView can build, so the context's activity
        // handles it.
        if("fragment".equals(name))
        {
            view = SdkHelper.asActivity(context).onCreateView(name, context, attrs);
        }
        else
        {
            String prefixes[] = {
                    "android.widget.", "android.webkit."
            };
            // The first prefix that yields a view ends the loop; a failure moves on to the next
            // one. Example: TextView is found as android.widget.TextView on the first pass, while
            // WebView fails there with ClassNotFoundException and succeeds as
            // android.webkit.WebView.
            int i = prefixes.length;
            int j = 0;
            do
            {
                if(j >= i)
                {
                    break;
                }
                String prefix = prefixes[j];
                // A name containing the configured prefix is passed with a null prefix, so
                // createView uses the name as given.
                if(name.contains(this.prefix))
                {
                    prefix = null;
                }
                try
                {
                    view = inflater.createView(name, prefix, attrs);
                    break;
                }
                catch(InflateException inflateexception)
                {
                    Log.e("InflaterFactory", inflateexception.toString());
                }
                catch(ClassNotFoundException classnotfoundexception)
                {
                }
                // Reached after either exception; the next prefix is tried.
                j++;
            } while(true);
        }
        if(view instanceof TextView)
        {
            TextView textView = (TextView)view;
            // Returns 0 when android:text is absent or a literal string, so only resource
            // references are re-read.
            int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if(resourceId != 0)
            {
                textView.setText(inflater.getContext().getResources().getText(resourceId));
            }
            int textSizeId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textSize", 0);
            if(textSizeId != 0)
            {
                TypedValue typedValue = new TypedValue();
                inflater.getContext().getResources().getValue(textSizeId, typedValue, true);
                // The low four bits of a complex dimension hold its unit, and complexToFloat gives
                // its number. For example, 14sp yields unit COMPLEX_UNIT_SP and 14.0, so the
                // layout's unit is kept.
                textView.setTextSize(typedValue.data & 0xf, TypedValue.complexToFloat(typedValue.data));
            }
            if(view instanceof EditText)
            {
                EditText editView = (EditText)view;
                int hintId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
                if(hintId != 0)
                {
                    String hint = inflater.getContext().getResources().getString(hintId);
                    editView.setHint(hint);
                }
            }
        }
        else if(view instanceof ExpandedLayout)
        {
            ExpandedLayout layout = (ExpandedLayout)view;
            // The text attribute is read from the app's own res-auto namespace, not the android
            // one.
            int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "text", 0);
            if(resourceId != 0)
            {
                layout.setText(inflater.getContext().getResources().getString(resourceId));
            }
        }
        // If no prefix produced a view, view is null and no branch above runs. The null return
        // lets LayoutInflater fall back to creating the view itself.
        return view;
    }

    private LocalizedInflaterFactory(LayoutInflater layoutInflater, String prefix)
    {
        inflater = layoutInflater;
        this.prefix = prefix;
    }

    public LocalizedInflaterFactory(LayoutInflater layoutInflater, String prefix, byte byte0)
    {
        this(layoutInflater, prefix);
    }
}
