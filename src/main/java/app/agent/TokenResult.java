package app.agent;

/** A sign-in result that carries the session token the login service hands back. */
public abstract class TokenResult extends BaseResult {
    public abstract void setToken(String token);
}
