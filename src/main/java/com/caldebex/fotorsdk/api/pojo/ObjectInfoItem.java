/*
 * A list of ObjectInfoItemItem values that adds typed overloads of contains, indexOf, lastIndexOf
 * and remove. The Object-taking overrides forward to the typed overloads only when the argument is
 * an ObjectInfoItemItem. Any other argument, null included, reports not found (false or -1)
 * without touching the list, even if the list holds a null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;

public final class ObjectInfoItem extends ArrayList<ObjectInfoItemItem> implements INonProguard {
    public boolean contains(ObjectInfoItemItem objectInfoItemItem) {
        // The call must go through super; a plain contains call here would resolve to this same
        // typed overload and recurse without end.
        return super.contains(objectInfoItemItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(ObjectInfoItemItem objectInfoItemItem) {
        return super.indexOf(objectInfoItemItem);
    }

    public int lastIndexOf(ObjectInfoItemItem objectInfoItemItem) {
        return super.lastIndexOf(objectInfoItemItem);
    }

    public final ObjectInfoItemItem removeItemAt(int i) {
        return removeAt(i);
    }

    public boolean remove(ObjectInfoItemItem objectInfoItemItem) {
        return super.remove(objectInfoItemItem);
    }

    public ObjectInfoItemItem removeAt(int i) {
        // Calls ArrayList.remove(int), which throws for any index outside 0 to size minus 1.
        return super.remove(i);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ObjectInfoItemItem) {
            return contains((ObjectInfoItemItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ObjectInfoItemItem) {
            return indexOf((ObjectInfoItemItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ObjectInfoItemItem) {
            return lastIndexOf((ObjectInfoItemItem) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof ObjectInfoItemItem) {
            return remove((ObjectInfoItemItem) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return getSize();
    }
}
