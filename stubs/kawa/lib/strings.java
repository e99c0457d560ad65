// Stand-in for the Kawa class of the same name (the served Kawa builds have another calling convention).
package kawa.lib;

public class strings {
    public static String stringAppend(Object... args) {
        StringBuilder result = new StringBuilder();
        for (Object arg : args) {
            result.append(arg);
        }
        return result.toString();
    }
}
