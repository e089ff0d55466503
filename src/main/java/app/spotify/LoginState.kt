package app.spotify

/**
 * NOT_LOGIN, LOGIN_SUCCESS and LOGIN_ERROR: the home page's load state; LoginStateSubmitting: an
 * app login being sent.
 */
enum class LoginState {
    NOT_LOGIN,
    LOGIN_SUCCESS,
    LOGIN_ERROR,
    LoginStateSubmitting,
}
