/*
 * Login entry points: log in with a result callback, log in without one, and log out.
 */
package cn.alrebex.it.hdhome.temp;

public interface IHomeLogin {
    void homeLogin(HomeLoginCallback homeLoginCallback);
    void homeLogout();

    void homeLoginNoBack();
}
