/*
 * Base for one sort criterion: its position index, its request key, the filter_selected column
 * named by apiName, a label key and its direction.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SortOption
{

    public final String apiName;
    public boolean ascending;
    private String key;
    public final String labelKey;
    public String title;
    public final int index;

    public SortOption(int index, String key, String apiName, String labelKey, boolean ascending)
    {
        if (index < 0)
            throw new IllegalArgumentException("index should be non negative");
        this.index = index;
        this.apiName = apiName;
        this.labelKey = labelKey;
        this.key = key;
        this.ascending = ascending;
    }

    /**
     * Builds the request form, with f set to the key and d set to asc or desc, for example
     * {"f":"price","d":"asc"}. A JSONException is logged, and the object built so far is returned.
     */
    public final JSONObject toJson()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("f", this.key);
            jsonObject.put("d", this.ascending ? "asc" : "desc");
        }
        catch (JSONException e)
        {
            Log.e("ZRSortingOption", e.toString());
        }
        return jsonObject;
    }

}
