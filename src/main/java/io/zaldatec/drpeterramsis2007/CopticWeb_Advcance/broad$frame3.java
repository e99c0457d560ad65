/*
 * Runs per-position steps over a form's global lists, each step taking a position `$number`.
 * `lambda186` appends to Lit345 the result of Lit357 applied to `Lit358($Downloads, $number)`. It
 * also appends to Lit344 the Lit33 item found at that result's position in Lit26. `lambda187`
 * copies Lit345 items into Lit346, `lambda188` calls procedure Lit375 for Lit346 items found in
 * Lit26, and `lambda189` passes positions to procedure Lit297 with component Lit334. Each static
 * step checks whether `$number` equals the length of the list it reads and only then starts the
 * next range pass or finishes, so the lists are filled in order. `apply1` and `match1` route
 * selector 4 to `lambda186`.
 */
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

public class broad$frame3 extends ModuleBody {
    /**
     * Bound by the surrounding code before `lambda186` runs; a `Package` value here is the unbound
     * marker and raises an "Unbound Variable" error naming Lit353.
     */
    Object $Downloads;
    /**
     * Selector 4 is the number `apply1` and `match1` test to send calls to `lambda186`.
     */
    final ModuleMethod lambda$Fn185 = new ModuleMethod(this, 4, null, 4097);

