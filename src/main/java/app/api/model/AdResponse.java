package app.api.model;

/** Body of the attribution query's answer; the app reads none of its fields. */
public class AdResponse {
}
