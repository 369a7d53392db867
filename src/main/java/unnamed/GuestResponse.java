package unnamed;

/**
 * Ответ с аватаром пользователя (gua, uua).
 */
public class GuestResponse extends ApiResponse {
	public String getAvatarUrl() {
		return part().optString("ai", null);
	}

	public String getPersonalImage() {
		return getAvatarUrl();
	}
}
