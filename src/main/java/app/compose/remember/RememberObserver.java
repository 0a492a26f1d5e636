/*
 * Callbacks for slot values; ForgetLambda reports values of this type as remembering or
 * forgetting.
 */
package app.compose.remember;

public interface RememberObserver  {
    void onAbandoned();

    void onForgotten();

    void onRemembered();
}
