/*
 * Single callback through which channel operations hand back a BaseResult or a subclass.
 */
package app.agent;

public interface ResultListener {
    void onResult(BaseResult baseResult);
}
