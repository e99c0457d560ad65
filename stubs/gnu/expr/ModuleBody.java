// Stand-in for the Kawa class of the same name (the served Kawa builds have another calling convention).
package gnu.expr;

import gnu.mapping.CallContext;

/** Holds a module's procedures; each ModuleMethod hands its calls here with its selector. */
public abstract class ModuleBody {
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        return -1;
    }

    public Object apply0(ModuleMethod proc) throws Throwable {
        return applyN(proc, new Object[0]);
    }

    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        return applyN(proc, new Object[] {arg1});
    }

    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        return applyN(proc, new Object[] {arg1, arg2});
    }

    public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(proc, new Object[] {arg1, arg2, arg3});
    }

    public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
        throw new IllegalArgumentException("No procedure " + proc + " with " + args.length + " arguments");
    }
}
