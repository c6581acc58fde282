/*
 * Forwards an id through one shared instance to PunchRepository.INSTANCE.getIconRes and returns
 * its result.
 */
package app.lookup;

import app.data.key.PunchRepository;

public final class LayoutResolver {

    public static final LayoutResolver INSTANCE = new LayoutResolver();

    public final int resolveId(int id) {
        return PunchRepository.INSTANCE.getIconRes(id);
    }
}
