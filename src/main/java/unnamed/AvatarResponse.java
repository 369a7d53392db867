package unnamed;

/**
 * Ответ с аватаром пользователя (gua, uua).
 */
public class AvatarResponse extends ApiResponse {
	public String getAvatarUrl() {
		return part().optString("ai", null);
	}

	public String getPersonalImage() {
		return getAvatarUrl();
	}
}
