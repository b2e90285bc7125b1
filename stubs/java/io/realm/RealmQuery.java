// Stand-in for Realm's RealmQuery: filters the live stored objects by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<Object> objects;

    RealmQuery(List<Object> objects) {
        this.objects = new ArrayList<>(objects);
    }

    public RealmQuery<E> c(String field, Object value) {
        objects.removeIf(o -> !Objects.equals(fieldValue(o, field), value));
        return this;
    }

    static Object fieldValue(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + o.getClass());
    }

    @SuppressWarnings("unchecked")
    public E e() {
        return objects.isEmpty() ? null : (E) objects.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Returns a fixed snapshot, unlike Realm, whose results update live as stored objects
        // change.
        RealmResults<E> results = new RealmResults<>();
        for (Object o : objects) results.add((E) o);
        return results;
    }
}
