/*
 * Pairs a user id with a smart-home token string. The only constructor sets both, and setters can
 * replace either one afterwards.
 */
package cn.alrebex.it.hdhome.entity.user;

public class HomeLoginData {
    private long userId;
    private String smartHomeToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSmartHomeToken() {
        return smartHomeToken;
    }

    public void setSmartHomeToken(String smartHomeToken) {
        this.smartHomeToken = smartHomeToken;
    }

    public HomeLoginData(long userId, String smartHomeToken) {
        this.userId = userId;
        this.smartHomeToken = smartHomeToken;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, printing the token inside single quotes; a null token
        // prints as the word null.
        return "HomeLoginData{" +
                "userId=" + userId +
                ", smartHomeToken='" + smartHomeToken + '\'' +
                '}';
    }
}
