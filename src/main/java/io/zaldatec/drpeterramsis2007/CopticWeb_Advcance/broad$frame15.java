/*
 * Holds the closure frame for a generated App Inventor procedure that scans several parallel
 * global lists by index. Calls arrive through the one-argument ModuleMethod with selector 16.
 * match1 and apply1 route that method to processSelectedItem, which compares items with the
 * frame's $Seletced_Tag field. On a match, the item at the same index is copied from six source
 * lists into six collected lists, so those lists grow in step. When the index equals the source
 * list's length, a range loop runs broad.lambda$Fn882 over the collected entries. The static
 * lambda883 passes one collected index to a looked-up procedure and, at the last index, updates a
 * component and a global flag.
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

public class broad$frame15 extends ModuleBody {
    /**
     * Each item of Lit626 is compared against this value; if it holds a Package instance, it
     * counts as unbound and raises a runtime error.
     */
    Object $Seletced_Tag;
    /**
     * Selector 16 is the key that match1 and apply1 test for; 4097 packs Kawa's minimum and
     * maximum argument counts, both one.
     */
    final ModuleMethod lambda$Fn881 = new ModuleMethod(this, 16, null, 4097);

    @Override
    public int match1(ModuleMethod moduleMethod, Object arg, CallContext callContext) {
        // Only selector 16 belongs to this frame; any other selector falls back to ModuleBody's
        // handling.
        if (moduleMethod.selector != 16) {
            return super.match1(moduleMethod, arg, callContext);
        }
        // Storing the argument and procedure with pc 1 marks a one-argument call, and returning 0
        // reports a successful match.
        callContext.value1 = arg;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        // Hands the single received argument, used as a list index, to processSelectedItem.
        if (moduleMethod.selector == 16) {
            return processSelectedItem(obj);
        }
        return super.apply1(moduleMethod, obj);
    }

    /**
     * Calls the procedure held in global Lit297 with component Lit298, the given index and the
     * globals Lit995, Lit994 and Lit1837, then checks whether that index equals the length of
     * Lit1831. It returns the last component call's result at that index, and Values.empty for
     * every other index.
     */
    static Object lambda883(Object $number) throws Throwable {
        Object result;
        Procedure apply = Scheme.applyToArgs;
        Object[] objArr = new Object[6];
        // An unbound global yields the runtime's null value instead of an error, so the called
        // procedure receives that value.
        objArr[0] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit297, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[1] = runtime.lookupInCurrentFormEnvironment(broad.Lit298);
        // A Package instance marks an unbound variable here, so it raises an "Unbound Variable"
        // runtime error instead of being passed on.
        objArr[2] = $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number;
        objArr[3] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit995, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[4] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit994, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[5] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1837, runtime.$Stthe$Mnnull$Mnvalue$St);
        // The procedure's return value is discarded; only its effects matter.
        apply.applyN(objArr);
        // Once the index reaches the end of the collected list, update the UI and trigger the component calls
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2($number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1890, "length of list")), broad.Lit1891, "=") != Boolean.FALSE) {
            // Sets property Lit134 of component Lit164 to Lit1870, coerced to the type named by
            // Lit136.
            runtime.setAndCoerceProperty$Ex(broad.Lit164, broad.Lit134, broad.Lit1870, broad.Lit136);
            // Creates or replaces global Lit985 with the string "yes" before either component
            // method runs.
            runtime.addGlobalVarToCurrentFormEnvironment(broad.Lit985, "yes");
            runtime.callComponentMethod(broad.Lit298, broad.Lit224, LList.Empty, LList.Empty);
            // Only this second component call's value is returned to the caller.
            result = runtime.callComponentMethod(broad.Lit298, broad.Lit225, LList.list1(broad.Lit60), broad.Lit1892);
        } else {
            result = Values.empty;
        }
        return result;
    }

    /**
     * Checks one index of Lit626 against $Seletced_Tag, copies that index's items on a match, and
     * starts the range loop only at the final index. For example, with three items in Lit626 and
     * calls for indexes 1, 2 and 3, the loop runs only on the call for 3. That call does its own
     * match check first, so a matching last item is already in Lit1831 when the loop reads its
     * length.
     */
    Object processSelectedItem(Object $number) {
        Object result;
        // App Inventor lists are 1-based, so valid values of $number run from 1 to the length of
        // Lit626.
        Object item = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1874, "select list item");
        // The comparison uses yail-equal?, and any result other than Boolean.FALSE counts as a
        // match.
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(item, this.$Seletced_Tag instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit1852), " is not bound in the current context"), "Unbound Variable") : this.$Seletced_Tag), broad.Lit1875, "=") != Boolean.FALSE) {
            // Each line reads the item at the same index and appends it to its paired list: Lit626
            // to Lit1831, Lit24 to Lit995, Lit31 to Lit1837, Lit36 to Lit992, Lit37 to Lit993 and
            // Lit35 to Lit994.
            runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1876, "select list item")), broad.Lit1877, "add items to list");
            runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit995, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit24, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1878, "select list item")), broad.Lit1879, "add items to list");
            runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1837, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit31, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1880, "select list item")), broad.Lit1881, "add items to list");
            runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit992, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit36, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1882, "select list item")), broad.Lit1883, "add items to list");
            runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit993, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit37, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1884, "select list item")), broad.Lit1885, "add items to list");
            // The source lists are indexed by $number without their own length checks, so they
            // need at least as many items as Lit626 for these reads to succeed.
            runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit994, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit35, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit1886, "select list item")), broad.Lit1887, "add items to list");
        }
        // After the last source item, walk over the collected entries
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2($number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1888, "length of list")), broad.Lit1889, "=") != Boolean.FALSE) {
            // The loop runs after the last item, whether or not it matches the tag.
            result = runtime.yailForRange(broad.lambda$Fn882, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1893, "length of list"), broad.Lit60);
        } else {
            // Every index before the last one returns no value and leaves the loop unstarted.
            result = Values.empty;
        }
        // Returns the range loop's result on the final index, otherwise Values.empty.
        return result;
    }
}
