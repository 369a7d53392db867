package unnamed;

/**
 * Пол пользователя
 */
public enum Gender {
	/**
	 * Женский пол
	 */
	female,
	/**
	 * Мужской пол
	 */
	male,
	/**
	 * Другое
	 */
	other
}
