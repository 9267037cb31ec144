/*
 * Holds a single token string that Gson maps from and to the JSON key "token".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
