package unnamed;

import android.util.Log;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Запрос списка предложений
 */
public final class OffersRequest extends BaseRequest {

    /**
     * Создание запроса на получение предложений
     * @param type Не используется
     * @param offset Значение параметра "o"
     */
    public OffersRequest(int type, int offset) {
        super();

        //Параметры по умолчанию
        try {
            // These are defaults. The setters below add more keys, or replace a key they share.
            this.params.put("l", 10);
            this.params.put("o", offset);
        } catch (JSONException e) {
            Log.d("ZRGetOffersRequest", e.toString());
        }
        // Session token and level keep the BaseRequest defaults, so both are sent.
        this.requestName = "gos";
        this.responseClass = FeaturedOffersResponse.class;
    }

    @Override
    public final boolean isValid() {
        return true; // всегда возвращает true
    }

    /**
     * Установка желаемого количества предложений
     * @param count Количество запрашиваемых предложений
     */
    public final void setCount(int count) {
        try {
            // A repeated call replaces the earlier count.
            this.params.put("c", count);
        } catch (JSONException e) {
            Log.d("ZRGetOffersRequest", e.toString());
        }
    }

    /**
     * Указание координат
     * @param type Тип координат
     * @param value Значение координаты
     */
    public final void setCoordinates(int type, int value) {
        try {
            // org.json accepts the unquoted keys. Type 1 and value 42 give {"t":1,"i":42}. A later
            // call replaces "lc".
            this.params.put("lc", new JSONObject("{t:" + type + ",i:" + value + "}"));
        } catch (JSONException e) {
            Log.d("ZRGetOffersRequest", e.toString());
        }

    }

    /**
     * Установка фильтра по списку идентификаторов
     * @param ids Список идентификаторов
     */
    public final void setBrandIds(Collection<Integer> ids) {
        try {
            // Each call replaces the whole array. An empty collection sends [].
            this.params.put("b", new JSONArray(ids));
        } catch (JSONException e) {
            Log.d("ZRGetOffersRequest", e.toString());
        }
    }

    /**
     * Указание списка типов объектов
     * @param types Список типов объектов
     */
    public final void setTypes(Collection<Integer> types) {
        try {
            // Each call replaces the whole array. An empty collection sends [].
            this.params.put("tp", new JSONArray(types));
        } catch (JSONException e) {
            Log.d("ZRGetOffersRequest", e.toString());
        }
    }

    /**
     * Установка специальных условий для получения предложений
     * @param specifics Список условий для получения предложений
     */
    public final void setSpecifics(Collection<SortOption> specifics) {
        try {
            // accumulate stores a single item as a plain object and turns "s" into an array from
            // the second item on. A second call appends to the existing items and does not replace
            // them.
            for (SortOption specific : specifics) {
                this.params.accumulate("s", specific.toJson());
            }
        } catch (JSONException e) {
            Log.d("ZRGetOffersRequest", e.toString());
        }
    }

    public final void setSize(int width, int height) {
        params.putSize(width, height);
    }

}
