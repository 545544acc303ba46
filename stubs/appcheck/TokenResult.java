// Stand-in for App Check's AppCheckTokenResult under its renamed name (not served).
package appcheck;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