    /**
     * Copies item `$number` of Lit345 into Lit346, filtering by Lit344 only when globals Lit313
     * and Lit321 differ. At the last position of Lit345 it starts `broad.lambda$Fn187` over Lit346
     * and returns that result; at any other position it returns `Values.empty`.
     */
    static Object lambda187(Object $number) {
        // When Lit313 and Lit321 differ, only positions whose Lit344 item equals Lit313 are
        // copied.
        if (runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit313, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit321, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit391, "=") != Boolean.FALSE) {
            ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
            Object current = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit313, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod getItemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            Object sourceList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit344, runtime.$Stthe$Mnnull$Mnvalue$St);
            // A `Package` value marks `$number` as unbound, so each read of it raises an "Unbound
            // Variable" error naming Lit196 instead of passing the marker on.
            Object index = $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number;
            // The same position indexes Lit344 here and Lit345 below, so the two lists are
            // expected to line up item for item.
            if (runtime.callYailPrimitive(equalProc, LList.list2(current, runtime.callYailPrimitive(getItemProc, LList.list2(sourceList, index), broad.Lit392, "select list item")), broad.Lit393, "=") != Boolean.FALSE) {
                ModuleMethod proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
                Object targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St);
                ModuleMethod itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
                Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
                Object itemIndex = $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number;
                runtime.callYailPrimitive(proc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit394, "select list item")), broad.Lit395, "add items to list");
            }
        } else {
            // Lit313 equal to Lit321 disables the filter, so every Lit345 item is appended.
            ModuleMethod proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object itemIndex = $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number;
            runtime.callYailPrimitive(proc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit396, "select list item")), broad.Lit397, "add items to list");
        }
        ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
        if ($number instanceof Package) {
            $number = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        }
        // Trigger example: with three items in Lit345, calls for positions 1 and 2 return empty
        // and only position 3 starts the range, which runs from Lit60 to the length of Lit346 in
        // steps of Lit60. Because Lit346 is read after the append, the range sees every copied
        // item.
        return runtime.callYailPrimitive(equalProc, LList.list2($number, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit398, "length of list")), broad.Lit399, "=") != Boolean.FALSE ? runtime.yailForRange(broad.lambda$Fn187, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit408, "length of list"), broad.Lit60) : Values.empty;
    }

    /**
     * For item `$number` of Lit346 that is also in Lit26, calls global procedure Lit375 with that
     * position and each of four list pairs. At the last position of Lit346 it starts
     * `broad.lambda$Fn188` over Lit347.
     */
    static Object lambda188(Object $number) throws Throwable {
        Object index;
        // Membership is tested on the Lit346 item itself, not on its position.
        if (runtime.callYailPrimitive(runtime.yail$Mnlist$Mnmember$Qu, LList.list2(runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number), broad.Lit400, "select list item"), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit26, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit401, "is in list?") != Boolean.FALSE) {
            // The four calls use the pairs (Lit347, Lit33), (Lit348, Lit25), (Lit350, Lit30) and
            // (Lit349, Lit28), all at the same position `$number`, and run in this order.
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit33, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number);
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit348, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit25, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number);
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit350, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit30, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number);
            Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit349, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit28, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number);
        }
        ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
        if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            index = $number;
        }
        // Starting the next range only at the last position makes lambda$Fn188 run once, after
        // all four calls have been made for every item, whether or not the last item is in Lit26.
        return runtime.callYailPrimitive(equalProc, LList.list2(index, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit402, "length of list")), broad.Lit403, "=") != Boolean.FALSE ? runtime.yailForRange(broad.lambda$Fn188, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit407, "length of list"), broad.Lit60) : Values.empty;
    }

    /**
     * Passes component Lit334, position `$number` and lists Lit348, Lit349 and Lit350 to global
     * procedure Lit297. At the last position of Lit347 it then calls methods Lit224 and Lit225 on
     * Lit334 and finally procedure Lit381.
     */
    static Object lambda189(Object $number) throws Throwable {
        Object index;
        // This call happens for every position, including the last one, before the length check
        // below.
        Scheme.applyToArgs.applyN(new Object[]{runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit297, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupInCurrentFormEnvironment(broad.Lit334), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable") : $number, runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit348, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit349, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit350, runtime.$Stthe$Mnnull$Mnvalue$St)});
        ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
        if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            index = $number;
        }
        // For any position other than the length of Lit347, this returns empty right after the
        // Lit297 call, so the closing steps run at most once per pass.
        if (runtime.callYailPrimitive(equalProc, LList.list2(index, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit404, "length of list")), broad.Lit405, "=") == Boolean.FALSE) {
            return Values.empty;
        }
        // Lit224 is called with no arguments and Lit225 with Lit60, in that order, before Lit381
        // is called with no arguments; Lit381's result is returned.
        runtime.callComponentMethod(broad.Lit334, broad.Lit224, LList.Empty, LList.Empty);
        runtime.callComponentMethod(broad.Lit334, broad.Lit225, LList.list1(broad.Lit60), broad.Lit406);
        return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit381, runtime.$Stthe$Mnnull$Mnvalue$St));
    }

    /**
     * Instance method, because it reads the field `$Downloads`. It computes
     * `Lit357(Lit358($Downloads, $number))` twice, once for each list append, so Lit358 and Lit357
     * each run twice per call. The first result is appended to Lit345. The second is looked up in
     * Lit26, and the Lit33 item at that position is appended to Lit344, keeping the two lists the
     * same length.
     */
    Object lambda186(Object $number) throws Throwable {
        Object downloads;
        Object index;
        ModuleMethod proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
        Object targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
        Procedure outerApply = Scheme.applyToArgs;
        Object outerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit357, runtime.$Stthe$Mnnull$Mnvalue$St);
        Procedure innerApply = Scheme.applyToArgs;
        Object innerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit358, runtime.$Stthe$Mnnull$Mnvalue$St);
        // An unbound `$Downloads` raises the error here, before either list is changed.
        if (this.$Downloads instanceof Package) {
            downloads = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit353), " is not bound in the current context"}), "Unbound Variable");
        } else {
            downloads = this.$Downloads;
        }
        if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            index = $number;
        }
        // Lit345 grows by one item before the second lookup starts, so if that lookup fails,
        // Lit345 has already been changed while Lit344 has not.
        runtime.callYailPrimitive(proc, LList.list2(targetList, outerApply.apply2(outerFn, innerApply.apply3(innerFn, downloads, index))), broad.Lit386, "add items to list");
        proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
        targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit344, runtime.$Stthe$Mnnull$Mnvalue$St);
        ModuleMethod getItemProc = runtime.yail$Mnlist$Mnget$Mnitem;
        Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit33, runtime.$Stthe$Mnnull$Mnvalue$St);
        ModuleMethod indexProc = runtime.yail$Mnlist$Mnindex;
        outerApply = Scheme.applyToArgs;
        outerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit357, runtime.$Stthe$Mnnull$Mnvalue$St);
        innerApply = Scheme.applyToArgs;
        innerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit358, runtime.$Stthe$Mnnull$Mnvalue$St);
        if (this.$Downloads instanceof Package) {
            downloads = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit353), " is not bound in the current context"}), "Unbound Variable");
        } else {
            downloads = this.$Downloads;
        }
        if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}), "Unbound Variable");
        } else {
            index = $number;
        }
        // The index-in-list result selects from Lit33, so a value missing from Lit26 makes this
        // item selection fail. The result of the final append is returned.
        return runtime.callYailPrimitive(proc, LList.list2(targetList, runtime.callYailPrimitive(getItemProc, LList.list2(itemList, runtime.callYailPrimitive(indexProc, LList.list2(outerApply.apply2(outerFn, innerApply.apply3(innerFn, downloads, index)), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit26, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit387, "index in list")), broad.Lit388, "select list item")), broad.Lit389, "add items to list");
    }

    /**
     * Calls built from `lambda$Fn185` (selector 4) reach `lambda186` with their single argument;
     * any other selector goes to `ModuleBody`'s handling.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        return moduleMethod.selector == 4 ? lambda186(obj) : super.apply1(moduleMethod, obj);
    }

    /**
     * Accepts a one-argument call for selector 4 by storing the argument and method in
     * `callContext`; any other selector is left to `ModuleBody`.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        if (moduleMethod.selector != 4) {
            return super.match1(moduleMethod, obj, callContext);
        }
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        // The count of stored arguments is set to 1, matching the single value placed in `value1`.
        callContext.pc = 1;
        // Returning 0 reports that the call matched, in contrast to the `super.match1` result used
        // for any other selector.
        return 0;
    }
}
