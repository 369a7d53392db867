/*
 * Login states; only the not-logged-in state is defined here.
 */
package unnamed;

public enum LoginState {
    NON_LOGINED(0);

    LoginState(int value) {
    }
}
