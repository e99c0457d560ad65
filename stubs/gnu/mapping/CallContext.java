// Stand-in for the Kawa class of the same name (the served Kawa builds have another calling convention).
package gnu.mapping;

public class CallContext {
    public Object value1;
    public Procedure proc;
    public int pc;
}
