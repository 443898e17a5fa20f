/*
 * Keeps entries in a chain that starts at head and follows each entry's previous link, and hands
 * out iterators that walk that chain from head to tail. Every iterator made by newIterator is
 * recorded in a WeakHashMap, so the map holds no strong reference to it and it can be collected
 * once callers drop it. equals and toString both walk the chain through fresh iterators, which are
 * recorded the same way. Entries are fixed pairs of a non-null key and value whose setValue always
 * throws.
 */
package android.arch.collect;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Iterable linked map of entries whose iterators are tracked weakly.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private static final Entry sentinel = new Entry(new Object(), new Object());

    private Entry<K, V> head;
    private Entry<K, V> tail;
    /**
     * Keys are the live iterators; newIterator always stores false as the value, so only the key
     * set carries meaning.
     */
    private WeakHashMap<EntryIterator<K, V>, Boolean> iterators = new WeakHashMap<>();
    private int size = 0;

    @Override
    public Iterator iterator() {
        return newIterator();
    }

    public int size() {
        return size;
    }

    public EntryIterator<K, V> newIterator() {
        EntryIterator<K, V> iterator = new EntryIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // Sizes are compared first, so maps of different length return false without walking
        // either chain.
        if (size() != map.size()) {
            return false;
        }

        SafeIterableMap<K, V> other = map;
        EntryIterator<K, V> iter1 = newIterator();
        EntryIterator iter2 = other.newIterator();
        Map.Entry<K, V> next1;
        Map.Entry next2;
        // The loop keeps going while the current pair compares equal through Entry.equals; the
        // first unequal pair leaves the loop and falls through to false.
        do {
            // When either side is exhausted, the maps match only if both ran out on the same step;
            // two empty maps return true here at once.
            if (!iter1.hasNext() || !iter2.hasNext()) {
                return !iter1.hasNext() && !iter2.hasNext();
            }
            next1 = iter1.nextEntry();
            next2 = iter2.nextEntry();
            if (next1 == null && next2 != null) {
                return false;
            }
        } while (next1 == null || next1.equals(next2));

        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        EntryIterator<K, V> iterator = newIterator();
        while (iterator.hasNext()) {
            builder.append(iterator.nextEntry().toString());
            // The separator is added only when another entry follows, so two entries print as
            // [a=1, b=2] with no trailing comma.
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    private static class Entry<K, V> implements Map.Entry<K, V> {
        @NonNull
        final K key;
        @NonNull
        final V value;
        Entry<K, V> previous;

        Entry(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        @Override
        public K getKey() {
            return key;
        }

        @NonNull
        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Only another Entry can be equal; key and value are compared with equals, and the
            // non-null fields allow this without null checks.
            if (!(o instanceof Entry)) return false;
            Entry entry = (Entry) o;
            return key.equals(entry.key) &&
                    value.equals(entry.value);
        }

    }

    public static class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        Entry<K, V> end;
        Entry<K, V> next;

        EntryIterator(Entry<K, V> next, Entry<K, V> end) {
            this.end = end;
            this.next = next;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        private Entry<K, V> findNext() {
            // Iteration stops after the end entry is returned, or after the first entry when end
            // is null; otherwise it follows previous. With A.previous = B, B.previous = C and end
            // C, nextEntry yields A, B, C and then hasNext is false.
            return next == end || end == null ? null : next.previous;
        }

        @Override
        public Map.Entry<K, V> next() {
            // next delegates to nextEntry, so both advance the same cursor.
            return nextEntry();
        }

        public Map.Entry<K, V> nextEntry() {
            Entry<K, V> next = this.next;
            this.next = findNext();
            return next;
        }
    }
}
