// Stand-in for the Kawa class of the same name (the served Kawa builds have another calling convention).
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol {
    private static final ConcurrentHashMap<String, SimpleSymbol> TABLE = new ConcurrentHashMap<>();

    private final String name;

    private SimpleSymbol(String name) {
        this.name = name;
    }

    /** The one symbol of this name. */
    public static SimpleSymbol valueOf(String name) {
        return TABLE.computeIfAbsent(name, SimpleSymbol::new);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
