package unnamed;

import org.json.JSONException;

/**
 * Осуществляет запрос базовых данных пользователя системы
 */
public abstract class UserDataRequest extends BaseRequest {

	@Override
	public boolean isValid() { return true; }

	/**
	 * Ник пользователя
	 * @param nick его значение
	 */
	public final void setNick(String nick){
		// Each setter replaces any earlier value of its key.
		try {
			// Sent as a string, unlike IdRequest, which sends an integer "i".
			params.put("i", nick);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Идентификатор города
	 * @param cityId его значение
	 */
	public final void setCityId(int cityId){
		try {
			params.put("o", cityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Идентификатор страны
	 * @param countryId его значение
	 */
	public final void setCountryId(int countryId){
		try {
			params.put("c", countryId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Имя пользователя
	 * @param firstName его значение
	 */
	public final void setFirstName(String firstName){
		try {
			params.put("n", firstName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setSurname(String surname){
		try {
			params.put("s", surname);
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
	 * Дата рождения, параметр "b"; null не добавляется
	 * @param birthDate значение
	 */
	public final void setBirthDate(DateValue birthDate){
		if(birthDate != null) {
			try {
				params.put("b", birthDate.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setNotify(boolean notify){
		try {
			params.put("f", notify);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
