package io.zaldatec.drpeterramsis2007.CopticWeb_Advcance;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.Values;

import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Holds a per-iteration body procedure that reads the `$Downloads` field, so it needs an instance;
 * the static lambdas below only read form globals.
 */
public class broad$frame3 extends ModuleBody {
    Object $Downloads;
    /**
     * Selector 4 routes calls to lambda186 through apply1 and match1. 4097 is 1 | (1 << 12), the
     * Kawa encoding for at least one and at most one argument.
     */
    final ModuleMethod lambda$Fn185 = new ModuleMethod(this, 4, null, 4097);

    /**
     * Runs once per position in the Lit345 range. Each call may append one item to Lit346, and the
     * call for the last position starts the next range.
     */
    static Object lambda187(Object z) {
        Object index = z;
        // When Lit313 equals Lit321, every item is copied. Otherwise an item is copied only where
        // Lit344 at the same position equals Lit313, so Lit344 and Lit345 must stay the same
        // length.
        if (runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit313, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit321, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit391, "=") != Boolean.FALSE) {
            ModuleMethod moduleMethod = runtime.yail$Mnequal$Qu;
            Object obj = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit313, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod moduleMethod2 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj2 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit344, runtime.$Stthe$Mnnull$Mnvalue$St);
            // A Package value marks the loop variable as unbound; a runtime error is raised
            // instead of using it.
            Object item = index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index;
            if (runtime.callYailPrimitive(moduleMethod, LList.list2(obj, runtime.callYailPrimitive(moduleMethod2, LList.list2(obj2, item), broad.Lit392, "select list item")), broad.Lit393, "=") != Boolean.FALSE) {
                ModuleMethod moduleMethod3 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
                Object obj3 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St);
                ModuleMethod moduleMethod4 = runtime.yail$Mnlist$Mnget$Mnitem;
                Object obj4 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
                Object item2 = index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index;
                runtime.callYailPrimitive(moduleMethod3, LList.list2(obj3, runtime.callYailPrimitive(moduleMethod4, LList.list2(obj4, item2), broad.Lit394, "select list item")), broad.Lit395, "add items to list");
            }
        } else {
            ModuleMethod moduleMethod5 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object obj5 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod moduleMethod6 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj6 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object item3 = index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index;
            runtime.callYailPrimitive(moduleMethod5, LList.list2(obj5, runtime.callYailPrimitive(moduleMethod6, LList.list2(obj6, item3), broad.Lit396, "select list item")), broad.Lit397, "add items to list");
        }
        // The item is appended before this check, so the next range sees the last item too.
        ModuleMethod moduleMethod7 = runtime.yail$Mnequal$Qu;
        if (index instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        }
        // Only the final position starts lambda$Fn187 over the filled Lit346. Every other position
        // returns an empty result, so that range runs once per pass.
        return runtime.callYailPrimitive(moduleMethod7, LList.list2(index, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit398, "length of list")), broad.Lit399, "=") != Boolean.FALSE ? runtime.yailForRange(broad.lambda$Fn187, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit408, "length of list"), broad.Lit60) : Values.empty;
    }

    /**
     * Runs per position in Lit346 and acts only on items found in Lit26.
     */
    static Object lambda188(Object z) throws Throwable {
        Object o;
        Object index = z;
        if (runtime.callYailPrimitive(runtime.yail$Mnlist$Mnmember$Qu, LList.list2(runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St), index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index), broad.Lit400, "select list item"), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit26, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit401, "is in list?") != Boolean.FALSE) {
            // Calls the Lit375 procedure four times, each with a target global, a source global
            // and the same position. The Lit350 call comes before the Lit349 call.
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit33, runtime.$Stthe$Mnnull$Mnvalue$St), index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index);
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit348, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit25, runtime.$Stthe$Mnnull$Mnvalue$St), index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index);
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit350, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit30, runtime.$Stthe$Mnnull$Mnvalue$St), index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index);
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit349, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit28, runtime.$Stthe$Mnnull$Mnvalue$St), index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index);
        }
        ModuleMethod moduleMethod = runtime.yail$Mnequal$Qu;
        if (index instanceof Package) {
            o = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            o = index;
        }
        // Starting the next range only at the last position makes lambda$Fn188 run once, after
        // all four calls have been made for every item, whether or not the last item is in Lit26.
        return runtime.callYailPrimitive(moduleMethod, LList.list2(o, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit402, "length of list")), broad.Lit403, "=") != Boolean.FALSE ? runtime.yailForRange(broad.lambda$Fn188, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit407, "length of list"), broad.Lit60) : Values.empty;
    }

    /**
     * Passes component Lit334, the position and globals Lit348, Lit349 and Lit350 to the Lit297
     * procedure, once per position in Lit347.
     */
    static Object lambda189(Object z) throws Throwable {
        Object obj;
        Object index = z;
        Scheme.applyToArgs.applyN(new Object[]{runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit297, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupInCurrentFormEnvironment(broad.Lit334), index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : index, runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit348, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit349, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit350, runtime.$Stthe$Mnnull$Mnvalue$St)});
        ModuleMethod moduleMethod = runtime.yail$Mnequal$Qu;
        if (index instanceof Package) {
            obj = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            obj = index;
        }
        // Positions other than the last stop here. The component calls and the Lit381 call run
        // once, after the final Lit297 call.
        if (runtime.callYailPrimitive(moduleMethod, LList.list2(obj, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit404, "length of list")), broad.Lit405, "=") == Boolean.FALSE) {
            return Values.empty;
        }
        // Lit224 is called with no arguments before Lit225 receives Lit60, in this order.
        runtime.callComponentMethod(broad.Lit334, broad.Lit224, LList.Empty, LList.Empty);
        runtime.callComponentMethod(broad.Lit334, broad.Lit225, LList.list1(broad.Lit60), broad.Lit406);
        return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit381, runtime.$Stthe$Mnnull$Mnvalue$St));
    }

    /**
     * Called once per loop position. Each call appends one item to Lit345 and one to Lit344, so
     * their lengths grow together as long as no step raises an error.
     */
    Object lambda186(Object arg) throws Throwable {
        Object obj;
        Object obj2;
        Object index = arg;
        ModuleMethod moduleMethod = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
        Object obj3 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
        Procedure procedure = Scheme.applyToArgs;
        Object obj4 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit357, runtime.$Stthe$Mnnull$Mnvalue$St);
        Procedure procedure2 = Scheme.applyToArgs;
        Object obj5 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit358, runtime.$Stthe$Mnnull$Mnvalue$St);
        // Both `$Downloads` and the position are checked for the unbound marker before the Lit358
        // call.
        if (this.$Downloads instanceof Package) {
            obj = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit353), " is not bound in the current context"}), "Unbound Variable");
        } else {
            obj = this.$Downloads;
        }
        if (index instanceof Package) {
            obj2 = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            obj2 = index;
        }
        // The value appended here is computed again below with the same arguments, so Lit357 and
        // Lit358 run twice per call.
        runtime.callYailPrimitive(moduleMethod, LList.list2(obj3, procedure.apply2(obj4, procedure2.apply3(obj5, obj, obj2))), broad.Lit386, "add items to list");
        ModuleMethod moduleMethod2 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
        Object obj6 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit344, runtime.$Stthe$Mnnull$Mnvalue$St);
        ModuleMethod moduleMethod3 = runtime.yail$Mnlist$Mnget$Mnitem;
        Object obj7 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit33, runtime.$Stthe$Mnnull$Mnvalue$St);
        // Looks up the position of that value in Lit26 and takes the item at the same position in
        // Lit33. Lit26 and Lit33 must therefore line up. "index in list" gives 0 for an absent
        // value, and "select list item" rejects 0.
        ModuleMethod moduleMethod4 = runtime.yail$Mnlist$Mnindex;
        Procedure procedure3 = Scheme.applyToArgs;
        Object obj8 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit357, runtime.$Stthe$Mnnull$Mnvalue$St);
        Procedure procedure4 = Scheme.applyToArgs;
        Object obj9 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit358, runtime.$Stthe$Mnnull$Mnvalue$St);
        if (this.$Downloads instanceof Package) {
            obj4 = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit353), " is not bound in the current context"}), "Unbound Variable");
        } else {
            obj4 = this.$Downloads;
        }
        if (index instanceof Package) {
            obj5 = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            obj5 = index;
        }
        return runtime.callYailPrimitive(moduleMethod2, LList.list2(obj6, runtime.callYailPrimitive(moduleMethod3, LList.list2(obj7, runtime.callYailPrimitive(moduleMethod4, LList.list2(procedure3.apply2(obj8, procedure4.apply3(obj9, obj4, obj5)), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit26, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit387, "index in list")), broad.Lit388, "select list item")), broad.Lit389, "add items to list");
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        // Other selectors fall through to the ModuleBody default handling.
        return moduleMethod.selector == 4 ? lambda186(obj) : super.apply1(moduleMethod, obj);
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        if (moduleMethod.selector != 4) {
            return super.match1(moduleMethod, obj, callContext);
        }
        // A return of 0 accepts the call. The single argument is kept in value1 with pc 1 so the
        // one-argument path reaches apply1.
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
    }
}
