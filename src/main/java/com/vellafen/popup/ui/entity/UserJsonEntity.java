/*
 * A list of UserJsonEntityItem values built on ArrayList. Each Object-typed override of size,
 * contains, indexOf, lastIndexOf and remove checks the type and passes the call to a typed
 * overload, and that overload runs the ArrayList code. An argument of any other type, null
 * included, returns false or -1 and leaves the list unchanged.
 */
package com.vellafen.popup.ui.entity;

public final class UserJsonEntity extends java.util.ArrayList<com.vellafen.popup.ui.entity.UserJsonEntityItem> {
    public boolean contains(com.vellafen.popup.ui.entity.UserJsonEntityItem userJsonEntityItem) {
        return super.contains(userJsonEntityItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(com.vellafen.popup.ui.entity.UserJsonEntityItem userJsonEntityItem) {
        return super.indexOf(userJsonEntityItem);
    }

    public int lastIndexOf(com.vellafen.popup.ui.entity.UserJsonEntityItem userJsonEntityItem) {
        return super.lastIndexOf(userJsonEntityItem);
    }

    /**
     * Goes through removeAt, so both forms return the removed item and throw as ArrayList does
     * when the index is out of range.
     */
    public final com.vellafen.popup.ui.entity.UserJsonEntityItem remove(int index) {
        return removeAt(index);
    }

    public com.vellafen.popup.ui.entity.UserJsonEntityItem removeAt(int index) {
        return super.remove(index);
    }

    /**
     * getSize reads super.size() directly; routing it back through size() would recurse without
     * end.
     */
    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        // Without this instanceof check the cast would throw ClassCastException for an object of
        // another type.
        if (obj instanceof com.vellafen.popup.ui.entity.UserJsonEntityItem) {
            return contains((com.vellafen.popup.ui.entity.UserJsonEntityItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof com.vellafen.popup.ui.entity.UserJsonEntityItem) {
            return indexOf((com.vellafen.popup.ui.entity.UserJsonEntityItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof com.vellafen.popup.ui.entity.UserJsonEntityItem) {
            return lastIndexOf((com.vellafen.popup.ui.entity.UserJsonEntityItem) obj);
        }
        return -1;
    }

    public boolean remove(com.vellafen.popup.ui.entity.UserJsonEntityItem userJsonEntityItem) {
        return super.remove(userJsonEntityItem);
    }

    /**
     * Removes only the first equal item, as ArrayList.remove(Object) does. False means no item
     * matched or the argument was of another type.
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof com.vellafen.popup.ui.entity.UserJsonEntityItem) {
            return remove((com.vellafen.popup.ui.entity.UserJsonEntityItem) obj);
        }
        return false;
    }
}
