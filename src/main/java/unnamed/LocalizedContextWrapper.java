/*
 * Context wrapper that serves resources for the locale held by LocaleManager and makes layout
 * inflaters obtained through it apply localized inflation. Resources are fetched again on each
 * getResources call, so a locale change takes effect on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.telbevio.sdk.locale.InflaterFactory;
import com.telbevio.sdk.locale.LocalizedActivity;

public final class LocalizedContextWrapper extends ContextWrapper
{
    public LocalizedContextWrapper(Context context)
    {
        super(context);
    }

    public final Resources getResources()
    {
        int i = LocaleManager.getInstance().getCurrentLocale();
        return LocaleResourcesFactory.getInstance().getResources(super.getResources(), i);
    }

    public final Object getSystemService(String service)
    {
        Object obj = super.getSystemService(service);
        // Only inflater services are changed; every other system service is returned as the base
        // context gives it.
        if(obj instanceof LayoutInflater)
        {
            LayoutInflater inflater = (LayoutInflater)obj;
            android.view.LayoutInflater.Factory factory = inflater.getFactory();
            if(factory == null)
            {
                Context context = inflater.getContext();
                // An inflater with no factory whose context is not already localized is replaced
                // by a new one from InflaterFactory. Otherwise the base context, treated as an
                // activity, becomes the inflater's factory.
                if(!(context instanceof LocalizedContextWrapper) && !(context instanceof LocalizedActivity))
                {
                    obj = InflaterFactory.createInflater(getBaseContext());
                } else
                {
                    inflater.setFactory(SdkHelper.asActivity(getBaseContext()));
                }
            }
        }
        return obj;
    }
}
