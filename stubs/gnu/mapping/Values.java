// Stand-in for the Kawa class of the same name (the served Kawa builds have another calling convention).
package gnu.mapping;

public class Values {
    /** No value at all. */
    public static final Values empty = new Values();

    private Values() {
    }

    @Override
    public String toString() {
        return "";
    }
}
