// Stand-in for Realm's RealmResults: a list of live stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
