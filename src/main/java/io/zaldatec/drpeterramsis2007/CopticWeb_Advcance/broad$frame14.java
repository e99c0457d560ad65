/*
 * Gathers the positions whose tag item matches a selected value from parallel global lists of the
 * form, and then starts a follow-up pass once the final position has been handled. Kawa reaches
 * addSelectedItems through lambda$Fn877: match1 accepts one argument for selector 15, and apply1
 * then calls the method with it. For each index, addSelectedItems compares an item of Lit626 with
 * $Seletced_Tag and appends matching entries to six target lists held in the form environment.
 * lambda879 takes one index and passes a component and three of those target lists to the
 * procedure stored in Lit297. At the final position of Lit1831 it also sets a property, a global
 * flag and calls two methods of component Lit298.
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

public class broad$frame14 extends ModuleBody {
    /**
     * Tag that addSelectedItems compares each Lit626 item against. A Package value here is treated
     * as unbound and raises an Unbound Variable error instead of being compared.
     */
    Object $Seletced_Tag;
    /**
     * Procedure object for addSelectedItems. Selector 15 is the value apply1 and match1 test to
     * route calls here, so the three places must agree.
     */
    final ModuleMethod lambda$Fn877 = new ModuleMethod(this, 15, null, 4097);

    /**
     * Applies the procedure held in global Lit297 to component Lit298, the index and globals
     * Lit995, Lit994 and Lit1837, then checks for the final position of Lit1831. Returns the
     * result of the last component call, or Values.empty otherwise.
     */
    static Object lambda879(Object $number) throws Throwable {
        Object result;
        Object index;
        Procedure procedure = Scheme.applyToArgs;
        Object[] objArr = new Object[6];
        // The second argument is the value used when the global name is not defined in the form
        // environment.
        objArr[0] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit297, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[1] = runtime.lookupInCurrentFormEnvironment(broad.Lit298);
        // A Package argument marks an unbound variable: signalRuntimeError reports it, and
        // whatever it returns is passed on in place of the index.
        if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
        } else {
            index = $number;
        }
        objArr[2] = index;
        objArr[3] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit995, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[4] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit994, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[5] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1837, runtime.$Stthe$Mnnull$Mnvalue$St);
        // The result of this call is discarded, so only its side effects count before the length
        // check.
        procedure.applyN(objArr);
        ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
        // The unbound check is repeated because $number is read again for the comparison.
        if ($number instanceof Package) {
            $number = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
        }
        // The follow-up steps run only when $number equals the length of Lit1831; any other value
        // returns Values.empty and changes nothing.
        if (runtime.callYailPrimitive(equalProc, LList.list2($number, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1868, "length of list")), broad.Lit1869, "=") != Boolean.FALSE) {
            // Sets property Lit134 on component Lit164 to Lit1870, coerced to type Lit136.
            runtime.setAndCoerceProperty$Ex(broad.Lit164, broad.Lit134, broad.Lit1870, broad.Lit136);
            // Stores the string yes in global Lit985, creating it or overwriting an earlier value.
            runtime.addGlobalVarToCurrentFormEnvironment(broad.Lit985, "yes");
            // Calls method Lit224 on Lit298 with no arguments, before Lit225 is called.
            runtime.callComponentMethod(broad.Lit298, broad.Lit224, LList.Empty, LList.Empty);
            // Calls Lit225 on Lit298 with Lit60 as its single argument, with Lit1871 as the
            // argument types; its result becomes the return value.
            result = runtime.callComponentMethod(broad.Lit298, broad.Lit225, LList.list1(broad.Lit60), broad.Lit1871);
        } else {
            result = Values.empty;
        }
        return result;
    }

    /**
     * Checks item $number of Lit626 against $Seletced_Tag and, on a match, copies the item at
     * that same position from six source lists into six target lists. Every source list must have
     * at least $number items, or the "select list item" call fails.
     */
    Object addSelectedItems(Object $number) {
        ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
        ModuleMethod getItemProc = runtime.yail$Mnlist$Mnget$Mnitem;
        // Lit626 is both the list tested against the tag and the first source list copied into
        // Lit1831.
        Object sourceList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St);
        Object index;
        if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
        } else {
            index = $number;
        }
        // Example: with Lit626 holding three items and $number 3, item is the entry at position 3,
        // and the length check further down also holds for this call.
        Object item = runtime.callYailPrimitive(getItemProc, LList.list2(sourceList, index), broad.Lit1851, "select list item");
        Object tag;
        // The tag is read from the field on every call, so changing $Seletced_Tag between calls
        // changes which indices are gathered.
        if (this.$Seletced_Tag instanceof Package) {
            tag = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit1852), " is not bound in the current context"), "Unbound Variable");
        } else {
            tag = this.$Seletced_Tag;
        }
        // Items that do not equal the tag are not gathered; the last-item check below runs for
        // every item.
        if (runtime.callYailPrimitive(equalProc, LList.list2(item, tag), broad.Lit1853, "=") != Boolean.FALSE) {
            // The six appends run in a fixed order and one per matched index, so the target lists
            // grow together and keep equal positions. Removing or reordering one append would
            // misalign them.
            ModuleMethod addProc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            // Lit1831 receives the Lit626 item again, fetched a second time from the global, so it
            // equals item unless Lit626 was replaced in between.
            Object targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object itemIndex;
            if ($number instanceof Package) {
                itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
                itemIndex = $number;
            }
            runtime.callYailPrimitive(addProc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit1854, "select list item")), broad.Lit1855, "add items to list");
            addProc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            // Lit995 receives the entry at position $number of Lit24.
            targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit995, runtime.$Stthe$Mnnull$Mnvalue$St);
            itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit24, runtime.$Stthe$Mnnull$Mnvalue$St);
            if ($number instanceof Package) {
                itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
                itemIndex = $number;
            }
            runtime.callYailPrimitive(addProc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit1856, "select list item")), broad.Lit1857, "add items to list");
            addProc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            // Lit1837 receives the entry at position $number of Lit31.
            targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1837, runtime.$Stthe$Mnnull$Mnvalue$St);
            itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit31, runtime.$Stthe$Mnnull$Mnvalue$St);
            if ($number instanceof Package) {
                itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
                itemIndex = $number;
            }
            runtime.callYailPrimitive(addProc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit1858, "select list item")), broad.Lit1859, "add items to list");
            addProc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            // Lit992 receives the entry at position $number of Lit36.
            targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit992, runtime.$Stthe$Mnnull$Mnvalue$St);
            itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit36, runtime.$Stthe$Mnnull$Mnvalue$St);
            if ($number instanceof Package) {
                itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
                itemIndex = $number;
            }
            runtime.callYailPrimitive(addProc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit1860, "select list item")), broad.Lit1861, "add items to list");
            addProc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            // Lit993 receives the entry at position $number of Lit37.
            targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit993, runtime.$Stthe$Mnnull$Mnvalue$St);
            itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit37, runtime.$Stthe$Mnnull$Mnvalue$St);
            if ($number instanceof Package) {
                itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
                itemIndex = $number;
            }
            runtime.callYailPrimitive(addProc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit1862, "select list item")), broad.Lit1863, "add items to list");
            addProc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            // Lit994 receives the entry at position $number of Lit35, completing the six appends
            // for this index.
            targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit994, runtime.$Stthe$Mnnull$Mnvalue$St);
            itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit35, runtime.$Stthe$Mnnull$Mnvalue$St);
            if ($number instanceof Package) {
                itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
                itemIndex = $number;
            }
            runtime.callYailPrimitive(addProc, LList.list2(targetList, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit1864, "select list item")), broad.Lit1865, "add items to list");
        }
        // The unbound check runs again here because this test sits outside the match branch and
        // must cover indices that did not match.
        equalProc = runtime.yail$Mnequal$Qu;
        if ($number instanceof Package) {
            $number = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
        }
        Object result;
        // The loop starts only when $number equals the length of Lit626, that is, for the last
        // item, whether or not that item matches the tag.
        if (runtime.callYailPrimitive(equalProc, LList.list2($number, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1866, "length of list")), broad.Lit1867, "=") != Boolean.FALSE) {
            // Runs broad.lambda$Fn878 over the range from Lit60 to the current length of
            // Lit1831 with step Lit60, after all appends for this index are done.
            result = runtime.yailForRange(broad.lambda$Fn878, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1872, "length of list"), broad.Lit60);
        } else {
            // Values.empty is returned for every index except the final one, so callers get a loop
            // result only once.
            result = Values.empty;
        }
        return result;
    }

    /**
     * Sends selector 15 to addSelectedItems with its single argument. Other selectors go to the
     * default handling of ModuleBody.
     */
    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        return moduleMethod.selector == 15 ? addSelectedItems(obj) : super.apply1(moduleMethod, obj);
    }

    /**
     * Accepts one argument for selector 15 by storing it in value1 and the method in proc, with pc
     * 1 marking a one-argument call; returning 0 reports the match, and the stored value is later
     * passed to apply1. Other selectors fall back to ModuleBody.
     */
    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        if (moduleMethod.selector != 15) {
            return super.match1(moduleMethod, obj, callContext);
        }
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
    }
}
