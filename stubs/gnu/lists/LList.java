// Stand-in for the Kawa class of the same name (the served Kawa builds have another calling convention).
package gnu.lists;

import java.util.AbstractList;

public class LList extends AbstractList<Object> {
    public static final LList Empty = new LList();

    private final Object[] items;

    private LList(Object... items) {
        this.items = items;
    }

    public static LList list1(Object x1) {
        return new LList(x1);
    }

    public static LList list2(Object x1, Object x2) {
        return new LList(x1, x2);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
