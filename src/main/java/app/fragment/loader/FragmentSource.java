/*
 * Supplies fragments to a consumer as an RxJava Observable stream.
 */
package app.fragment.loader;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;

public interface FragmentSource {
    public abstract Observable<Fragment> fragments();
}
