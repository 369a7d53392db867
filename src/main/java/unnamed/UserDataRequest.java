package unnamed;

import org.json.JSONException;

/**
 * Осуществляет запрос базовых данных пользователя системы
 */
public abstract class UserDataRequest extends BaseRequest {

	@Override
	public boolean isValid() { return true; }

	/**
	 * Непосредственный идентификатор 
	 * @param id его значение 
	 */
	public final void setId(String id){
		// Each setter replaces any earlier value of its key.
		try {
			// Sent as a string, unlike IdRequest, which sends an integer "i".
			params.put("i", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Смещение в результатах. Используется для постраничного извлечения документов
	 * @param offset значение этого смещения
	 */
	public final void setOffset(int offset){
		try {
			// Paging: offset 20 with count 10 requests the page starting after the first 20 items.
			params.put("o", offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Здесь задаётся размер страницы, то есть размер массива на выходе
	 * @param count его размер
	 */
	public final void setCount(int count){
		try {
			params.put("c", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Значение имени
	 * @param name которому определяется запрос
	 */
	public final void setName(String name){
		try {
			params.put("n", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setSort(String sort){
		try {
			params.put("s", sort);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setGender(Gender gender){
		// Sends the ordinal (female 0, male 1, other 2). Reordering Gender changes the codes sent.
		setGenderCode(gender.ordinal());
	}

	public final void setGenderCode(int gender){
		try {
			params.put("g", gender);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Параметр "b"; null не добавляется
	 * @param bundle значение
	 */
	public final void setBundle(DateValue bundle){
		if(bundle != null) {
			try {
				params.put("b", bundle.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setFlag(boolean flag){
		try {
			params.put("f", flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
